/*
 * Shows one user's profile page: avatar, name, city, phone, counts of dynamics, follows and fans,
 * and an image grid, with follow and chat buttons. initData reads the user id from the intent
 * extra, shows a loading dialog and requests the page through DynamicService with a
 * UserPageResponseListener. It then adjusts the views if the id belongs to the signed-in user.
 * onClick depends on userPageData, which this class only reads, and ignores every click until it
 * is set. Follow and chat require login through isLoging, and a successful login result re-runs
 * updateOwnerViews.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.GetUserPageEntity;
import com.jalvanor.qgy.service.api.DynamicService;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.dynamic.chat.ChatActivity;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.ImageUtil;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class UserPageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The value stored under this key is the user id that is passed to queryUserHome and compared
     * with the signed-in user's id.
     */
    private static final String EXTRA_DYNAMIC_ID = "dynamicId";
    private static final int REQUEST_LOGIN = 51;
    private static final int REQUEST_CODE_OTHER = 68;
    private DynamicService userService;
    @Bind(R.id.fans_count)
    TextView mFansCount;
    @Bind(R.id.focus_btn)
    TextView mFocusBtn;
    @Bind(R.id.chat_btn)
    TextView mChatBtn;
    @Bind(R.id.dynamic_count)
    TextView mDynamicCount;
    @Bind(R.id.focus_count)
    TextView mFocusCount;
    @Bind(R.id.head_iamge_view)
    ImageView mHeadImage;
    @Bind(R.id.show_my_city)
    TextView mCityName;
    @Bind(R.id.show_my_nick_name)
    TextView mNikeName;
    @Bind(R.id.show_my_phone)
    TextView mPhoneName;
    @Bind(R.id.dynamic_images)
    GridView mGridView;
    @Bind(R.id.dynamic_layout)
    LinearLayout mDynamicLayout;
    @Bind(R.id.focus_layout)
    LinearLayout mFocusLayout;
    @Bind(R.id.fans_layout)
    LinearLayout mFansLayout;
    private String id;
    Dialog mLoadingDialog;
    GetUserPageEntity.DataBean userPageData;
    List<String> imageUrls = new ArrayList<>();
    // The status of each thumbnail in imageUrls, at the same index.
    List<String> imageStatusIds = new ArrayList<>();
    ImageGridAdapter imageAdapter;

    /**
     * Callers pass the user id here; initData reads it back under EXTRA_DYNAMIC_ID.
     */
    public static Intent createIntent(Context context, String dynamicId) {
        Intent intent = new Intent(context, UserPageActivity.class);
        intent.putExtra(EXTRA_DYNAMIC_ID, dynamicId);
        return intent;
    }

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_user_page);
        // Fills every @Bind field through UserPageActivity$$ViewBinder. It must run after
        // setMyContentView so the views exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        userService = new DynamicService();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            id = bundle.getString(EXTRA_DYNAMIC_ID);
        }
        mLoadingDialog = DialogUtils.showLoadingDialog(this);
        loadUserPage(id, "");
        updateOwnerViews();
    }

    private void updateOwnerViews() {
        String currentUserId = AppPreferences.getInstance().getUserId(this);
        // id must be non-null here. When it matches the stored user id, the follow and chat
        // buttons are hidden and the three counter labels switch to the own-page strings. This
        // assumes the first child of each counter layout is a TextView.
        if (id.equals(currentUserId)) {
            mFocusBtn.setVisibility(View.GONE);
            mChatBtn.setVisibility(View.GONE);
            ((TextView)mDynamicLayout.getChildAt(0)).setText(R.string.wddt);
            ((TextView)mFansLayout.getChildAt(0)).setText(R.string.wdfs);
            ((TextView)mFocusLayout.getChildAt(0)).setText(R.string.wdgz);
        }
    }

    final void loadUserPage(String id, String time) {
        // Each call builds a new UserPageResponseListener that receives this activity and the same
        // id that was requested.
        userService.queryUserHome(id, time, new UserPageResponseListener(this, id));
    }

    @Override
    protected void setListener() {
        mDynamicLayout.setOnClickListener(this);
        mFansLayout.setOnClickListener(this);
        mFocusLayout.setOnClickListener(this);
        mFocusBtn.setOnClickListener(this);
        mChatBtn.setOnClickListener(this);
        mHeadImage.setOnClickListener(this);
        mGridView.setOnItemClickListener(new UserPageItemClickListener(this));
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.grzy);
    }

    @Override
    public void onClick(View view) {
        // Every button, the avatar included, does nothing until userPageData has been assigned,
        // because each case below reads from it.
        if (null == userPageData) {
            return;
        }
        switch (view.getId()) {
            case R.id.head_iamge_view:
                ArrayList<String> imagesPath = new ArrayList<>();
                imagesPath.add(userPageData.getUserInfo().getHeadUrl());
                // Opens the single head image in the network image viewer at index 0.
                startActivity(ViewPagerActivity.newNetworkIntent(this, imagesPath, 0));
                break;
            case R.id.focus_btn:
                if (isLoging(REQUEST_LOGIN, UserPageActivity.this)) {
                    // The button's current text decides the request: text equal to R.string.jgz
                    // sends type "1", and any other text sends type "2".
                    if (mFocusBtn.getText().equals(getString(R.string.jgz))) {
                        changeFocus("1");
                    } else {
                        changeFocus("2");
                    }
                }
                break;
            case R.id.chat_btn:
                if (isLoging(REQUEST_LOGIN, UserPageActivity.this)) {
                    // Both chat identities use the MD5 hex of a user id as the EaseUser name,
                    // while setUserId keeps the raw id.
                    EaseUser me = new EaseUser(Md5Util.md5Hex(AppPreferences.getInstance().getUserId(UserPageActivity.this)));
                    EaseUser friend = new EaseUser(Md5Util.md5Hex(userPageData.getUserInfo().getUuid()));
                    me.setAvatar(AppPreferences.getInstance().getUserHeadPortrait(UserPageActivity.this));
                    me.setNick(AppPreferences.getInstance().getUserNickname(UserPageActivity.this));
                    me.setUserId(AppPreferences.getInstance().getUserId(UserPageActivity.this));

                    friend.setUserId(userPageData.getUserInfo().getUuid());
                    friend.setAvatar(userPageData.getUserInfo().getHeadUrl());
                    friend.setNick(userPageData.getUserInfo().getNickName());
                    startActivity(ChatActivity.createIntent(this, me, friend));
                }

                break;
            case R.id.dynamic_layout:
                startActivity(MyShowActivity.newIntent(this, userPageData.getUserInfo().getUuid()));
                break;
            case R.id.focus_layout:
                // The follow list opens only when getFriendSize() is non-zero; with zero the click
                // does nothing.
                if(userPageData.getFriendSize()!=0) {
                    startActivity(FansListActivity.createIntent(this, FansListActivity.TYPE_FOLLOW,
                            userPageData.getUserInfo().getUuid()));
                }
                break;
            case R.id.fans_layout:
                // Likewise, the fans list opens only when getFollowerSize() is non-zero.
                if(userPageData.getFollowerSize()!=0) {
                    startActivity(FansListActivity.createIntent(this, FansListActivity.TYPE_FANS,
                            userPageData.getUserInfo().getUuid()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN:
                // Only a successful login refreshes the owner views. The follow or chat action
                // that led to the login is not repeated, so the user has to tap again.
                if (resultCode == RESULT_OK) {
                    updateOwnerViews();
                }
                break;
        }
    }

    private void changeFocus(String type) {
        showProgressDialog(R.string.qsh);
        // Uses the uuid from the loaded page, so it can run only after userPageData is set, which
        // the early return in onClick ensures.
        userService.followUser(userPageData.getUserInfo().getUuid(), type, new FocusToggleResponseListener(this));
    }

    class ImageGridAdapter extends BaseListAdapter<String> {
        public ImageGridAdapter(List<String> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a layout is inflated only when no convertView is offered, with
            // attachToRoot false so the grid adds the row itself.
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.user_page_grid_item, parent, false);
            }
            ImageView image = (ImageView) findView(convertView, R.id.item_iamge);
            String url = getItem(position) == null ? null : getItem(position);
            // A null url skips the image request and returns the row as it is.
            if (null != url) {
                ImageUtil.displayDynamicImage(image, url, 80f);
            }
            return convertView;
        }
    }
}
