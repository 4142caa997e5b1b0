/*
 * Shows activity search results for the search text of the host SearchResultActivity in a list
 * with pull-to-refresh and a load-more footer. onCreateView inflates the layout once; initView
 * finds the views and calls initPtr, which installs SearchActivityRefreshHandler and
 * ActivityLoadMoreHandler; initData then requests page 1 with code 547. Refresh and load-more go
 * through posted tasks that set pageNum and call loadData. ActivityResponseListener writes the
 * results back into currentActivities, currentAdapter and the list. These fields and the widgets
 * are package-visible because those helper classes read and change them directly.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.content.Context;
import android.content.Intent;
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
import com.jalvanor.qgy.entity.SearchActivityResultEntity;
import com.jalvanor.qgy.service.api.SearchApi;
import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;
import com.jalvanor.qgy.ui.search.SearchResultActivity;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索活动Fragment
 */
public class SearchActivityFragment extends Fragment implements AdapterView.OnItemClickListener {


    /**
     * Kept across view recreation, so the layout and any loaded rows are reused rather than
     * rebuilt.
     */
    private View mView;
    private LinearLayout mEmptyLayout;
    /**
     * Holder whose children showEmptyView removes and replaces with the empty layout.
     */
    private LinearLayout mParentLayout;

    /**
     * Current-activity list; the refresh handler checks its scroll position before a pull may
     * start.
     */
    ListView mListView;
    private ListView otherListView;
    private TextView emptyDescText;
    /**
     * Load-more footer container; every response path calls loadMoreFinish on it.
     */
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Null until ActivityResponseListener receives a non-empty first page.
     */
    CurrentActivityAdapter currentAdapter;
    private OtherActivityAdapter otherAdapter;
    private TextView currentTitleText;
    private TextView otherTitleText;

    /**
     * Rows behind mListView and the source of onItemClick positions. A first-page reply replaces
     * this reference and later pages are appended to it. ActivityLoadMoreTask checks its size
     * before asking for another page.
     */
    List<SearchActivityResultEntity.DataBean.CurrentActivitiyBean> currentActivities = new ArrayList<>();
    private List<SearchActivityResultEntity.DataBean.OthserActivitiyBean> otherActivities = new ArrayList<>();

    public SearchActivityFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup and the first request happen only the first time. Later calls detach the cached
        // view from its old parent so it can be returned again, because a view can have only one
        // parent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_search, container, false);
            initView();
            initData();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    private void initView() {
        mParentLayout = (LinearLayout) mView.findViewById(R.id.search_parent_layout);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) mView.findViewById(R.id.load_more_list_view_container);
        mListView = (ListView) mView.findViewById(R.id.my_city_list);
        otherListView = (ListView) mView.findViewById(R.id.other_city_list);
        mEmptyLayout = (LinearLayout) mView.findViewById(R.id.empty_view);
        emptyDescText = (TextView) mView.findViewById(R.id.empty_desc_text);
        currentTitleText = (TextView) mView.findViewById(R.id.this_text);
        otherTitleText = (TextView) mView.findViewById(R.id.other_text);

        currentTitleText.requestFocus();
        currentTitleText.setFocusableInTouchMode(true);
        currentTitleText.setFocusable(true);

        // Clicks on both lists go to onItemClick.
        mListView.setOnItemClickListener(this);
        otherListView.setOnItemClickListener(this);

