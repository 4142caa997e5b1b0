/*
 * Opens the screen for a tapped message, chosen by its msgType: "1" goes to
 * ReturnGoodsQueryActivity, "2" to RedPackageListActivity and "3.2" to MyActivitiesListActivity.
 * Types "3", "3.1.1" and "3.1.2" are only logged, and any other type does nothing.
 */
package com.jalvanor.qgy.ui.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.MyMessage;
import com.jalvanor.qgy.ui.goods.ReturnGoodsQueryActivity;

/**
 * 行点击事件
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MyMessageActivity activity;

    MessageItemClickListener(MyMessageActivity myMessageActivity) {
        this.activity=myMessageActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the shared AppState.messageList, so the list view must show
        // that list in the same order or the wrong message is opened.
        MyMessage msg= AppState.messageList.get(position);
        // msgType is compared with exact strings, so "3.1" matches nothing, and a null msgType
        // throws here.
        if(msg.getMsgType().equals("1")){//退款退货
            Intent intent=new Intent(activity,ReturnGoodsQueryActivity.class);
            activity.startActivity(intent);
        }
        else if(msg.getMsgType().equals("2")){//优惠活动
            Intent intent=new Intent(activity,RedPackageListActivity.class);
            activity.startActivity(intent);
        }
        else if(msg.getMsgType().equals("3")){
            Log.d(activity.TAG, "onItemClick:"+msg.getMsgType());
        }
        else if(msg.getMsgType().equals("3.1.1")){
            Log.d(activity.TAG, "onItemClick:"+msg.getMsgType());
        }
        else if(msg.getMsgType().equals("3.1.2")){
            Log.d(activity.TAG, "onItemClick:"+msg.getMsgType());
        }
        else if(msg.getMsgType().equals("3.2")){
            Intent intent=new Intent(activity,MyActivitiesListActivity.class);
            activity.startActivity(intent);
        }
    }
}
