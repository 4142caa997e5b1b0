/*
 * Search-results screen for stores. onCreateView inflates the layout once and reuses it. initView
 * looks up the views and, through initRefresh, wires pull-to-refresh to StorePtrHandler and
 * load-more to StoreLoadMoreHandler. initData then opens a loading dialog and requests the first
 * page with code 547. StoreResponseCallback applies each reply by writing pageNum, currentStores,
 * currentAdapter, mListView, the refresh containers and mLoadingDialog directly, so these
 * package-private fields are state shared with the helper classes. Tapping a row opens that
 * store's detail screen, and an empty result is replaced by an empty view whose button ends the
 * activity.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.app.Dialog;
import android.content.Context;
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
import com.jalvanor.qgy.entity.SearchStoreResultEntity;
import com.jalvanor.qgy.service.api.SearchApi;
import com.jalvanor.qgy.ui.search.SearchResultActivity;
import com.jalvanor.qgy.ui.store.StoreDetailActivity;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Root view inflated on the first onCreateView and handed back on later calls, which keeps the
     * loaded pages and adapter across view recreation.
     */
    private View mView;
    private ListView otherListView;
    private TextView emptyDescText;
    private TextView thisTitleText;
    private TextView otherTitleText;
    private LinearLayout mParentLayout;
    /**
     * Rows shown in mListView and indexed by onItemClick. The list is replaced by each 547 reply
     * and extended by each non-empty 546 reply.
     */
    List<SearchStoreResultEntity.DataBean.CurrentStoreBean> currentStores = new ArrayList<>();
    /**
     * Built by the response callback on each non-empty first load; null until then.
     */
    CurrentStoresAdapter currentAdapter;
    private List<SearchStoreResultEntity.DataBean.OtherStoreBean> otherStores = new ArrayList<>();
    private OtherStoresAdapter otherAdapter;
    ListView mListView;
    private LinearLayout mEmptyLayout;

    /*** 刷新控件 ***/
    PtrClassicFrameLayout mPtrFrameLayout;
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    /**
     * Page last requested. Load-more raises it before sending and a refresh resets it to 1. A
     * failed request leaves it raised.
     */
    int pageNum = 1;

    /**
     * Opened only in initData and dismissed by StoreResponseCallback on each reply or error. Pull
     * refreshes and load-more do not open it again.
     */
    Dialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.mView == null) {
            this.mView = inflater.inflate(R.layout.fragment_search, container, false);
            // initView must run before initData, because it sets up the refresh containers and
            // title views that initData and the reply to its request use.
            initView();
            initData();
        } else {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // This line runs whether or not the view was cached, so the title takes focus each time
        // the view is returned.
        thisTitleText.requestFocus();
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
        thisTitleText.setText(R.string.this_city_count);
        otherTitleText.setText(R.string.other_city_count);
        // The dialog is opened before the request because the callback dismisses it when the reply
        // or error arrives.
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity());
        // pageNum still holds its initial 1 here, so this asks for page 1.
        loadStores(pageNum,547);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化刷新控件
     */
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
        mPtrFrameLayout.setPtrHandler(new StorePtrHandler(this));

        mLoadMoreListViewContainer = (LoadMoreListViewContainer) mView.findViewById(R.id.load_more_list_view_container);
        //初始化底部刷新控件
        mLoadMoreListViewContainer.useDefaultFooter();
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
        //设置加载更多的监听器
        mLoadMoreListViewContainer.setLoadMoreHandler(new StoreLoadMoreHandler(this));
    }

    // 547: 首次加载/刷新, 546: 加载更多
    public void loadStores(int pageNum,final int gameCenterLoadFirst) {
        // Sends one search request for the given page, using the search name of the host
        // SearchResultActivity; under any other activity the cast throws ClassCastException. The
        // parameter hides the pageNum field, so the load-more task raises the field before
        // calling.
        SearchApi searchApi = new SearchApi();
        searchApi.searchStore(pageNum, ((SearchResultActivity) getActivity()).getSearchName(), new StoreResponseCallback(this,
                gameCenterLoadFirst));
    }

    /**
     * 空白浏览页面
     */
    final void showCasualBrowseView() {
        // Every child of mParentLayout is removed first, so repeated calls leave a single empty
        // view.
        mParentLayout.removeAllViews();
        // With a null root no XML layout params apply, so MATCH_PARENT params are set explicitly
        // before adding.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.search_empty_view, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        // The browse button ends the activity through StoreEmptyClickListener.
        view.findViewById(R.id.casually_browse_tv).setOnClickListener(new StoreEmptyClickListener(this));
        mParentLayout.addView(view);
    }

    private void showEmptyState() {
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        emptyDescText.setText(R.string.empty_store);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only taps on mListView are acted on; otherListView taps reach the default case and do
        // nothing.
        switch (parent.getId()) {
            case R.id.my_city_list:
                // position indexes currentStores directly. StoreDetailActivity.newIntent builds
                // the intent from the store id and the activity.
                startActivity(StoreDetailActivity.newIntent(currentStores.get(position).getStoreId(), getActivity()));
                break;

            default:
                break;
        }
    }

    /**
     * Row adapter for currentStores. It is package-private so the response callback can build it
     * with fragment.new.
     */
    class CurrentStoresAdapter extends BaseListAdapter<SearchStoreResultEntity.DataBean.CurrentStoreBean> {

        CurrentStoresAdapter(List<SearchStoreResultEntity.DataBean.CurrentStoreBean> data, Context context) {
            super(data, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when none is offered for reuse; a reused row keeps its
                // old content until it is overwritten below.
                convertView = getLayoutInflater().inflate(R.layout.search_result_item, parent, false);
            }
            ImageView imageView = findView(convertView, R.id.imageView);
            TextView title = findView(convertView, R.id.search_title);
            TextView body = findView(convertView, R.id.search_body);
            TextView address = findView(convertView, R.id.search_address);

            // The conditional yields getItem(position) either way. A null item skips the binding,
            // so a reused row keeps the previous store's text and image.
            final SearchStoreResultEntity.DataBean.CurrentStoreBean currentStoreBean = getItem(position) != null ? getItem(position) : null;

            if (currentStoreBean != null) {
                ImageLoader.getInstance().displayImage(currentStoreBean.getStoreSmallImgUrl(), imageView);
                // Title, body and address take getStoreAnotherName, getStoreFullName and
                // getStoreAddress. OtherStoresAdapter uses full name, short name and address
                // instead.
                title.setText(currentStoreBean.getStoreAnotherName());
                body.setText(currentStoreBean.getStoreFullName());
                address.setText(currentStoreBean.getStoreAddress());
            }
            return convertView;
        }
    }

    /**
     * Same row layout as CurrentStoresAdapter, for OtherStoreBean entries.
     */
    private class OtherStoresAdapter extends BaseListAdapter<SearchStoreResultEntity.DataBean.OtherStoreBean> {

        public OtherStoresAdapter(List<SearchStoreResultEntity.DataBean.OtherStoreBean> data, Context context) {
            super(data, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.search_result_item, parent, false);
            }
            ImageView imageView = findView(convertView, R.id.imageView);
            TextView title = findView(convertView, R.id.search_title);
            TextView body = findView(convertView, R.id.search_body);
            TextView address = findView(convertView, R.id.search_address);

            // As in CurrentStoresAdapter, a null item leaves a reused row unchanged.
            final SearchStoreResultEntity.DataBean.OtherStoreBean otherStoreBean = getItem(position) != null ? getItem(position) : null;

            if (otherStoreBean != null) {
                ImageLoader.getInstance().displayImage(otherStoreBean.getStoreSmallImgUrl(), imageView);
                title.setText(otherStoreBean.getStoreFullName());
                body.setText(otherStoreBean.getStoreShortName());
                address.setText(otherStoreBean.getStoreAddress());
            }

            return convertView;
        }
    }


}
