/*
 * Receives the status-detail response for DynamicDetailActivity and writes the result straight
 * into the activity's fields and views. onResponse casts the response to DynamicDetailEntity and
 * hands it to handleDetail, which branches on the response code. An error response only removes
 * the progress dialog. On success the status is stored and rendered, the settings dialog is
 * rebuilt, and the comment list gets a new CommentAdapter.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.app.Activity;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.CommentListEntity;
import com.jalvanor.qgy.entity.DynamicDetailEntity;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;

import java.util.ArrayList;
import java.util.List;

class DynamicDetailCallback implements BaseRequest.ResponseListener {
    final DynamicDetailActivity activity;

    DynamicDetailCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        //动态详情返回
        DynamicDetailEntity dynamicDetailEntity = (DynamicDetailEntity)response;
        handleDetail(dynamicDetailEntity);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A network failure shows the user no message; it only dismisses the progress dialog.
        activity.removeProgressDialog();
    }

    public void handleDetail(DynamicDetailEntity detailEntity) {
        // Codes are compared as strings, so getCode() must not be null. Any code other than "1",
        // "-1" or "1011" skips every branch and only dismisses the progress dialog below.
        if (detailEntity.getCode().equals("1")) {
            //填充内容
            activity.mStatusBean = detailEntity.getData().getStatus();
            activity.fillStatusViews();
            // Delete or report now follows the loaded status's owner.
            activity.initSettingDialog();
            // 填充评论,如果评论为空,添加一条空数据
            if (null == detailEntity.getData().getCommentList() ||
                    detailEntity.getData().getCommentList().size() == 0) {
                // A null or empty list is replaced by a list holding one blank comment, passed
                // with the flag true, so the list view still has one row.
                CommentListEntity.DataBean.ComentListBean cellItem = new CommentListEntity.DataBean.ComentListBean();
                List<CommentListEntity.DataBean.ComentListBean> emptyList = new ArrayList<>();
                emptyList.add(cellItem);
                activity.mCommentAdapter = activity.new CommentAdapter(emptyList, activity, true);
                activity.mCommontList.setAdapter(activity.mCommentAdapter);
            } else {
                // Here the server's list is kept in mCommentList and shared with the adapter; the
                // empty case above leaves mCommentList as it was.
                activity.mCommentList = detailEntity.getData().getCommentList();
                activity.mCommentAdapter = activity.new CommentAdapter(activity.mCommentList, activity, false);
                activity.mCommontList.setAdapter(activity.mCommentAdapter);

            }
        } else if (detailEntity.getCode().equals("-1")) {
            activity.showToast(detailEntity.getMessage(), Toast.LENGTH_SHORT);
        } else if (detailEntity.getCode().equals("1011")) {
            LoginHelper.showOfflineLoginDialog((Activity) activity, (PreviewListener) null);
            activity.showToast(activity.getString(R.string.wdl), Toast.LENGTH_SHORT);
        }
        // Runs after every branch, unknown codes included, so the progress dialog is dismissed
        // whatever the code.
        activity.removeProgressDialog();
    }
}
