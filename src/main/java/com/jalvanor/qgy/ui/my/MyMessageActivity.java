/*
 * Shows messages held in the shared AppState.messageList in an XListView; nothing here fetches
 * them. initAdapter binds MyMessageAdapter to that list, and initData shows the empty layout when
 * the list is null or empty. Both pull gestures rebind the adapter when the network is up, then
 * updateRefreshTime stamps the time and stops both the refresh and load-more states.
 */
package com.jalvanor.qgy.ui.my;

import android.view.View;
import android.widget.LinearLayout;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.ui.adapter.MyMessageAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyMessageActivity extends BaseActivity implements XListView.IXListViewListener {
    private LinearLayout emptyLayout;
    private XListView listView;
    private MyMessageAdapter adapter;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_my_message_list);
        emptyLayout = (LinearLayout)findViewById(R.id.my_message_empty_layout);
        listView = (XListView)findViewById(R.id.my_message_xlistview);

        initAdapter();
    }

    String TAG = getClass().getSimpleName();

    @Override
    protected void initData() {

        // A null list counts as size 0, so the empty layout shows both for null and for an empty
        // list.
        int size = AppState.messageList == null ?  0 : AppState.messageList.size();

        if (size == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

    }

    public void refreshMessages() {
        // Passes the same shared list again, so the adapter picks up changes other code made to
        // AppState.messageList.
        adapter.setMessages(AppState.messageList);
    }

    private void initAdapter(){
        adapter = new MyMessageAdapter(this);
        listView.setAdapter(adapter);
        adapter.setMessages(AppState.messageList);
    }

    @Override
    protected void setListener() {
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.wd_xx));
    }

    @Override
    public void onRefresh() {

        // Offline, the adapter is left as is and only a toast appears; updateRefreshTime still
        // runs so the indicator stops.
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)){
            refreshMessages();
            adapter.notifyDataSetChanged();
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }

        updateRefreshTime();
    }

    @Override
    public void onLoadMore() {

        // Same steps as onRefresh: the whole list is rebound instead of a next page being
        // appended.
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance)){
            refreshMessages();
            adapter.notifyDataSetChanged();
        } else {
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }

        updateRefreshTime();
    }

    private void updateRefreshTime() {
        long currentTime = System.currentTimeMillis();

        // The label is the today string followed by the time, e.g. 14:05:09 appended to it.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String str = format.format(new Date(currentTime));
        listView.setRefreshTime(getString(R.string.today) + str);

        // Stopping both states here means neither callback needs stop calls of its own.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

}
