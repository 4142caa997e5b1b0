/*
 * Lists the strategy articles of one game. initData reads "gameId" from the intent and loads with
 * a loading dialog, while pull refresh and load-more reload the same full list without it.
 * GameRaidersCallback writes the response into newsList and the adapter, and a wrapped item click
 * opens the detail screen.
 */
package com.jalvanor.qgy.ui.game;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.News;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.GameApi;
import com.jalvanor.qgy.ui.adapter.GameStrategyAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 攻略列表
 */
public class GameStrategyListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * When this is null or empty, no request is ever sent and no message is shown.
     */
    private String gameId;
    private XListView listView;
    GameStrategyAdapter adapter;
    Dialog mLoadingDialog;
    List<News> newsList;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_game_strategy_list);
        listView = (XListView) findViewById(R.id.game_strategy_xlistview);
        setupAdapter();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            gameId = intent.getStringExtra("gameId");
            loadRaidersWithDialog();
        }
    }

    private void loadRaidersWithDialog() {
        if (NetworkUtils.isNetworkConnected(MyApplication.instance)) {
            if (!TextUtils.isEmpty(gameId)) {
                mLoadingDialog = DialogUtils.showLoadingDialog(this);
                mLoadingDialog.show();
                GameApi.getGameRaiders(gameId, raidersCallback);
            }
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }

    /**
     * Sends the same request as loadRaidersWithDialog but without the dialog; it is used by
     * refresh and load-more.
     */
    private void loadRaiders() {
        if (NetworkUtils.isNetworkConnected(MyApplication.instance)) {
            if (!TextUtils.isEmpty(gameId)) {
                GameApi.getGameRaiders(gameId, raidersCallback);
            }
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }

    private BaseRequest.ResponseListener raidersCallback = new GameRaidersCallback(this);

    private void setupAdapter() {
        adapter = new GameStrategyAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        listView.setXListViewListener(this);
        // Pull-up loading starts disabled; onLoadMore would only send the same unpaged request as
        // onRefresh.
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.yxgl));
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        private final AdapterView.OnItemClickListener target = new GameStrategyItemClickListener(GameStrategyListActivity.this);

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions include header rows, so the header count is subtracted before the bounds
            // check. Taps on headers, past the end of the list, or before newsList is set are
            // dropped.
            int index = position - listView.getHeaderViewsCount();
            if (newsList == null || index < 0 || index >= newsList.size()) {
                return;
            }
            target.onItemClick(parent, view, position, id);
        }
    };

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        loadRaiders();
        // updateRefreshTime stops the refresh and load-more indicators right away, before the
        // response has arrived.
        updateRefreshTime();
    }

    @Override
    public void onLoadMore() {
        loadRaiders();
        updateRefreshTime();
    }

    private void updateRefreshTime() {
        long time = System.currentTimeMillis();
        // The text holds the time of day only, for example "14:05:09" after the today string,
        // formatted in the default locale.
        String timeString = new SimpleDateFormat("HH:mm:ss").format(new Date(time));
        listView.setRefreshTime(getString(R.string.today) + timeString);
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
