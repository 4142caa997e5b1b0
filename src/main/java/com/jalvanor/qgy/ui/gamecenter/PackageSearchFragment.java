/*
 * Search-results screen for packages. onCreateView inflates the layout once and keeps it. initView
 * looks up the views and, through initRefresh, wires pull-to-refresh to PackagePtrHandler and
 * load-more to PackageLoadMoreHandler; initData then requests the first page with code 547.
 * Replies arrive in PackageResponseCallback, which writes pageNum, currentPackages,
 * currentAdapter, mListView and the two refresh containers directly, so these fields are state
 * shared between the fragment and its helper classes. Tapping a row opens the detail screen for
 * that package, and an empty result is replaced by an empty view whose button ends the activity.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.SearchPackagesResultEntity;
import com.jalvanor.qgy.service.api.SearchApi;
import com.jalvanor.qgy.ui.search.SearchResultActivity;
import com.jalvanor.qgy.ui.store.PackageDetailActivity;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PackageSearchFragment extends Fragment implements AdapterView.OnItemClickListener {


    /**
     * Root view inflated on the first onCreateView and returned again on later calls. Because of
     * this, views, adapter and loaded pages survive the fragment's view being recreated.
     */
    private View mView;
    private ListView otherListView;
    private TextView emptyDescText;
    private TextView thisTitleText;
    private TextView otherTitleText;
    private LinearLayout mParentLayout;
    /**
     * Rows shown in mListView and indexed by onItemClick. The list is replaced by each 547 reply
     * and appended to by each non-empty 546 reply.
     */
    List<SearchPackagesResultEntity.DataBean.CurrentPackagesBean> currentPackages = new ArrayList<>();
    /**
     * Built by the response callback on each non-empty first load; null until then.
     */
    CurrentPackagesAdapter currentAdapter;
    private List<SearchPackagesResultEntity.DataBean.OtherPackagesBean> otherPackages = new ArrayList<>();
    private OtherPackagesAdapter otherAdapter;
    ListView mListView;
    private LinearLayout mEmptyLayout;
    /***  刷新控件 ***/
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * The load-more task and the response callback use this field to end the footer. initRefresh
     * looks it up again with the same id.
     */
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    /**
     * Last page requested. The load-more task raises it before sending, a refresh resets it to 1,
     * and a load-more error steps it back one. For example, 3 becomes 2, so the next load-more
     * asks for page 3 again.
     */
    int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.mView == null) {
            this.mView = inflater.inflate(R.layout.fragment_search, container, false);
            // initView must run before initData. Through initRefresh, initView sets up the refresh
            // containers that the reply to initData's request uses.
            initView();
            initData();
        } else {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return this.mView;
    }

    private void initView() {
        mParentLayout = (LinearLayout) mView.findViewById(R.id.search_parent_layout);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) mView.findViewById(R.id.load_more_list_view_container);
        mListView = (ListView) mView.findViewById(R.id.my_city_list);
        otherListView = (ListView) mView.findViewById(R.id.other_city_list);
        mEmptyLayout = (LinearLayout) mView.findViewById(R.id.empty_view);
        emptyDescText = (TextView) mView.findViewById(R.id.empty_desc_text);
        thisTitleText = (TextView) mView.findViewById(R.id.this_text);
        otherTitleText = (TextView) mView.findViewById(R.id.other_text);
        thisTitleText.requestFocus();
        thisTitleText.setFocusableInTouchMode(true);
        thisTitleText.setFocusable(true);
        // Both lists share this fragment as click listener; onItemClick tells them apart by view
        // id.
        mListView.setOnItemClickListener(this);
        otherListView.setOnItemClickListener(this);
        initRefresh();
    }

    private void initData() {
        thisTitleText.setText(R.string.this_packages_count);
        otherTitleText.setText(R.string.other_packages_count);
        // The first page is requested as a first load (547); the pageNum field already holds 1.
        loadPackages(1, 547);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void initRefresh() {
        mPtrFrameLayout = (PtrClassicFrameLayout) mView.findViewById(R.id.ptr_frame);
        // A minimum loading time of 0 lets refreshComplete close the header as soon as the reply
        // is handled.
        mPtrFrameLayout.setLoadingMinTime(0);
        mPtrFrameLayout.setResistance(2.5f);
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        //设置头文件的组件展示相关的时间
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        //设置下拉动作的监听器
        mPtrFrameLayout.setPtrHandler(new PackagePtrHandler(this));

        mLoadMoreListViewContainer = (LoadMoreListViewContainer) mView.findViewById(R.id.load_more_list_view_container);
        //初始化底部刷新控件
        mLoadMoreListViewContainer.useDefaultFooter();
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
        //设置加载更多的监听器
        mLoadMoreListViewContainer.setLoadMoreHandler(new PackageLoadMoreHandler(this));
    }


    // 547: 首次加载/刷新, 546: 加载更多
    final void loadPackages(int pageNum, final int gameCenterLoadFirst) {
        // Sends one search request for the given page, using the activity's current search name.
        // The code is stored in a new callback and decides how the reply is applied. The parameter
        // hides the pageNum field, so the load-more task raises the field before calling.
        SearchApi searchApi = new SearchApi();
        // The host activity must be a SearchResultActivity; under any other activity the cast
        // throws ClassCastException.
        searchApi.searchPackages(pageNum, ((SearchResultActivity) getActivity()).getSearchName(), new PackageResponseCallback(this,
                gameCenterLoadFirst));
    }

    final void showCasualBrowseView() {
        // Every child of mParentLayout is removed first, so repeated calls still leave the empty
        // view as its only content.
        mParentLayout.removeAllViews();
        // Inflating with a null root applies no layout params from the XML root. For that reason
        // explicit MATCH_PARENT params are set before the view is added.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.search_empty_view, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        // The browse button ends the activity through PackageEmptyClickListener.
        view.findViewById(R.id.casually_browse_tv).setOnClickListener(new PackageEmptyClickListener(this));
        mParentLayout.addView(view);
    }

    private void showEmptyState() {
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        emptyDescText.setText(R.string.empty_packages);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only taps on mListView are acted on; taps on otherListView reach the default case and do
        // nothing.
        switch (parent.getId()) {
            case R.id.my_city_list:
                Intent intent = new Intent(getActivity(), PackageDetailActivity.class);
                // position indexes currentPackages directly, and the package id goes to the detail
                // activity under the key "packages_id".
                intent.putExtra("packages_id", currentPackages.get(position).getPackagesId());
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    /**
     * Row adapter for currentPackages. It is package-private so the response callback can build it
     * with fragment.new.
     */
    class CurrentPackagesAdapter extends BaseListAdapter<SearchPackagesResultEntity.DataBean.CurrentPackagesBean> {

        public CurrentPackagesAdapter(List<SearchPackagesResultEntity.DataBean.CurrentPackagesBean> data, Context context) {
            super(data, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the list offers none to reuse; a reused row keeps its
            // old content until it is overwritten below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.search_packages_result_item, parent, false);
            }
            ImageView imageView = findView(convertView, R.id.imageView);
            TextView title = findView(convertView, R.id.search_title);
            TextView body = findView(convertView, R.id.new_price_text);
            TextView address = findView(convertView, R.id.old_price_text);
            TextView buyCount = findView(convertView, R.id.buy_count_text);

            // The conditional yields getItem(position) in both cases. A null item skips the
            // binding, so a reused row keeps the previous entry's text and image.
            final SearchPackagesResultEntity.DataBean.CurrentPackagesBean currentPackagesBean = getItem(position) != null ? getItem(position) : null;

            if (currentPackagesBean != null) {
                ImageLoader.getInstance().displayImage(currentPackagesBean.getPackagesSmallUrl(), imageView);
                title.setText(currentPackagesBean.getPackagesName());
                body.setText(currentPackagesBean.getPackagesNewPrice());
                address.setText(currentPackagesBean.getPackagesOldPrice());
                // Paint.setFlags replaces all of the paint's flags with the strike-through flag
                // instead of adding it; the old price is drawn crossed out.
                address.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                buyCount.setText(getString(R.string.ys) + currentPackagesBean.getPackagesSales() + getString(R.string.b));
            }


            return convertView;
        }
    }

    /**
     * Same row layout and binding as CurrentPackagesAdapter, for OtherPackagesBean entries.
     */
    private class OtherPackagesAdapter extends BaseListAdapter<SearchPackagesResultEntity.DataBean.OtherPackagesBean> {

        public OtherPackagesAdapter(List<SearchPackagesResultEntity.DataBean.OtherPackagesBean> data, Context context) {
            super(data, context);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.search_packages_result_item, parent, false);
            }
            ImageView imageView = findView(convertView, R.id.imageView);
            TextView title = findView(convertView, R.id.search_title);
            TextView body = findView(convertView, R.id.new_price_text);
            TextView address = findView(convertView, R.id.old_price_text);
            TextView buyCount = findView(convertView, R.id.buy_count_text);

            // As in CurrentPackagesAdapter, a null item leaves a reused row unchanged.
            final SearchPackagesResultEntity.DataBean.OtherPackagesBean currentPackagesBean = getItem(position) != null ? getItem(position) : null;

            if (currentPackagesBean != null) {
                ImageLoader.getInstance().displayImage(currentPackagesBean.getPackagesSmallUrl(), imageView);
                title.setText(currentPackagesBean.getPackagesName());
                body.setText(currentPackagesBean.getPackagesNewPrice());
                address.setText(currentPackagesBean.getPackagesOldPrice());
                address.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                buyCount.setText(getString(R.string.ys) + currentPackagesBean.getPackagesSales() + getString(R.string.b));
            }


            return convertView;
        }
    }


}
