/*
 * Shows news for one of three categories, KWZX, YXGL and XJSJ, in a single list with
 * pull-to-refresh and load-more. The host calls loadCategory to pick a category, and that
 * category's first page is fetched only if it has not loaded before. All requests share one
 * NewsResponseListener, which reads requestType, category and lastNewsId when the answer arrives.
 * The refresh and load-more runnables set requestType to 547 or 546 just before calling
 * refreshCategory or loadMoreCategory. The listener writes the per-category lists, the loaded
 * flags and lastNewsId back into this fragment.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.News;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.NewsApi;
import com.jalvanor.qgy.ui.adapter.NewsAdapter;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * des:
 * 新闻列表Fragment
 */
public class NewsListFragment extends Fragment {

    // 数据相关
    NewsAdapter newsAdapter;
    private View mView;
    private boolean firstLoad = true;
    /**
     * 547 makes the listener replace the shown list and store it per category, and 546 makes it
     * append. Because this field is shared, it must be set before a request is sent. The listener
     * resets it to 547 after a non-empty success.
     */
    int requestType = 547; // 请求类型,默认第一次
    // 分类请求相关
    String category; // 当前分类
    /**
     * Recomputed by the listener after each handled group, from the current category's stored
     * list. It is null when that list is null or empty, and loadMoreCategory sends it as it is.
     */
    String lastNewsId; // 上一页加载最后一条的ID
    /**
     * The last first-page list of each category, assigned by the listener on answers that are not
     * load-more. Appended pages go only to the adapter.
     */
    List<News> kwzxNews, xjsjNews, yxglNews;
    // 分类是否已加载过
    boolean kwzxLoaded, xjsjLoaded, yxglLoaded;
    private List<News> kwzxNewsCache, xjsjNewsCache, yxglNewsCache;

    // UI相关
    Dialog mLoadingDialog;
    PtrClassicFrameLayout mPtrFrameLayout;
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    ListView mListView;

    /**
     * The view is inflated once, and on reuse it is detached from its old parent, since a view may
     * have only one parent. Adapter, refresh and listener setup run only on the first inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_news_list, container, false);
            mListView = (ListView) mView.findViewById(R.id.pullToRefresh_listview);
            mListView.setCacheColorHint(getResources().getColor(R.color.transparent));
            mListView.setDividerHeight(0);
            setupAdapter();
            setupRefreshViews();
            setListener();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    private void setListener() {
    }

    /**
     * 设置刷新Header和Footer
     */
    private void setupRefreshViews() {
        mPtrFrameLayout = (PtrClassicFrameLayout) mView.findViewById(R.id.ptr_frame);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) mView.findViewById(R.id.load_more_list_view_container);
        mLoadMoreListViewContainer.useDefaultFooter();
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
        // Same pull settings as the order list: no minimum loading time, resistance 2.5, 100 ms
        // snap-back, 500 ms header close, and the header held until refreshComplete.
        mPtrFrameLayout.setLoadingMinTime(0);
        mPtrFrameLayout.setResistance(2.5f);
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        // The pull handler delays a refresh by 100 ms and the load-more handler by 500 ms. Their
        // runnables set requestType before requesting.
        mPtrFrameLayout.setPtrHandler(new NewsPtrHandler(this));
        mLoadMoreListViewContainer.setLoadMoreHandler(new NewsLoadMoreHandler(this));
    }

    /**
     * 设置新闻列表适配器
     */
    private void setupAdapter() {
        newsAdapter = new NewsAdapter(getActivity());
        mListView.setAdapter(newsAdapter);
    }

    /**
     * 加载具体分类
     */
    public void loadCategory(String c, Activity activity) {
        // The category is stored first because the shared response listener reads it when the
        // answer arrives, to choose the list lastNewsId comes from.
        category = c;
        requestCategory(activity);
    }

    /**
     * 首次请求分类数据
     * 只有当前分类还未加载过时才进行网络请求
     */
    private void requestCategory(Activity activity) {
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
            // A category is requested here only until a successful answer sets its loaded flag. A
            // category already loaded, or a name outside the three, sends nothing and shows no
            // dialog. The request asks for a first page, with no last ID.
            if ("KWZX".equals(category) && !kwzxLoaded) {
                mLoadingDialog = DialogUtils.showLoadingDialog(activity);
                mLoadingDialog.show();
                NewsApi.getNewsList("KWZX", "", responseListener);
            } else if ("YXGL".equals(category) && !yxglLoaded) {
                mLoadingDialog = DialogUtils.showLoadingDialog(activity);
                mLoadingDialog.show();
                NewsApi.getNewsList("YXGL", "", responseListener);
            } else if ("XJSJ".equals(category) && !xjsjLoaded) {
                mLoadingDialog = DialogUtils.showLoadingDialog(activity);
                mLoadingDialog.show();
                NewsApi.getNewsList("XJSJ", "", responseListener);
            }
        } else {
            AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.my_net_connect));
        }
    }

    /**
     * 当前分类的第一页的下拉刷新
     */
    final void refreshCategory() {
        // Unlike requestCategory, a refresh ignores the loaded flags and shows no dialog; the pull
        // header is the only progress shown.
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
            if ("KWZX".equals(category)) {
                NewsApi.getNewsList("KWZX", "", responseListener);
            } else if ("YXGL".equals(category)) {
                NewsApi.getNewsList("YXGL", "", responseListener);
            } else if ("XJSJ".equals(category)) {
                NewsApi.getNewsList("XJSJ", "", responseListener);
            }
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
            // Offline, the header is closed here, since no listener call will close it.
            mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * 当前分类的上拉加载更多
     */
    final void loadMoreCategory() {
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
            if ("KWZX".equals(category)) {
                // lastNewsId comes from the last handled answer. If it is null, null is passed to
                // getNewsList.
                NewsApi.getNewsList("KWZX", lastNewsId, responseListener);
            } else if ("YXGL".equals(category)) {
                NewsApi.getNewsList("YXGL", lastNewsId, responseListener);
            } else if ("XJSJ".equals(category)) {
                NewsApi.getNewsList("XJSJ", lastNewsId, responseListener);
            }
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
            // Offline, the footer is finished here, since no listener call will finish it.
            mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }

    /**
     * 获取当前最后一个的ID
     *
     * @param list 当前分类的集合
     * @return 最后一个的ID
     */
    final String lastNewsIdOf(List<News> list) {
        // Example: a list of 3 items gives the ID at index 2, and a null or empty list gives null.
        return list != null && list.size() > 0 ? list.get(list.size() - 1).getNewsId() : null;
    }

    /**
     * 网络请求回调监听器
     */
    private BaseRequest.ResponseListener responseListener = new NewsResponseListener(this);
}
