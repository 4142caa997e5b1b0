/*
 * Handles the server reply to a comment-list request for DynamicDetailActivity by writing straight
 * into that activity's fields. The constructor fixes which kind of load the reply belongs to.
 * handleResponse then rebuilds the adapter, prepends to the shared mCommentList or appends to it.
 * On every outcome the pull-to-refresh state is ended and the progress dialog is removed. Errors
 * go through onErrorResponse, which clears the comment-changed flag and only ends the loading
 * indicators.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.CommentListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

import java.util.ArrayList;

class CommentLoadCallback implements BaseRequest.ResponseListener {
    final DynamicDetailActivity activity;
    // "1": first page, "2": next page, "3": newer comments prepended
    final String loadType;
    /**
     * Second user notified, after the status owner, when a first-page reload follows a comment
     * change.
     */
    final String targetUserId;

    CommentLoadCallback(DynamicDetailActivity activity, String loadType, String targetUserId) {
        this.activity = activity;
        this.loadType = loadType;
        this.targetUserId = targetUserId;
    }

    /**
     * The cast expects the request to deliver a CommentListEntity; any other object throws
     * ClassCastException here.
     */
    public void onResponse(Object o) {
        this.handleResponse((CommentListEntity) o);

    }

    public void onErrorResponse(VolleyError error) {
        this.activity.removeProgressDialog();
        this.activity.mCommentChanged = false;
        this.finishLoading();
    }

    /**
     * Ends the refresh state and, for a next-page load only, passes true as the second argument,
     * as after a page that did arrive, whereas an empty page passes false.
     */
    private void finishLoading() {
        this.activity.mPtrFrameLayout.refreshComplete();
        if(this.loadType.equals("2")) {
            this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }

    public void handleResponse(CommentListEntity entity) {
        // Only code "1" touches the list. "-1" shows the server message. Any other code only
        // ends the loading indicators and closes the progress dialog below.
        if(entity.getCode().equals("1")) {
            if(this.loadType.equals("1")) {
                // A null or empty list goes to the placeholder branch, which also resets the
                // list and the count views.
                if(entity.getData().getCommentList() != null && entity.getData().getCommentList().size() != 0) {
                    // The response list itself becomes mCommentList, so later "2" and "3" loads
                    // add to it in place.
                    this.activity.mCommentList = entity.getData().getCommentList();
                    this.activity.mCommentAdapter = this.activity.new CommentAdapter(this.activity.mCommentList, this.activity, false);
                    this.activity.mCommontList.setAdapter(this.activity.mCommentAdapter);


                    this.activity.mCommentCount.setText("" + entity.getData().getCommentSize());
                    this.activity.updateCounts(entity.getData().getCommentSize(), entity.getData().getSupportNum(), entity.getData().getViewNum());

                } else {
                    // an empty placeholder item when there are no comments
                    ArrayList placeholderList = new ArrayList();
                    placeholderList.add(new CommentListEntity.DataBean.ComentListBean());
                    // mCommentList is a fresh empty list, separate from the one-item list handed
                    // to the adapter, so the placeholder never counts as a comment.
                    this.activity.mCommentList = new ArrayList();
                    this.activity.mCommentCount.setText("" + entity.getData().getCommentSize());
                    this.activity.updateCounts(entity.getData().getCommentSize(), entity.getData().getSupportNum(), entity.getData().getViewNum());
                    // The third argument is true only in this branch, where the adapter gets the
                    // placeholder list.
                    this.activity.mCommentAdapter = this.activity.new CommentAdapter(placeholderList, this.activity, true);
                    this.activity.mCommontList.setAdapter(this.activity.mCommentAdapter);
                }

                // Runs only after a comment change. The new count is broadcast with mFrom and the
                // status id, then notifyStatusOwner runs for the status's user and for
                // targetUserId. Clearing the flag keeps the next reload from repeating this.
                if(this.activity.mCommentChanged) {
                    this.activity.sendCommentNumBroadcast(this.activity.mFrom, this.activity.mStatusBean.getStatusId(), entity.getData().getCommentSize());
                    this.activity.notifyStatusOwner(this.activity.mStatusBean.getUserId(), entity.getData().getCommentSize());
                    this.activity.notifyStatusOwner(this.targetUserId, entity.getData().getCommentSize());
                    this.activity.mCommentChanged = false;
                }
            } else if(this.loadType.equals("3")) {
                // Prepends at index 0: with [A, B] shown and [X] returned, the list becomes [X, A,
                // B].
                this.activity.mCommentList.addAll(0, entity.getData().getCommentList());
                this.activity.mCommentAdapter.notifyDataSetChanged();
                this.activity.updateCounts(entity.getData().getCommentSize(), entity.getData().getSupportNum(), entity.getData().getViewNum());
            } else if(this.loadType.equals("2")) {
                // A null or empty page ends load-more with false as the second argument. A
                // non-empty one is appended after the existing comments and keeps true.
                if(entity.getData().getCommentList() == null || entity.getData().getCommentList().size() == 0) {
                    this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                } else {
                    this.activity.mCommentList.addAll(entity.getData().getCommentList());
                    this.activity.mCommentAdapter.notifyDataSetChanged();
                    this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                }
            }

            // The success path ends the refresh here itself, because finishLoading below runs only
            // for other codes.
            this.activity.mPtrFrameLayout.refreshComplete();
        } else if(entity.getCode().equals("-1")) {
            this.activity.mCommentChanged = false;
            this.activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }

        // Covers "-1" and any unknown code, so those still stop the refresh and load-more
        // indicators.
        if(!entity.getCode().equals("1")) {
            this.finishLoading();
        }
        this.activity.removeProgressDialog();
    }
}
