/*
 * Applies a page of comments to ActivitiesCommentListActivity, with loadType deciding whether the
 * reply starts the list afresh or extends it. A fresh load builds a new CommentListAdapter over
 * the activity's commentList, passing true when the list is empty. A further page appends to the
 * same list and notifies the adapter. The loading dialog closes after any server reply or network
 * error.
 */
package com.jalvanor.qgy.ui.activitis;

import android.widget.Toast;

import com.jalvanor.qgy.entity.NewsCommentListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

import java.util.ArrayList;

class CommentListResponseListener implements BaseRequest.ResponseListener {
    final ActivitiesCommentListActivity activity;
    final String loadType;

    /**
     * str is the load type chosen by the caller. Only "1" and "2" are acted on; any other value
     * leaves the list untouched but still completes the refresh.
     */
    CommentListResponseListener(ActivitiesCommentListActivity activity, String str) {
        this.activity = activity;
        this.loadType = str;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((NewsCommentListEntity) obj);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.activity.mPtrFrameLayout.refreshComplete();
        this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }

    public void handleResponse(NewsCommentListEntity newsCommentListEntity) {
        if (newsCommentListEntity.getCode().equals("1")) {
            // "1" replaces the list, "2" appends the next page
            if (this.loadType.equals("1")) {
                // The server list replaces the activity's list outright; a null list is kept as an
                // empty one.
                this.activity.commentList = newsCommentListEntity.getData().getCommentList();
                if (this.activity.commentList == null) {
                    this.activity.commentList = new ArrayList<>();
                }
                if (this.activity.commentList == null || this.activity.commentList.size() == 0) {
                    this.activity.commentAdapter = this.activity.new CommentListAdapter(this.activity.commentList, this.activity, true);
                    this.activity.mListView.setAdapter(this.activity.commentAdapter);
                } else {
                    this.activity.commentAdapter = this.activity.new CommentListAdapter(this.activity.commentList, this.activity, false);
                    this.activity.mListView.setAdapter(this.activity.commentAdapter);
                }
                this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
            } else if (this.loadType.equals("2")) {
                if (newsCommentListEntity.getData().getCommentList() == null || newsCommentListEntity.getData().getCommentList().size() == 0) {
                    // The second argument tells the load-more container whether more pages may
                    // follow. An empty or missing page passes false and ends paging, while a
                    // non-empty page or a fresh load passes true.
                    this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                } else {
                    // This appends to the same list object the current adapter was built over, so
                    // notifyDataSetChanged shows the new rows.
                    this.activity.commentList.addAll(newsCommentListEntity.getData().getCommentList());
                    this.activity.commentAdapter.notifyDataSetChanged();
                    this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                }
            }
            this.activity.mPtrFrameLayout.refreshComplete();
        } else {
            // A code other than "1" shows the server message and skips refreshComplete, leaving
            // the pull-to-refresh header as it was.
            this.activity.showToast(newsCommentListEntity.getMessage(), Toast.LENGTH_SHORT);
        }
        DialogUtils.dismissDialog(this.activity.mLoadingDialog);
    }
}
