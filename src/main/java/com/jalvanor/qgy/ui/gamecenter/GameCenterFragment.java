/*
 * Shows the game center list inside MainActivity and takes over its action bar, leaving only a
 * centered title. The first onCreateView inflates the layout, attaches a GameAdapter, requests the
 * first page when the network is up, and wires pull-to-refresh and load-more handlers that hold
 * this fragment. Later calls reuse the cached view. Pages are requested with type "2" and a last
 * game id, which getLastGameId derives from a list.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.Game;
import com.jalvanor.qgy.ui.adapter.GameAdapter;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.CountdownHelper;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.GameApi;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;
import com.g.tabs.ActionBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * 首页-中心游戏
 */
public class GameCenterFragment extends Fragment {
    
    /**
     * Root view built once and kept across onCreateView calls, so the list and its adapter survive
     * the fragment's view being recreated.
     */
    private View mView;
    
    ListView listView;
    
    GameAdapter adapter;
    
    private boolean isDataLoaded;
    
    private ActionBar mActionBar;
    
    PtrClassicFrameLayout mPtrFrameLayout;
    
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    
    private static final int PAGE_SIZE = 15;
    
    List<Game> gameList;
    
    List<Game> goodsList;
    
    /**
     * Id sent by loadMoreGames so that the next request continues after it.
     */
    String lastGameId;
    
    boolean canLoadMore = true;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View may have only one parent, so a cached view is first detached from its old
        // container before it is returned again.
        if (null == mView) {
            mView = inflater.inflate(R.layout.game_center, container, false);
            listView = (ListView) mView.findViewById(R.id.pullToRefresh_listview);
            listView.setCacheColorHint(getResources().getColor(R.color.transparent));// 设置列表缓存背景为透明
            listView.setDividerHeight(0);
            initAdapter();
            initData();
            initPullRefresh();
            setListener();
            
        } else {
            ViewGroup viewGroupRoot = (ViewGroup) mView.getParent();
            if (null != viewGroupRoot) {
                viewGroupRoot.removeView(mView);
            }
        }
        // Runs on both the first call and every reuse, so the title bar is reset each time the
        // view is returned.
        initBar();
        return mView;
    }
    
    /**
     * Requires the host activity to be MainActivity; the cast fails for any other host.
     */
    private void initBar() {
        ((MainActivity) this.getActivity()).showMyActionBar();
        mActionBar = ((MainActivity) this.getActivity()).getMyActionBar();
        
        mActionBar.hideLeftView();
        // 右侧
        mActionBar.hideRightViews();
        // 中间标题
        mActionBar.setTitleTextWithLayoutReset(getString(R.string.game_center), true);
        
    }
    
    private void initPullRefresh() {
        mPtrFrameLayout = (PtrClassicFrameLayout) mView.findViewById(R.id.ptr_frame);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) mView.findViewById(R.id.load_more_list_view_container);
        mLoadMoreListViewContainer.useDefaultFooter();
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
        // Durations are in milliseconds: a minimum loading time of 0 lets a quick response end the
        // refresh at once, and the frame and header close in 100 and 500.
        mPtrFrameLayout.setLoadingMinTime(0);
        mPtrFrameLayout.setResistance(2.5f);
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        
        mPtrFrameLayout.setPtrHandler(new ListPtrHandler(this));
        
        mLoadMoreListViewContainer.setLoadMoreHandler(new LoadMoreNextPageListener(this));
    }
    
    /**
     * btnId goes only to the response listener, not to the request itself.
     */
    final void loadGames(final int btnId, final String lastId) {
        GameApi.getGameList("2", lastId, new GameListResponseListener(this, btnId));
    }
    
    private void initAdapter() {
        adapter = new GameAdapter(getActivity());
        listView.setAdapter(adapter);
    }
    
    /**
     * Built when the fragment instance is created, so it already exists when setListener attaches
     * it in onCreateView.
     */
    private AdapterView.OnItemClickListener itemClickListener = new GameItemClickListener(this);
    
    private void initData() {
        // Skips the request when isDataLoaded is already true; without network it only shows a
        // toast and leaves the list empty.
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
            if (!isDataLoaded) {
                loadGames(547, "");
            }
        } else {
            AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.my_net_connect));
        }
    }
    
    /**
     * Unlike initData, this always requests with an empty last id, whatever isDataLoaded holds.
     */
    private void reloadData() {
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
            loadGames(547, "");
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }
    
    /**
     * Continues after lastGameId and reports through the shared page listener instead of a new
     * listener for each call.
     */
    private void loadMoreGames() {
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
            GameApi.getGameList("2", lastGameId, responseListener);
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }
    
    private BaseRequest.ResponseListener responseListener = new GameListPageResponseListener(this);
    
    /**
     * Returns the id of the final game; for a list of three games, that is the third game's id. A
     * null or empty list gives null.
     */
    final String getLastGameId(final List<Game> gameList) {
        if ((gameList != null) && (gameList.size() > 0)) {
            return gameList.get(gameList.size() - 1).getGameId();
        }
        return null;
    }
    
    private void setListener() {
        listView.setOnItemClickListener(itemClickListener);
    }
    
    private void saveLastRefreshTime() {
        CountdownHelper.formatDateTime(System.currentTimeMillis());
    }
}
