/*
 * Lists the user's exchange records with pull-to-refresh and load-more. initData shows a loading
 * dialog and requests page "1". loadRecords sends the token and pageNum to IntegralRecordApi and
 * hands the page string to RecordListCallback, which is built on this activity. RecordListAdapter
 * fills each row from a RecordListBean, and showEmptyView hides the list in favour of the empty
 * layout with its browse link.
 */
package com.jalvanor.qgy.ui.integral;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.IntegralRecordListEntity;
import com.jalvanor.qgy.service.api.IntegralRecordApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class IntegralRecordListActivity extends BaseActivity {
    ListView mListView;
    private LinearLayout emptyLayout;
    private TextView browseButton;
    PtrClassicFrameLayout mPtrFrameLayout;
    LoadMoreListViewContainer mLoadMoreListViewContainer;

    /**
     * Page number the request sends. It is package-visible, so helpers built with this activity
     * can change it.
     */
    int pageNum = 1;
    /**
     * Stays null until loadRecords finds a logged-in state, so a request made while logged out
     * sends null.
     */
    String token = null;
    List<IntegralRecordListEntity.DataBean.RecordListBean> recordList;
    RecordListAdapter adapter;
    Dialog mLoadingDialog;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_integral_record_list);
        mListView = (ListView) findViewById(R.id.listview_integral_record_list);
        emptyLayout = (LinearLayout) findViewById(R.id.my_order_empty_layout_record_list);
        browseButton = (TextView) findViewById(R.id.casually_browse_tv_record_list);
        mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_integral_record);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container_integral_record);
        initRefresh(mLoadMoreListViewContainer, mPtrFrameLayout, mListView, new RecordListRefreshTask(this), new RecordListLoadTask(this));
    }

    @Override
    protected void initData() {
        mLoadingDialog = DialogUtils.showLoadingDialog(this);
        mLoadingDialog.show();
        loadRecords("1");
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new RecordListItemClickListener(IntegralRecordListActivity.this));
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.dhjl));
    }

    /**
     * The page argument reaches only the callback; the request uses pageNum turned into a string.
     * In initData the two match: pageNum is still 1 and "1" is passed.
     */
    final void loadRecords(final String page) {
        if (AppPreferences.getInstance().getLoginState(MyApplication.appContext) == 1) {// 已登录
            token = AppPreferences.getInstance().getToken(MyApplication.appContext);
        }
        IntegralRecordApi api = new IntegralRecordApi();
        api.queryRecordList(token, String.valueOf(pageNum), new RecordListCallback(IntegralRecordListActivity.this, page));
    }

    /**
     * Swaps visibility rather than removing views, so the list view stays in the layout. The
     * browse link gets a new RecordListCloseListener on each call.
     */
    final void showEmptyView() {
        mListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        browseButton.setOnClickListener(new RecordListCloseListener(IntegralRecordListActivity.this));
    }

    class RecordListAdapter extends BaseListAdapter<IntegralRecordListEntity.DataBean.RecordListBean> {
        RecordListAdapter(List<IntegralRecordListEntity.DataBean.RecordListBean> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a row is inflated only when convertView is null. Every field set
            // below therefore overwrites what the previous item left behind.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.integral_record_list, parent, false);
            }
            ImageView imageView = (ImageView) findHolderView(convertView, R.id.iv_integral_record_list);
            TextView title = (TextView) findHolderView(convertView, R.id.tv_title_integral_record_list);
            TextView standardDetail = (TextView) findHolderView(convertView, R.id.tv_standard_detail_integral_record_list);
            TextView integral = (TextView) findHolderView(convertView, R.id.tv_qidou_cuont_integral_record_list);
            TextView exchangeTime = (TextView) findHolderView(convertView, R.id.exchangeTime_record_list);
            TextView sendStatus = (TextView) findHolderView(convertView, R.id.tv_send_status);

            // Same as getItem(position). A null item skips all binding, so a recycled row keeps
            // its old content.
            IntegralRecordListEntity.DataBean.RecordListBean entity = getItem(position) == null ? null
                    : getItem(position);
            if (entity != null) {
                // The image URL is stored as the view's tag before ImageLoader starts loading into
                // it.
                imageView.setTag(entity.getGoodsImg());
                ImageLoader.getInstance().displayImage(entity.getGoodsImg(), imageView);
                title.setText(entity.getGoodsName());
                standardDetail.setText(entity.getStandardDetail());
                // Appending "" turns the number into text. An int passed straight to setText would
                // be taken as a string resource id.
                integral.setText(entity.getIntegral() + "");
                exchangeTime.setText(entity.getExchangeTime());

                // Codes 0 to 4 each pick a string. Any other value leaves the label as it was,
                // which on a recycled row is the previous item's text.
                if (entity.getSendStatus() == 0) {// 未收货;待发货
                    sendStatus.setText(R.string.record_un_send);
                } else if (entity.getSendStatus() == 1) {
                    sendStatus.setText(R.string.fahuo_record_list);
                } else if (entity.getSendStatus() == 2) {
                    sendStatus.setText(R.string.record_get);
                } else if (entity.getSendStatus() == 3) {
                    sendStatus.setText(R.string.record_failed);
                } else if (entity.getSendStatus() == 4) {
                    sendStatus.setText(R.string.record_back);
                }
            }
            return convertView;
        }
    }
}
