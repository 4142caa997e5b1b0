/*
 * Lists the user's exchange records. initData starts one CardService.queryTicketRecords request
 * with a loading dialog. RecordResponseListener gets this activity and that dialog, chooses
 * between mListView and mEmptyLayout, installs a RecordListAdapter and dismisses the dialog.
 */
package com.jalvanor.qgy.ui.my.card;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.RecordListEntity;
import com.jalvanor.qgy.service.api.CardService;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.widget.BaseListAdapter;

import java.util.List;

public class RecordActivity extends BaseActivity {
    @Bind(R.id.record_list)
    ListView mListView;
    @Bind(R.id.empty_layout)
    LinearLayout mEmptyLayout;

    /**
     * Null until RecordResponseListener sets it on a reply with a non-null record list.
     */
    RecordListAdapter adapter;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_lottery_record);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadRecords();
    }

    @Override
    protected void setListener() {

    }

    private void loadRecords() {
        // The dialog is handed to the listener, which dismisses it on both success and error. This
        // method keeps no reference to it.
        Dialog dialog = DialogUtils.showLoadingDialog(this);

        CardService service = new CardService();
        service.queryTicketRecords(new RecordResponseListener(this, dialog));
    }

    @Override
    protected void initBar() {
        this.getMyActionBar().setTitleText(R.string.zhjlcx);
    }


    /**
     * Binds each record to record_list_item with its store name, ticket count, integral count and
     * exchange time. The counts are made into text with + "", because setText with an int would be
     * read as a resource id.
     */
    class RecordListAdapter extends BaseListAdapter<RecordListEntity.DataBean.TicketRecordListBean> {

        public RecordListAdapter(List<RecordListEntity.DataBean.TicketRecordListBean> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when none is available for reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.record_list_item, parent, false);
            }
            TextView storeName = (TextView) findChildView(convertView, R.id.record_store_name);
            TextView cp = (TextView) findChildView(convertView, R.id.record_cp);
            TextView jf = (TextView) findChildView(convertView, R.id.record_jf);
            TextView time = (TextView) findChildView(convertView, R.id.record_time);
            RecordListEntity.DataBean.TicketRecordListBean bean = null;
            if (getItem(position) != null) {
                bean = getItem(position);
            }
            if (bean != null) {
                storeName.setText(bean.getStoreName());
                cp.setText(bean.getTicket() + "");
                jf.setText(bean.getIntegral() + "");
                time.setText(bean.getExchangeTime());
            }
            return convertView;
        }
    }


}
