/*
 * Fills the user page from the server's profile response. On code "1" it stores the data, styles
 * the focus button from the friend flag, shows avatar, city, nickname, masked phone and three
 * counts, then builds the thumbnail grid from the status list. Code "-1" shows the server message,
 * and "1011" opens the offline login dialog whose callback reloads the page for the same user id.
 * The loading dialog is dismissed on every path, network errors included.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.DynamicListEntity;
import com.jalvanor.qgy.entity.GetUserPageEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.ImageUtil;

import java.util.Iterator;

class UserPageResponseListener implements BaseRequest.ResponseListener {
    final UserPageActivity activity;
    final String userId;

    UserPageResponseListener(UserPageActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onResponse(Object response) {
        handleUserPage((GetUserPageEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    public void handleUserPage(GetUserPageEntity entity) {
        if (entity.getCode().equals("-1")) {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        } else if ("1".equals(entity.getCode())) {
            activity.userPageData = entity.getData();
            GetUserPageEntity.DataBean.UserInfoBean userInfo = activity.userPageData.getUserInfo();
            // getIsFriend() must be non-null; "1" gives the ygz label on the default background,
            // anything else the red jgz style.
            if (activity.userPageData.getIsFriend().equals("1")) {
                activity.mFocusBtn.setText(R.string.ygz);
                activity.mFocusBtn.setBackgroundResource(R.drawable.default_btn);
                activity.mFocusBtn.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                activity.mFocusBtn.setText(R.string.jgz);
                activity.mFocusBtn.setBackgroundResource(R.drawable.circle_list_red_bg);
                activity.mFocusBtn.setTextColor(activity.getResources().getColor(R.color.red_color));
            }
            ImageUtil.displayImageWithSize(activity.mHeadImage, userInfo.getHeadUrl(), AppCommonUtils.scaleToPx(70.0F));
            activity.mCityName.setText(userInfo.getCityName());
            activity.mNikeName.setText(userInfo.getNickName());
            // Keeps characters 0 to 2 and 7 to 10 and masks the middle, e.g. 13812345678 becomes
            // 138****5678; a number shorter than 11 characters makes substring throw.
            activity.mPhoneName.setText(userInfo.getPhoneNum().substring(0, 3) + "****" + userInfo.getPhoneNum().substring(7, 11));
            activity.mDynamicCount.setText(activity.userPageData.getStatusSize() + "");
            activity.mFansCount.setText(activity.userPageData.getFollowerSize() + "");
            activity.mFocusCount.setText(activity.userPageData.getFriendSize() + "");
            // The grid is hidden when getStatusSize() is zero, judged by that count rather than by
            // the list itself.
            if (activity.userPageData.getStatusSize() == 0) {
                activity.mGridView.setVisibility(View.GONE);
            } else {
                activity.mGridView.setVisibility(View.VISIBLE);
                DynamicListEntity.DataBean.StatusListBean bean;
                for (Iterator iterator = activity.userPageData.getStatusList().iterator(); iterator.hasNext(); ) {
                    bean = (DynamicListEntity.DataBean.StatusListBean) iterator.next();
                    // Type "1" statuses add their first small image, only when they have one; type
                    // "2" add their video cover; other types are skipped. Urls and ids are
                    // appended in pairs, so a grid position matches the same index in
                    // imageStatusIds.
                    if (bean.getStatusReleaseType().equals("1")) {
                        if (bean.getStatusSmallImgs().size() != 0) {
                            activity.imageUrls.add(bean.getStatusSmallImgs().get(0).toString());
                            activity.imageStatusIds.add(bean.getStatusId());
                        }
                    } else if (bean.getStatusReleaseType().equals("2")) {
                        activity.imageUrls.add(bean.getStatusVideoImg());
                        activity.imageStatusIds.add(bean.getStatusId());
                    }
                }
                // The lists are appended to and never cleared here, so a second successful
                // response adds its thumbnails after the first ones.
                activity.imageAdapter = activity.new ImageGridAdapter(activity.imageUrls, activity);
                activity.mGridView.setAdapter(activity.imageAdapter);
            }
        } else if ("1011".equals(entity.getCode())) {
            LoginHelper.showOfflineLoginDialog(activity, new UserPageRetryCallback(this));
        }
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }
}
