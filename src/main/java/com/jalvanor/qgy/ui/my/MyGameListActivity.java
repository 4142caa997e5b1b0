/*
 * Lists the signed-in user's games in a PullToRefreshListView. loadGames and refreshGames fetch
 * the first page with an empty cursor through refreshCallback, while loadMoreGames passes
 * lastGameId through loadMoreCallback; without a stored token no request is sent. getLastGameId
 * turns a list into that cursor. RefreshGamesTask and LoadMoreGamesTask wrap the two requests and
 * then refresh the adapter, close both pull indicators and stamp the update time. A
 * "loginSuccessAction" receiver is registered in initData and released in onDestroy.
 */
package com.jalvanor.qgy.ui.my;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.Game;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.GameApi;
import com.jalvanor.qgy.ui.adapter.GameListAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.CountdownHelper;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.PullToRefreshListView;

import org.garrobex.core.k;

import java.util.List;

public class MyGameListActivity extends BaseActivity {

    private LinearLayout emptyLayout;
    private TextView casuallyBrowseTv;
    private PullToRefreshListView pullToRefreshListView;
    private ListView mListView;
    GameListAdapter adapter;
    Dialog mLoadingDialog;
    List<Game> games;
    /**
     * Cursor passed by loadMoreGames; getLastGameId produces values of this form.
     */
    String lastGameId;

    @Override
    public void initView() {
        setMyContentView(R.layout.activity_my_game_list);
        emptyLayout = (LinearLayout)findViewById(R.id.my_game_empty_layout);
        casuallyBrowseTv = (TextView)findViewById(R.id.casually_browse_tv);

        pullToRefreshListView = (PullToRefreshListView)findViewById(R.id.pullToRefresh_listview);
        // Items and listeners go on the inner ListView, not on the pull-to-refresh wrapper.
        mListView = pullToRefreshListView.getRefreshableView();
        // The transparent cache hint and zero divider height remove the default opaque scroll
        // cache and the row divider.
        mListView.setCacheColorHint(getResources().getColor(R.color.transparent));
        mListView.setDividerHeight(0);

        initAdapter();
    }

    @Override
    public void initData() {
        registerBroadcast();
        loadGames();
    }

    final void loadGames() {
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
            if (NetworkUtils.isNetworkAvailable(MyApplication.instance)){
                mLoadingDialog = DialogUtils.showLoadingDialog(this);
                mLoadingDialog.show();
                GameApi.getMyGames("", refreshCallback);
            } else {
                AppCommonUtils.showToast(getString(R.string.my_net_connect));
            }
        }
    }

    final void showEmptyView(){
        emptyLayout.setVisibility(View.VISIBLE);
        casuallyBrowseTv.setOnClickListener(new MyGameHomeClickListener(this));
    }

    private void initAdapter() {
        adapter = new GameListAdapter(this);
        mListView.setAdapter(adapter);
        k.a(adapter);
    }

    /**
     * Checks the network before the token, the reverse of loadGames, so an offline user without a
     * token still sees the toast; no loading dialog is shown here.
     */
    private void refreshGames(){
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)){
            if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
                GameApi.getMyGames("", refreshCallback);
            }
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }

    private void loadMoreGames(){
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)){
            if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken(MyApplication.instance))) {
                // Asks for the page that follows lastGameId.
                GameApi.getMyGames(lastGameId, loadMoreCallback);
            }
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }

    /**
     * Returns the id of the last game, e.g. three games give the third game's id; a null or empty
     * list gives null. The parameter and the local variable hide the fields of the same names.
     */
    final String getLastGameId(List<Game> games){
        String lastGameId = null;
        if (games != null && games.size() > 0) {
            lastGameId = games.get(games.size() - 1).getGameId();
        }
        return lastGameId;
    }

    @Override
    public void setListener() {
        // Turns on both pull-up loading and loading triggered by scrolling.
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(new MyGameRefreshListener(this));
        mListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.wd_yx));
    }

    class RefreshGamesTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            // Returns null, so onPostExecute gets no result to use.
            refreshGames();
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {

            adapter.notifyDataSetChanged();

            // Closes both indicators whichever gesture started the task.
            pullToRefreshListView.refreshComplete();
            pullToRefreshListView.loadComplete();

            updateRefreshTime();
            super.onPostExecute(result);
        }
    }

    class LoadMoreGamesTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            loadMoreGames();
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {

            adapter.notifyDataSetChanged();

            pullToRefreshListView.refreshComplete();
            pullToRefreshListView.loadComplete();

            updateRefreshTime();
            super.onPostExecute(result);
        }
    }

    /**
     * game item点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new MyGameItemClickListener(this);

    /**
     * 刷新游戏列表事件
     */
    private BaseRequest.ResponseListener refreshCallback = new MyGameListResponseListener(this);

    /**
     * 加载更多游戏事件
     */
    private BaseRequest.ResponseListener loadMoreCallback = new MyGameLoadMoreListener(this);

    /**
     * 加载结束事件
     */
    PreviewListener listLoadListener = new MyGameFinishListener(this);

    /**
     * The label text is CountdownHelper.formatDateTime of the time of the call.
     */
    private void updateRefreshTime() {
        String timeStr = CountdownHelper.formatDateTime(System.currentTimeMillis());
        pullToRefreshListView.setLastUpdatedLabel(timeStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guarded because unregistering a receiver that was never registered throws.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }

    protected BroadcastReceiver loginReceiver;

    protected void registerActions(
            BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();

        for (String action : actions) {
            filter.addAction(action);
        }

        registerReceiver(receiver, filter);
    }

    protected void registerBroadcast() {
        loginReceiver = new MyGameLoginReceiver(this);
        // The same "loginSuccessAction" registration as the activities list, here with
        // MyGameLoginReceiver.
        registerActions(loginReceiver, "loginSuccessAction");
    }

}
