/*
 * Shows one user's profile header and a list of that user's status posts, optionally filtered by
 * status type. initView reads the user id from the launching intent, and initData shows a loading
 * dialog and calls loadData. loadData asks DynamicService for the list and hands the reply to
 * MyShowResponseListener, and bindUserInfo fills the header from userInfo. StatusAdapter renders
 * statusList, which ActionReceiver also edits in place when like, comment or delete broadcasts
 * arrive. Row taps go through ItemClickListener to the detail screen, liking via supportStatus,
 * sharing, type filtering through currentType, or a video download handed to playHandler.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.ShareManager;
import com.jalvanor.qgy.entity.DynamicListEntity;
import com.jalvanor.qgy.entity.GetMyShowEntity;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.service.api.DynamicService;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.CountdownHelper;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.FileUtil;
import com.jalvanor.qgy.utils.ImageUtil;
import com.jalvanor.qgy.utils.PermissionUtil;
import com.jalvanor.qgy.widget.BaseListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the click listener for the header image; see onClick.
 */
public class MyShowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built on the first playVideo call with a non-empty path and reused after that.
     */
    private com.orhanobut.dialogplus.DialogPlus videoDialog;
    /**
     * Created once in onResume and kept, so onDestroy can unregister the same instance.
     */
    private ActionReceiver receiver;

    /**
     * Static, and holds the activity only through a WeakReference, so a registered receiver does
     * not by itself keep the activity alive. Each of the three actions finds list entries by
     * comparing their status id with the EXTRA_STATUS_ID extra, and entries whose id is null never
     * match.
     */
    private static class ActionReceiver extends  BroadcastReceiver {

        private WeakReference<MyShowActivity> activityRef;

        public ActionReceiver(MyShowActivity activity)
        {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("BroadcastReceiver", action);
            MyShowActivity activity = activityRef.get();
            // A like from another screen marks every entry with the same id as liked and gives it
            // the broadcast count. The adapter redraws after each match.
            if ("action_send_update_praise_num_to_list".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    // The extra stored under EXTRA_STATUS_ID holds a status id, not a list index;
                    // entries are matched by that id.
                    String statusId = bundle.getString(DynamicDetailActivity.EXTRA_STATUS_ID);
                    int num = bundle.getInt(DynamicDetailActivity.EXTRA_NUM);
                    for (DynamicListEntity.DataBean.StatusListBean status : activity.statusList) {
                        if (status.getStatusId() != null && status.getStatusId().equals(statusId)) {
                            status.setStatusSupportFlag(1);  // 已点赞
                            status.setStatusSupportNum(num);  // 点赞数量
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if ("action_send_update_comment_num_to_list".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    String statusId = bundle.getString(DynamicDetailActivity.EXTRA_STATUS_ID);
                    int num = bundle.getInt(DynamicDetailActivity.EXTRA_NUM);
                    for (DynamicListEntity.DataBean.StatusListBean status : activity.statusList) {
                        if (status.getStatusId() != null && status.getStatusId().equals(statusId)) {
                            status.setStatusCommentNum(num);  // 评论数量
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if ("action_send_delete".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    String statusId = bundle.getString(DynamicDetailActivity.EXTRA_STATUS_ID);
                    // Removal waits until the loop ends, because removing from statusList during
                    // the for-each over it would throw ConcurrentModificationException. If several
                    // entries share the id, only the last match is removed.
                    DynamicListEntity.DataBean.StatusListBean deleteBean = null;
                    for (DynamicListEntity.DataBean.StatusListBean status : activity.statusList) {
                        if (status.getStatusId() != null && status.getStatusId().equals(statusId))
                            deleteBean = status;
                    }
                    if (deleteBean != null) {
                        activity.statusList.remove(deleteBean);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Filled by ButterKnife.bind in initView through MyShowActivity$$ViewBinder; every one of
     * these fields is null before that call.
     */
    @Bind(R.id.show_my_grid)ListView mListView;
    @Bind(R.id.head_iamge_view)ImageView mHeadImage;
    @Bind(R.id.show_my_city)TextView mCityName;
    @Bind(R.id.show_my_nick_name)TextView mNikeName;
    @Bind(R.id.show_my_phone)TextView mPhoneName;
    @Bind(R.id.show_my_comments)TextView mCommentCount;
    @Bind(R.id.collapsing_toolbar)CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.scroll_layout)NestedScrollView mScorllView;
    @Bind(R.id.main_content) CoordinatorLayout mPtrFrameLayout;

    Dialog mLoadingDialog;
    /**
     * Request codes checked in onActivityResult.
     */
    private static final int REQUEST_CODE_VIEW = 0x22;
    private static final int REQUEST_CODE_PUBLISH = 200;
    /**
     * Intent extra key shared by newIntent, which writes the user id, and initView, which reads
     * it.
     */
    private static final String USER_ID_EXTRA = "req_user_id";

    /**
     * Id of the user whose posts are listed. It stays null when the intent has no extras, and it
     * is passed unchanged to queryOtherStatusList.
     */
    private String userId;
    GetMyShowEntity.DataBean.UserInfoBean userInfo;
    /**
     * ActionReceiver changes or removes entries of this list directly and then calls
     * notifyDataSetChanged on adapter.
     */
    List<DynamicListEntity.DataBean.StatusListBean> statusList = new ArrayList<>();
    MyShowActivity.StatusAdapter adapter;

    int pendingPosition = -1;
    boolean firstLoad = true;
    /**
     * Type filter passed to each loadData call in this class. It starts as "all". A tap on a row's
     * type label replaces it with that type's id, and Up sets it back to "all".
     */
    private String currentType = "all";


    /**
     * One listener class serves every clickable part of a row. The constructor used decides which
     * fields are set, and onClick picks its action from the clicked view's id. Depending on the
     * constructor, targetValue holds a status id, a user id, a type id or a video URL.
     */
    class ItemClickListener implements View.OnClickListener {

        final MyShowActivity activity = MyShowActivity.this;
        String targetValue;
        TextView countView;
        private String typeName;
        int position;
        private DynamicListEntity.DataBean.StatusListBean status;

        public ItemClickListener() {
        }

        public ItemClickListener(String userId) {
            this.targetValue = userId;
        }

        public ItemClickListener(String image, String typeName) {
            this(image);
            this.typeName = typeName;
        }

        /**
         * Used for the like and share labels: targetValue gets the status id, and position indexes
         * statusList.
         */
        public ItemClickListener(String supportId, TextView countView, int position) {
            this(supportId);
            this.countView = countView;
            this.position = position;
        }

        public ItemClickListener(DynamicListEntity.DataBean.StatusListBean bean, TextView countView) {
            this.status = bean;
            this.countView = countView;
        }

        public ItemClickListener(DynamicListEntity.DataBean.StatusListBean bean, int position) {
            this.status = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dynamic_head_layout:
                case R.id.comment_count:
                    // Both the header area and the comment label open the detail screen for this
                    // row's status.
                    startActivityForResult(DynamicDetailActivity.createIntent(MyShowActivity.this, status, "arg_list"), 10000);
                    break;
                case R.id.praise_count:
                    // Sends the like action "3" for the status id held in targetValue, and passes
                    // along the label and row so the result can update them.
                    supportStatus(targetValue, countView, position, "3");
                    break;
                case R.id.share_count:
                    // Share reads the row's entry again from statusList by position. If the entry
                    // has no share URL, only a toast is shown.
                    if (statusList.get(position).getStatusShareUrl() == null) {
                        Toast.makeText(MyShowActivity.this, getString(R.string.zzfbqsh), Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    ShareInfo shareInfo = new ShareInfo();
                    // A missing share title falls back to a fixed string, and missing share
                    // content falls back to the post description. Image posts ("1") share their
                    // first small image, video posts ("2") share the video cover, and other types
                    // share no image.
                    shareInfo.setTitle(statusList.get(position).getStatusShareTitle() == null ? getString(R.string.fxtitle) : statusList.get(position).getStatusShareTitle());
                    shareInfo.setContent(statusList.get(position).getStatusShareContent() == null ? statusList.get(position).getStatusDescription() : statusList.get(position).getStatusShareContent());
                    if (statusList.get(position).getStatusReleaseType().equals("1")) {
                        shareInfo.setImgUrl(statusList.get(position).getStatusSmallImgs().get(0));
                    } else if (statusList.get(position).getStatusReleaseType().equals("2")) {
                        shareInfo.setImgUrl(statusList.get(position).getStatusVideoImg());
                    }
                    shareInfo.setUrl(statusList.get(position).getStatusShareUrl());
                    ShareManager.getInstance().showSharePopupWithHandler(MyShowActivity.this, shareInfo, null, mPtrFrameLayout, new Handler(new MyShowShareCallback(this)));
                    break;
                case R.id.type_text:
                    // Tapping a type label reloads the list filtered to that type id;
                    // onOptionsItemSelected handles leaving the filter.
                    currentType = targetValue;
                    loadData("", currentType);
                    break;
                case R.id.dynamic_video_layout:
                    // The download starts only when PermissionUtil.getRead returns true, and the
                    // video URL in targetValue is passed along with playHandler.
                    if (PermissionUtil.getRead(MyShowActivity.this,19))
                        FileUtil.downloadVideo(playHandler,targetValue);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Messages sent to this handler are processed by MyShowVideoCallback.
     */
    private Handler playHandler =  new Handler(new MyShowVideoCallback(this));

    /**
     * Renders each entry of statusList as a row. Listeners are set again on every bind because
     * convertView may be a recycled row that still carries another post's listeners.
     */
    public class StatusAdapter extends BaseListAdapter<DynamicListEntity.DataBean.StatusListBean> {
        public StatusAdapter(List<DynamicListEntity.DataBean.StatusListBean> statusList, Context context) {
            super(statusList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.dynamic_view, parent, false);
            }
            ImageView headImage = findView(convertView, R.id.dynamic_head_iamge);
            TextView nicknameText = findView(convertView, R.id.textView);
            TextView timeText = findView(convertView, R.id.time_text);
            TextView typeText = findView(convertView, R.id.type_text);
            TextView descText = findView(convertView, R.id.desc_text);
            TextView browseText = findView(convertView, R.id.browse_text);
            TextView addressText = findView(convertView, R.id.dynamic_address);
            TextView commentText = findView(convertView, R.id.comment_count);
            TextView praiseText = findView(convertView, R.id.praise_count);
            TextView shareText= findView(convertView, R.id.share_count);
            FrameLayout imagesLayout = findView(convertView, R.id.iamges_layout);
            FrameLayout videoLayout = findView(convertView, R.id.dynamic_video_layout);
            ImageView videoImage = findView(convertView, R.id.video_one_iamge);
            LinearLayout dynamicHeadLayout = findView(convertView, R.id.dynamic_head_layout);
            TextView nubTv = findView(convertView,R.id.photos_count);
            GridView photoGird = findView(convertView, R.id.photos_view);
            final DynamicListEntity.DataBean.StatusListBean bean = (getItem(position) == null) ? null : getItem(position);
            if (null != bean) {
                ImageUtil.displayImageWithSize(headImage, bean.getHeadUrl(), 40);
                nicknameText.setText(bean.getNickName());
                timeText.setText(CountdownHelper.formatTimeAgo(bean.getStatusReleaseTimes()));
                // An empty type name hides the label. Otherwise the label is set back to VISIBLE,
                // because a recycled row may have it hidden.
                if (TextUtils.isEmpty(bean.getStatusType().getStatusTypeName())) {
                    typeText.setVisibility(View.GONE);
                } else {
                    typeText.setText(bean.getStatusType().getStatusTypeName());
                    typeText.setVisibility(View.VISIBLE);
                }

                descText.setText(bean.getStatusDescription());
                // Only an exact empty string shows the fallback text, in gray with the first
                // location icon. Any other value is shown in red with the second icon.
                if ("".equals(bean.getStatusGpsCity())) {
                    addressText.setText(R.string.wz);
                    addressText.setTextColor(getResources().getColor(R.color.gray_color));
                    addressText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_show_iocationicon0), null, null, null);
                } else {
                    addressText.setText(bean.getStatusGpsCity());
                    addressText.setTextColor(getResources().getColor(R.color.red_color));
                    addressText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_show_iocationicon1), null, null, null);
                }
                browseText.setText(bean.getStatusViewNum() + "");
                commentText.setText(bean.getStatusCommentNum() + "");
                praiseText.setText(bean.getStatusSupportNum() + "");
                shareText.setText(bean.getStatusShareNum() + "");
                // Liked posts (flag 1) show the filled thumb and stop taking taps, while unliked
                // posts (flag 0) show the empty thumb and accept them.
                if (bean.getStatusSupportFlag() == 1) {
                    praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_show_thumb1, 0, 0, 0);  // 已点赞
                    praiseText.setClickable(false);
                } else if (bean.getStatusSupportFlag() == 0) {
                    praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_show_thumb0, 0, 0, 0);  // 未点赞
                    praiseText.setClickable(true);
                }
                if (bean.getStatusReleaseType().equals("1")) {
                    videoLayout.setVisibility(View.GONE);
                    imagesLayout.setVisibility(View.VISIBLE);
                    List<String> photoList = new ArrayList<>();
                    // Show at most three thumbnails and the total count
                    if (bean.getStatusSmallImgs().size() > 3) {
                        nubTv.setVisibility(View.VISIBLE);
                        nubTv.setText(bean.getStatusSmallImgs().size() + "");
                        photoList.add(bean.getStatusSmallImgs().get(0));
                        photoList.add(bean.getStatusSmallImgs().get(1));
                        photoList.add(bean.getStatusSmallImgs().get(2));
                    } else {
                        nubTv.setVisibility(View.GONE);
                        for (String img : bean.getStatusSmallImgs()) {
                            photoList.add(img);
                        }
                    }
                    photoGird.setAdapter(new DynamicFragment.PhotoAdapter(photoList, MyShowActivity.this));
                } else if (bean.getStatusReleaseType().equals("2")) {
                    videoLayout.setVisibility(View.VISIBLE);
                    imagesLayout.setVisibility(View.GONE);
                    ImageUtil.displayDynamicImage(videoImage, bean.getStatusVideoImg(), 110);
                    // The row's video URL becomes targetValue, used by the dynamic_video_layout
                    // case in onClick.
                    videoLayout.setOnClickListener(new ItemClickListener(bean.getStatusVideoUrl()));
                }
                // When a status has no id, its row's click listeners are cleared so a recycled
                // view does not act on behalf of another post.
                if (bean.getStatusId() != null) {
                    dynamicHeadLayout.setOnClickListener(new ItemClickListener(bean, position));
                    praiseText.setOnClickListener(new ItemClickListener(bean.getStatusId(), praiseText, position));
                    // Needed again because setOnClickListener makes the view clickable, which
                    // undoes the setClickable(false) above.
                    if (bean.getStatusSupportFlag() == 1)
                        praiseText.setClickable(false);
                    commentText.setOnClickListener(new ItemClickListener(bean, position));
                    shareText.setOnClickListener(new ItemClickListener(bean.getStatusId(), shareText, position));
                    headImage.setOnClickListener(new ItemClickListener(bean.getUserId()));
                    // targetValue becomes the type id, which onClick then stores in currentType.
                    typeText.setOnClickListener(new ItemClickListener(bean.getStatusType().getStatusTypeId(), bean.getStatusType().getStatusTypeName()));
                } else {
                    dynamicHeadLayout.setOnClickListener(null);
                    praiseText.setOnClickListener(null);
                    commentText.setOnClickListener(null);
                    headImage.setOnClickListener(null);
                    shareText.setOnClickListener(null);
                }
                // Set for every non-null bean, so thumbnail taps reach MyShowImageClickListener
                // together with this row's bean.
                photoGird.setOnItemClickListener(new MyShowImageClickListener(this, bean));
            }
            return convertView;
        }
    }

    /**
     * Messages sent to this handler are processed by MyShowLoadingDismissCallback.
     */
    Handler dataHandler = new Handler(new MyShowLoadingDismissCallback(this));

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_show_my);
        // Must run right after the layout is set and before any @Bind field is read.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle)
            userId = bundle.getString(USER_ID_EXTRA);
        // Replaced by the user's nickname once bindUserInfo runs.
        collapsingToolbar.setTitle("~");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
    }

    @Override
    protected void initData() {
        // The dialog is shown before the first request, which starts with an empty page token and
        // the current filter.
        mLoadingDialog = DialogUtils.showLoadingDialog(this);
        loadData("", currentType);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {
            // Up leaves a type filter first: with a filter active it reloads under "all", and it
            // closes the screen only when the filter is already "all".
            case android.R.id.home:
                if (currentType.equals("all"))
                    finish();
                else {
                    currentType = "all";
                    loadData("", currentType);
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Stores the user id under the key that initView reads it from.
     */
    public static Intent newIntent(Context context, String userId) {
        Intent intent = new Intent(context, MyShowActivity.class);
        intent.putExtra(USER_ID_EXTRA, userId);
        return intent;
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new MyShowItemClickListener(this));
        mHeadImage.setOnClickListener(this);
        mScorllView.setOnScrollChangeListener(new MyShowScrollListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        // The receiver is created once and reused, and each call registers it for the three
        // actions with separate filters. In onDestroy, a single unregisterReceiver call removes
        // all registrations of that receiver.
        if (receiver == null)
            receiver = new ActionReceiver(this);
        // Register the receiver for list update broadcasts.
        Log.d("BroadcastReceiver", "register Receiver");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("action_send_update_praise_num_to_list"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("action_send_update_comment_num_to_list"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("action_send_delete"));
    }

    @Override
    public void onDestroy() {
        // Unregister since the activity is no longer visible
        if (receiver != null) {
            Log.d("BroadcastReceiver", "unregister Receiver");
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    protected void initBar() {
        hideMyActionBar();
    }

    /**
     * Each call builds a new DynamicService, and the response listener also receives pageToken.
     * Every call in this class passes an empty token.
     */
    final void loadData(String pageToken, String typeId) {
        DynamicService service = new DynamicService();
        service.queryOtherStatusList(typeId, userId, pageToken, new MyShowResponseListener(this, pageToken));
    }

    final void bindUserInfo() {
        // userInfo must already be set, since it is read here without a null check.
        ImageUtil.displayImageWithSize(mHeadImage, userInfo.getHeadUrl(), AppCommonUtils.scaleToPx(70));
        mCityName.setText(userInfo.getCityName());
        mNikeName.setText(userInfo.getNickName());
        // Mask the middle digits of the phone number
        mPhoneName.setText(userInfo.getPhoneNum().substring(0,3)+"****"+userInfo.getPhoneNum().substring(7,11));
        int contentScrimColor = getResources().getColor(R.color.theme_color);
        int expandedTitleColor = getResources().getColor(R.color.white);
        int transparentColor = getResources().getColor(android.R.color.transparent);
        collapsingToolbar.setTitle(userInfo.getNickName());
        collapsingToolbar.setContentScrimColor(contentScrimColor);
        // The expanded title is transparent, so the large header shows no title. Once collapsed,
        // the bar shows the title in white over the theme-colored scrim.
        collapsingToolbar.setExpandedTitleColor(transparentColor);
        collapsingToolbar.setCollapsedTitleTextColor(expandedTitleColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_iamge_view:
                ArrayList<String> images = new ArrayList<>();
                // Opens the image viewer on a one-item list holding the avatar URL, starting at
                // index 0.
                images.add(userInfo.getHeadUrl());
                startActivity(ViewPagerActivity.newNetworkIntent(this, images, 0));
                break;
            default:
                break;
        }
    }

    /**
     * boId is the action sent and handed to the result listener: "3" like, "4" share.
     */
    final void supportStatus(String statusId, final TextView countView, final int position, String boId) {
        // Nothing happens unless isLoging(0, this) returns true. Otherwise a progress dialog
        // appears and editStatus sends the action, and the listener gets boId, the label to update
        // and the row position.
        if (isLoging(0, this)) {
            showProgressDialog(R.string.qsh);
            DynamicService service = new DynamicService();
            service.editStatus(statusId, boId, new MyShowLikeResponseListener(this, boId, countView, position));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For REQUEST_CODE_VIEW, RESULT_OK reloads the list and any other result finishes this
        // screen. REQUEST_CODE_PUBLISH reloads only on RESULT_OK, and other request codes are
        // ignored.
        if (REQUEST_CODE_VIEW == requestCode) {
            if (resultCode == RESULT_OK) {
                loadData("",currentType);
            } else {
                finish();
            }
        } else if (REQUEST_CODE_PUBLISH == requestCode && resultCode == RESULT_OK) {
            loadData("", currentType);
        }
    }

    final void playVideo(String filePath) {
        // A null or empty path does nothing.
        if (!TextUtils. isEmpty(filePath)) {
            // The dialog and its inflated layout are made only once. Later calls reuse the same
            // VideoView and give it a new MediaController and URI each time.
            if (videoDialog == null) {
                View view = LayoutInflater. from(this).inflate(R.layout. layout_video_play_dialog, null);
                videoDialog = com.orhanobut.dialogplus.DialogPlus.newDialog(this)
                        .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(view))
                        .setGravity(Gravity.CENTER)
                        .setCancelable(true)
                        .create();
            }
            VideoView videoView = (VideoView) videoDialog.getHolderView().findViewById(R.id.video_view);
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(filePath));
            videoView.start();
            videoDialog.show();
        }
    }
}
