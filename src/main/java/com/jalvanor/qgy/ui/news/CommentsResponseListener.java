/*
 * Applies the result of a comment-list request to NewsCommentListActivity, with requestType
 * choosing how. "1" replaces the whole list and installs a fresh adapter. "2" appends a further
 * page to the existing list and adapter. Every response path and the error path dismiss the
 * loading dialog. Every path except a non-"1" response code also completes the pull-to-refresh
 * indicator.
 */
package com.jalvanor.qgy.ui.news;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.NewsCommentListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

class CommentsResponseListener implements BaseRequest.ResponseListener {

    final NewsCommentListActivity activity;
    final String requestType;

    CommentsResponseListener(NewsCommentListActivity activity, String requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((NewsCommentListEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.mPtrFrameLayout.refreshComplete();
        activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    public void handleResponse(NewsCommentListEntity response) {
        if (response.getCode().equals("1")) {
            if (requestType.equals("1")) {
                // The server list replaces the activity's list object, so the new adapter and
                // later load-more appends share this list.
                activity.comments = response.getData().getCommentList();
                if (activity.comments != null && activity.comments.size() != 0) {
                    activity.commentAdapter = activity.new CommentAdapter(activity.comments, activity, false);
                    activity.mListView.setAdapter(activity.commentAdapter);
                } else {
                    // 空数据
                    activity.commentAdapter = activity.new CommentAdapter(activity.comments, activity, true);
                    activity.mListView.setAdapter(activity.commentAdapter);
                }
                activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);

            } else if (requestType.equals("2")) {
                // For a further page, the second loadMoreFinish flag is false only when the page
                // came back empty. Otherwise the items are appended in place and the adapter is
                // notified.
                if (response.getData().getCommentList().size() == 0) {
                    activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                } else {
                    activity.comments.addAll(response.getData().getCommentList());
                    activity.commentAdapter.notifyDataSetChanged();
                    activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                }
            }
            activity.mPtrFrameLayout.refreshComplete();
        } else {
            // A non-"1" code only shows the server message and leaves the refresh and load-more
            // state as they are.
            activity.showToast(response.getMessage(), Toast.LENGTH_SHORT);
        }

        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

}
