/*
 * Turns a follow-button tap into a follow-state change on the activity, sending "2" for a fan
 * whose isFriend is 1 and "1" otherwise.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

import com.jalvanor.qgy.entity.FansListEntity;

class FollowButtonClickListener implements View.OnClickListener {
    final FansListActivity.FansAdapter adapter;
    final FansListEntity.DataBean.RetListBean bean;

    FollowButtonClickListener(FansListActivity.FansAdapter fansAdapter, FansListEntity.DataBean.RetListBean retListBean) {
        adapter = fansAdapter;
        bean = retListBean;
    }

    @Override
    public void onClick(View view) {
        // Any value other than 1, such as 2 or 0, counts as not followed and sends "1".
        if (bean.getIsFriend() == 1) {
            adapter.activity.changeFollowState(bean, "2");
        } else {
            adapter.activity.changeFollowState(bean, "1");
        }
    }
}