        // initPtr uses mLoadMoreListViewContainer, so it must run after the lookups above.
        initPtr();

    }

    private void initData() {
        currentTitleText.setText(R.string.this_activity_count);
        otherTitleText.setText(R.string.other_activity_count);
        // Code 547 makes the reply replace the list; pageNum keeps its initial value of 1.
        loadData(1, 547);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 下拉刷新加载更多
     */
    private void initPtr() {
        mPtrFrameLayout = (PtrClassicFrameLayout) mView.findViewById(R.id.ptr_frame);
        // Header settings: no minimum loading time, pull resistance of 2.5, and close durations of
        // 100 ms and 500 ms.
        mPtrFrameLayout.setLoadingMinTime(0);
        mPtrFrameLayout.setResistance(2.5f);
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        // Both handlers reach loadData only through tasks posted on views.
        mPtrFrameLayout.setPtrHandler(new SearchActivityRefreshHandler(this));

        mLoadMoreListViewContainer.setLoadMoreHandler(new ActivityLoadMoreHandler(this));
    }


    /**
     * Page most recently requested: the refresh task sets it to 1 and the load-more task adds one
     * before each next-page request, e.g. 1, 2, 3.
     */
    int pageNum = 1;

    // requestCode 547 loads the first page, 546 appends the next page
    final void loadData(int pageIndex, int requestCode) {
        // A new API object and listener per call, so each reply carries the requestCode of its own
        // request.
        SearchApi searchApi = new SearchApi();
        // The cast requires a SearchResultActivity host, and the search text is read at the time
        // of each request.
        searchApi.searchActivity(pageIndex, ((SearchResultActivity) getActivity()).getSearchName(), new ActivityResponseListener(this, requestCode));
    }

    final void showEmptyView() {
        // Every child of mParentLayout goes before the empty view is added, so afterwards the
        // holder shows only the empty view.
        mParentLayout.removeAllViews();
        // The view is inflated without a parent, so its layout params are set by hand to fill the
        // holder.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.search_empty_view, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The browse link closes the host activity with RESULT_OK through
        // ActivityEmptyClickListener.
        view.findViewById(R.id.casually_browse_tv).setOnClickListener(new ActivityEmptyClickListener(this));
        mParentLayout.addView(view);
    }

    /**
     * 显示列表暂无数据信息
     */
    private void showEmptyMessage() {
        // Hides the list and shows the empty block inside the layout, instead of replacing the
        // layout the way showEmptyView does.
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        emptyDescText.setText(R.string.empty_activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ActivitiesDetailActivity.class);
        // The id comes from currentActivities at the clicked position and is passed under the key
        // activity_id.
        intent.putExtra("activity_id", currentActivities.get(position).getActivityId());
        startActivity(intent);
    }

    /**
     * An inner (non-static) class, so ActivityResponseListener creates it with fragment.new; each
     * row shows one current activity.
     */
    class CurrentActivityAdapter extends BaseListAdapter<SearchActivityResultEntity.DataBean.CurrentActivitiyBean> {
        public CurrentActivityAdapter(List<SearchActivityResultEntity.DataBean.CurrentActivitiyBean> myData, Context context) {
            super(myData, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled row is offered; a recycled row is rebound below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.search_game_result_item, parent, false);
            }
            ImageView logo = getViewById(convertView, R.id.imageView);
            TextView title = getViewById(convertView, R.id.search_title);
            TextView nickName = getViewById(convertView, R.id.search_body);
            TextView num = getViewById(convertView, R.id.speak_count);
            TextView time = getViewById(convertView, R.id.desc_text);
            SearchActivityResultEntity.DataBean.CurrentActivitiyBean activity = null;
            // For a null item the row keeps its previous content, since nothing below is set.
            if (getItem(position) != null) {
                activity = this.getItem(position);
            }

            if (activity != null) {
                ImageLoader.getInstance().displayImage(activity.getActivityImgUrl(), logo);
                title.setText(activity.getActivityTitle());
                // GONE removes the body from the row's layout, while INVISIBLE keeps the count's
                // space.
                nickName.setVisibility(View.GONE);
                num.setVisibility(View.INVISIBLE);
                time.setText(activity.getActivityReleaseTime());
            }
            return convertView;
        }
    }

    /**
     * Binds OthserActivitiyBean rows the same way CurrentActivityAdapter binds current activities.
     */
    private class OtherActivityAdapter extends BaseListAdapter<SearchActivityResultEntity.DataBean.OthserActivitiyBean> {
        public OtherActivityAdapter(List<SearchActivityResultEntity.DataBean.OthserActivitiyBean> myData, Context context) {
            super(myData, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.search_game_result_item, parent, false);
            }
            ImageView logo = getViewById(convertView, R.id.imageView);
            TextView title = getViewById(convertView, R.id.search_title);
            TextView nickName = getViewById(convertView, R.id.search_body);
            TextView num = getViewById(convertView, R.id.speak_count);
            TextView time = getViewById(convertView, R.id.desc_text);
            SearchActivityResultEntity.DataBean.OthserActivitiyBean activity = null;
            // As in the other adapter, a null item leaves the recycled row unchanged.
            if (getItem(position) != null) {
                activity = this.getItem(position);
            }

            if (activity != null) {
                ImageLoader.getInstance().displayImage(activity.getActivityImgUrl(), logo);
                title.setText(activity.getActivityTitle());
                nickName.setVisibility(View.GONE);
                num.setVisibility(View.INVISIBLE);
                time.setText(activity.getActivityReleaseTime());
            }
            return convertView;
        }
    }
}
