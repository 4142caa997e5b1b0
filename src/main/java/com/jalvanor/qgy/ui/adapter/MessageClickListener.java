/*
 * Handles a tap on a message row by reading the MyMessage the adapter stored as a view tag,
 * opening a screen chosen by the message type, and then marking the message read. Type "1" opens
 * the return query, "2" the red-package list, "3.1.1" and "3.1.2" the activity detail for the
 * message's reference id, and "3.2" the user's activity list. Other types open no screen. Marking
 * read updates the object, the local store through the adapter's LocalDataDao, the row's unread
 * flag and the list, then broadcasts "readedMessageAction" for other components.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.MyMessage;
import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;
import com.jalvanor.qgy.ui.goods.ReturnGoodsQueryActivity;
import com.jalvanor.qgy.ui.my.MyActivitiesListActivity;
import com.jalvanor.qgy.ui.my.RedPackageListActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

/**
 * @ClassName: MessageClickListener
 * @Description: 信息点击监听类
 */
class MessageClickListener implements View.OnClickListener {
    private final MyMessageAdapter.MessageViewHolder holder;

    MessageClickListener(MyMessageAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Object object = view.getTag(R.id.my_message);

        if (object instanceof MyMessage) {
            MyMessage message = (MyMessage) object;
            // 跳转
            if ("1".equals(message.getMsgType())) {// 交易信息->退货查询
                Bundle args = new Bundle();
                AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, args, ReturnGoodsQueryActivity.class);
            } else if ("2".equals(message.getMsgType())) {// 红包信息->我的红包页面
                AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, null, RedPackageListActivity.class);
            } else if ("3.1.1".equals(message.getMsgType()) || "3.1.2".equals(message.getMsgType())) { // 跳转到活动详情
                Bundle args = new Bundle();
                args.putString("activity_id", message.getMsgReferenceId());
                AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, args, ActivitiesDetailActivity.class);
            } else if ("3.2".equals(message.getMsgType())) {// 跳转到我的活动列表
                AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, null, MyActivitiesListActivity.class);
            }

            // These steps run for every type, including ones that open no screen, so any tap
            // clears the unread state.
            message.setIsReaded("1");
            holder.adapter.messageStore.updateMessageReadStatus(message);// 更新信息为已读
            holder.flagView.setVisibility(View.GONE);
            holder.adapter.notifyDataSetChanged();

            Intent intent = new Intent();
            intent.setAction("readedMessageAction");
            holder.adapter.mActivity.sendBroadcast(intent);
        }
    }
}
