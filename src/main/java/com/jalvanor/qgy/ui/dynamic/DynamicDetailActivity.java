/*
 * Shows one feed post with a header of its details above a pull-to-refresh, load-more comment
 * list, and lets the user comment, reply, praise, report, delete, share and play the post's video.
 * The post comes either as a Parcelable bean in the intent, filled into the header at once with
 * comment page 1 loaded, or as an id and type, which start from a placeholder bean and fetch the
 * detail through DynamicService. The callback and listener objects receive the activity and work
 * through its package-visible fields and final methods. Changed counts and deletions go back to
 * list screens as local broadcasts carrying a position and a number.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.ShareManager;
import com.jalvanor.qgy.entity.CommentListEntity;
import com.jalvanor.qgy.entity.DynamicListEntity;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.service.api.DynamicService;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.CountdownHelper;
import com.jalvanor.qgy.utils.FileUtil;
import com.jalvanor.qgy.utils.ImageUtil;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.PermissionUtil;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.views.CircleImageView;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.tencent.tauth.IUiListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view's click, including the setting dialog's buttons, is handled in the one onClick
 * switch, keyed on view id.
 */
public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = DynamicDetailActivity.class.getSimpleName();

    /**
     * Value of the EXTRA_FROM extra that makes the praise and comment broadcasts fire;
     * EXTRA_ARG_SHOW_KEY has the same effect.
     */
    public static final String EXTRA_ARG_LIST_KEY = "arg_list";

    public static final String EXTRA_ARG_SHOW_KEY = "arg_show";

    /**
     * Local broadcast actions received by list screens; each carries EXTRA_STATUS_ID as the
     * position and, for the two count actions, EXTRA_NUM.
     */
    public static final String ACTION_UPDATE_PRAISE_NUM = "action_send_update_praise_num_to_list";
    public static final String ACTION_UPDATE_COMMENT_NUM = "action_send_update_comment_num_to_list";
    public static final String ACTION_DELETE = "action_send_delete";

    /**
     * Extra key under which createIntent stores the Parcelable post bean.
     */
    public static String EXTRA_STATUS_BEAN = "dynamic_name";

    public static String EXTRA_DYNAMIC_ID = "dynamic_id";
    public static String EXTRA_DYNAMIC_TYPE = "dynamic_type";

    public static String EXTRA_STATUS_ID = "args_position";

    public static String EXTRA_FROM = "ARGS_FROM";

    public static String EXTRA_NUM = "args_num";

    /**
     * Request codes for onActivityResult; REQUEST_LOGIN is 2457 + 1 = 2458 and is the code
     * sendComment passes to the login check.
     */
    private static int REQUEST_REFRESH = 2457;
    private static int REQUEST_LOGIN = REQUEST_REFRESH + 1;

    @Bind(R.id.dynamic_detail_commont)
    ListView mCommontList;

    private View mHeadView;
    private CircleImageView mHeadImage;
    private TextView mNickNameText;
    private TextView mTimeText;
    private TextView mTypeText;
    private TextView mDescText;
    private GridView mPhotosGrid;
    private TextView mPhotosCountText;
    private TextView mAddressText;
    private TextView mBrowseText;
    TextView mCommentCount;
    TextView mPraiseCountText;
    private TextView mCommentText;
    TextView mShareCountText;

    private FrameLayout mImagesLayout;
    private FrameLayout mVideoLayout;
    private ImageView mVideoImage;

    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;

    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer mLoadMoreListViewContainer;

    @Bind(R.id.input_edit)
    EditText mInputEdit;

    @Bind(R.id.send_text)
    TextView mSendText;

    DynamicDetailActivity.CommentAdapter mCommentAdapter;
    /**
     * Data backing the comment rows; each element is one comment from the query result.
     */
    List<CommentListEntity.DataBean.ComentListBean> mCommentList = new ArrayList<>();

    DynamicListEntity.DataBean.StatusListBean mStatusBean;

    private DynamicService mDynamicService;

    com.orhanobut.dialogplus.DialogPlus mSettingDialog;
    boolean mRefreshing = false;
    boolean mCommentChanged;

    private String mDynamicId;

    String mFrom;
    private String type;

    /**
     * Target of the next comment, passed to commentStatus as replyTo; an empty string comments on
     * the post itself, and tapping the comment count resets it to empty.
     */
    String replyUserId = "";

    private com.orhanobut.dialogplus.DialogPlus mVideoDialog;

    /**
     * Passed to the share popup so the share result comes back to this activity.
     */
    private IUiListener iuiListener = new ShareResultListener(this);

    /**
     * Opens the screen with a full bean, so initData can fill the header without a detail request.
     */
    public static Intent createIntent(Context context, DynamicListEntity.DataBean.StatusListBean dynamicBean, String from) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra(EXTRA_STATUS_BEAN, dynamicBean);
        intent.putExtra(EXTRA_FROM, from);
        return intent;
    }

    /**
     * Opens the screen from an id only; type is later passed to queryStatusDetail unchanged.
     */
    public static Intent createIntentById(Context context, String dynamicId, String from, String type) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra(EXTRA_DYNAMIC_ID, dynamicId);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_DYNAMIC_TYPE, type);
        return intent;
    }
    @Override
    protected void initView() {

        // With no extras all four values stay null, and initData then neither fills views nor
        // loads anything.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStatusBean = bundle.getParcelable(EXTRA_STATUS_BEAN);
            mDynamicId = bundle.getString(EXTRA_DYNAMIC_ID);
            mFrom = bundle.getString(EXTRA_FROM);
            type = bundle.getString(EXTRA_DYNAMIC_TYPE);
        }
        setMyContentView(R.layout.activity_dynamic_detail);

        // The header is inflated with no parent because ListView owns it once it is added as a
        // header.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.dynamic_detail_head_view, null);
        ButterKnife.bind(this);
        initRefreshViews();

        mHeadImage = (CircleImageView) mHeadView.findViewById(R.id.dynamic_head_iamge);
        mNickNameText = (TextView) mHeadView.findViewById(R.id.textView);
        mTimeText = (TextView) mHeadView.findViewById(R.id.time_text);
        mTypeText = (TextView) mHeadView.findViewById(R.id.type_text);
        mDescText = (TextView) mHeadView.findViewById(R.id.desc_text);
        mPhotosGrid = (GridView) mHeadView.findViewById(R.id.photos_view);
        mPhotosCountText = (TextView) mHeadView.findViewById(R.id.photos_count);
        mAddressText = (TextView) mHeadView.findViewById(R.id.dynamic_address);
        mBrowseText = (TextView) mHeadView.findViewById(R.id.browse_text);
        mCommentCount = (TextView) mHeadView.findViewById(R.id.comment_count);
        mPraiseCountText = (TextView) mHeadView.findViewById(R.id.praise_count);
        mCommentText = (TextView) mHeadView.findViewById(R.id.comment_text);
        mShareCountText = (TextView) mHeadView.findViewById(R.id.share_count);

        mImagesLayout = (FrameLayout) mHeadView.findViewById(R.id.iamges_layout);
        mVideoLayout = (FrameLayout) mHeadView.findViewById(R.id.dynamic_video_layout);
        mVideoImage = (ImageView) mHeadView.findViewById(R.id.video_one_iamge);

        // The header goes in before any adapter is set, which ListView requires on older platform
        // releases.
        mCommontList.addHeaderView(mHeadView);
    }

    @Override
    protected void initData() {
        // The service must exist before the load calls below, since loadComments and
        // loadStatusDetail both use it.
        mDynamicService = new DynamicService();
        showProgressDialog(R.string.qsh);
        if (mStatusBean != null) {
            fillStatusViews();
            // Page "1" with an empty last id and last marker asks for the first page of comments.
            loadComments("1", "", "");
        } else if (mDynamicId != null) {
            mStatusBean = new DynamicListEntity.DataBean.StatusListBean();
            mStatusBean.setStatusId(mDynamicId);

            // The placeholder owner is the current user. initSettingDialog, called right after,
            // compares this id with the current user, so the dialog is built with delete shown and
            // report hidden until DynamicDetailCallback builds it again for the real owner.
            mStatusBean.setUserId(AppPreferences.getInstance().getUserId(this));

            // Only the id path fetches the post detail; the bean path already has it.
            loadStatusDetail("");
        }
        // Built after either branch so it can compare the current user with mStatusBean's owner
        // id.
        initSettingDialog();
    }

    /**
     * Copies every header field from mStatusBean; getStatusType() must return an object, since its
     * name is read without a null check.
     */
    final void fillStatusViews() {

        ImageUtil.displayImageWithSize(mHeadImage, mStatusBean.getHeadUrl(), 40.0F);
        mNickNameText.setText(mStatusBean.getNickName());
        mTimeText.setText(CountdownHelper.formatTimeAgo(mStatusBean.getStatusReleaseTimes()));
        if (!TextUtils.isEmpty(mStatusBean.getStatusType().getStatusTypeName())) {
            mTypeText.setText(mStatusBean.getStatusType().getStatusTypeName());
        } else {
            mTypeText.setVisibility(View.GONE);
        }
        mDescText.setText(mStatusBean.getStatusDescription());
        mAddressText.setText(mStatusBean.getStatusGpsCity());
        // Appending "" turns the numeric counts into text.
        mBrowseText.setText(mStatusBean.getStatusViewNum() + "");
        mCommentCount.setText(mStatusBean.getStatusCommentNum() + "");
        mPraiseCountText.setText(mStatusBean.getStatusSupportNum() + "");
        mShareCountText.setText(mStatusBean.getStatusShareNum() + "");
        mCommentText.setText(String.format(getResources().getString(R.string.pl_num), mStatusBean.getStatusCommentNum() + ""));

        // Release type "1" shows the image grid and "2" the video thumbnail; any other value
        // leaves both layouts as the layout file defines them.
        if (mStatusBean.getStatusReleaseType().equals("1")) {
            mVideoLayout.setVisibility(View.GONE);
            mImagesLayout.setVisibility(View.VISIBLE);
            List<String> images = new ArrayList<>();
            mPhotosCountText.setVisibility(View.GONE);
            // The small image URLs are copied into a fresh list that only the grid adapter holds.
            for (String s : mStatusBean.getStatusSmallImgs()) {
                images.add(s);
            }
            DynamicFragment.PhotoAdapter photoAdapter = new DynamicFragment.PhotoAdapter(images, this);
            mPhotosGrid.setAdapter(photoAdapter);
        } else if (mStatusBean.getStatusReleaseType().equals("2")) {
            mVideoLayout.setVisibility(View.VISIBLE);
            mImagesLayout.setVisibility(View.GONE);
            ImageUtil.displayDynamicImage(mVideoImage, mStatusBean.getStatusVideoImg(), 110.0F);
            mVideoImage.setOnClickListener(this);

        }
        // Set for every release type, though the grid is only visible for type "1".
        mPhotosGrid.setOnItemClickListener(new DynamicImageItemClickListener(this));
    }

    /**
     * Refreshes the counts after an action; the share count is not touched. Example:
     * updateCounts(5, 3, 120) sets the comment count to "5", praise to "3", the browse text to
     * dynamic_browse_count formatted with 120, and the comment label to pl_num with "5".
     */
    final void updateCounts(int commentCount, int supportCount, int viewCount) {

        // Unlike fillStatusViews, which shows the bare number, the view count here goes through a
        // format string.
        mBrowseText.setText(String.format(getResources().getString(R.string.dynamic_browse_count), viewCount));
        mCommentCount.setText(commentCount + "");
        mPraiseCountText.setText(supportCount + "");

        mCommentText.setText(String.format(getResources().getString(R.string.pl_num), commentCount + ""));

    }

    @Override
    protected void setListener() {

        // Watches the comment input as the user types.
        mInputEdit.addTextChangedListener(new CommentTextWatcher(this));

        mPraiseCountText.setOnClickListener(this);
        mCommentText.setOnClickListener(this);
        mCommentCount.setOnClickListener(this);
        mHeadImage.setOnClickListener(this);
        mShareCountText.setOnClickListener(this);
        mVideoImage.setOnClickListener(this);
        mBrowseText.setOnClickListener(this);

        // A support flag of 1 marks a post already praised: the filled thumb is shown and the
        // count stops taking taps. This must follow setOnClickListener above, because setting a
        // click listener makes a view clickable again.
        if (mStatusBean.getStatusSupportFlag() == 1) {
            mPraiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_show_thumb1, 0, 0, 0);
            mPraiseCountText.setClickable(false);
        }

        mCommontList.setOnItemClickListener(new CommentItemClickListener(this));
    }

    /**
     * Sets up pull-to-refresh (drag resistance 2.5, close in 100 ms, header close in 500 ms, no
     * minimum loading time) and a load-more footer that also shows while the first page loads;
     * both handlers receive this activity.
     */
    private void initRefreshViews() {
        mLoadMoreListViewContainer.useDefaultFooter();
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
        mPtrFrameLayout.setLoadingMinTime(0);
        mPtrFrameLayout.setResistance(2.5f);
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new DynamicRefreshHandler(this));
        mLoadMoreListViewContainer.setLoadMoreHandler(new DynamicLoadMoreHandler(this));
    }

    @Override
    protected void initBar() {
        // The right bar icon's click goes to a KeyboardHideClickListener built with this activity.
        getMyActionBar().setTitleText(getString(R.string.dtxq));

        ImageView rightView = new ImageView(this);
        rightView.setImageResource(R.drawable.ic_show_nav_pop);
        rightView.setOnClickListener(new KeyboardHideClickListener(this));
        getMyActionBar().addRightView(rightView);
    }

    /**
     * Builds a new dialog on each call, so calling it again after the real owner is known resets
     * which button is shown: delete for the post's owner, report for anyone else.
     */
    final void initSettingDialog() {
        mSettingDialog = com.orhanobut.dialogplus.DialogPlus
                .newDialog(this)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.detail_setting_view)).create();

        View contentView = mSettingDialog.getHolderView();

        Button delBtn = (Button) contentView.findViewById(R.id.del_btn);
        Button reportBtn = (Button) contentView.findViewById(R.id.report_btn);
        Button cancelBtn = (Button) contentView.findViewById(R.id.cancel_btn);
        if (AppPreferences.getInstance().getUserId(this).equals(mStatusBean.getUserId())) {
            delBtn.setVisibility(View.VISIBLE);
            reportBtn.setVisibility(View.GONE);
        } else {
            delBtn.setVisibility(View.GONE);
            reportBtn.setVisibility(View.VISIBLE);
        }
        delBtn.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    /**
     * page and lastId go to the query; page and last also go to the callback, which handles the
     * result for that page.
     */
    final void loadComments(String page, String lastId, String last) {
        mDynamicService.queryCommentList(mStatusBean.getStatusId(), page, lastId, new CommentLoadCallback(this, page, last));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses the id and type from the intent rather than mStatusBean, so it works before any detail
     * exists.
     */
    private void loadStatusDetail(String page) {

        mDynamicService.queryStatusDetail(type, mDynamicId, page, new DynamicDetailCallback(this));
    }


    /**
     * A user who is not logged in is sent to log in with REQUEST_LOGIN, and onActivityResult
     * reloads page 1 when that login succeeds. Empty input sends nothing.
     */
    private void sendComment(String replyTo) {
        if (!isLoging(REQUEST_LOGIN, this)) {
            return;
        }
        if (mInputEdit.getText().length() == 0) {
            return;
        }
        showProgressDialog(R.string.qsh);
        mDynamicService.commentStatus(replyTo, mStatusBean.getStatusId(), mInputEdit.getText().toString(), new CommentSendCallback(this, replyTo));
    }

    /**
     * Sends a command message to the account whose id hashes to Md5Util.md5Hex(id), unless that is
     * the current user. The message has action "1" and carries the post id and the new comment
     * count.
     */
    final void notifyStatusOwner(String id, int count) {
        String to_friend = Md5Util.md5Hex(id);
        if (to_friend.equals(Md5Util.md5Hex(AppPreferences.getInstance().getUserId(this)))) {
            return;
        }
        EMMessage message = null;
        message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody body = new EMCmdMessageBody("1");
        message.setReceipt(to_friend);
        message.addBody(body);
        message.setAttribute("statusId", mStatusBean.getStatusId());
        message.setAttribute("statusCommentNum", count);
        EMClient.getInstance().chatManager().sendMessage(message);
        message.setMessageStatusCallback(new ChatMessageLogCallback(this));
    }


    /**
     * Operation codes used by this class: "1" report, "2" delete, "3" praise, "4" cancel praise.
     * When not logged in, the progress dialog that onClick may have shown is removed and nothing
     * is sent.
     */
    final void operateStatus(String operate) {
        if (!isLoging(0, this)) {
            removeProgressDialog();
            return;
        }
        mDynamicService.editStatus(mStatusBean.getStatusId(), operate, new DynamicActionResponseListener(this, operate));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For REQUEST_REFRESH, a result of RESULT_OK reloads comment page 1 and any other result
        // closes the screen. A failed or cancelled login only leaves the screen as it was.
        if (requestCode == REQUEST_REFRESH) {
            if (resultCode == RESULT_OK) {
                loadComments("1", "", "");
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                loadComments("1", "", "");
            }
        }
    }

    /**
     * Passed to FileUtil.downloadVideo; VideoPlayHandlerCallback handles the messages it receives.
     */
    private Handler mShareHandler = new Handler(new VideoPlayHandlerCallback(this));

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_one_iamge:
                // The download starts only if PermissionUtil.getRead returns true.
                if (PermissionUtil.getRead(this, 19)) {
                    FileUtil.downloadVideo(mShareHandler, mStatusBean.getStatusVideoUrl());
                }
                break;
            case R.id.send_text:
                if (TextUtils.isEmpty(mInputEdit.getText().toString())) {
                    showToast(getString(R.string.qtx_pl_nr), Toast.LENGTH_SHORT);
                } else {
                    // The send button is greyed and its listener removed before sending, so a
                    // second tap cannot submit the same text while the first request is pending.
                    mSendText.setTextColor(getResources().getColor(R.color.line_color));
                    mSendText.setOnClickListener(null);
                    sendComment(replyUserId);
                }
                break;
            // Delete and report show the progress dialog first; praise does not.
            case R.id.del_btn:
                showProgressDialog(R.string.qsh);
                operateStatus("2");
                break;
            case R.id.report_btn:
                showProgressDialog(R.string.qsh);
                operateStatus("1");
                break;
            case R.id.cancel_btn:
                mSettingDialog.dismiss();
                break;
            case R.id.dynamic_head_iamge:
                startActivity(UserPageActivity.createIntent(this, mStatusBean.getUserId()));
                break;
            // Starts a comment on the post itself: the reply target is cleared, the hint restored
            // and the keyboard shown for the input.
            case R.id.comment_count:
                mInputEdit.requestFocus();
                replyUserId = "";
                mInputEdit.setHint(R.string.xdts);
                InputMethodManager imm2 = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm2.showSoftInput(mInputEdit, 0);
                break;
            case R.id.praise_count:
                operateStatus("3");
                break;
            case R.id.share_count:
                hideSoftKeyboard();
                ShareInfo shareInfo = new ShareInfo();
                // The title falls back to the fxtitle string and the content to the post
                // description when the post has no share text.
                String title = mStatusBean.getStatusShareTitle() == null ? getString(R.string.fxtitle) : mStatusBean.getStatusShareTitle();
                String content = mStatusBean.getStatusShareContent() == null ? mStatusBean.getStatusDescription() : mStatusBean.getStatusShareContent();
                shareInfo.setTitle(title);
                shareInfo.setContent(content);
                // An image post shares its first small image, so its image list must not be empty;
                // a video post shares its thumbnail, and any other type sends no image.
                if (mStatusBean.getStatusReleaseType().equals("1")) {
                    shareInfo.setImgUrl(mStatusBean.getStatusSmallImgs().get(0));
                } else if (mStatusBean.getStatusReleaseType().equals("2")) {
                    shareInfo.setImgUrl(mStatusBean.getStatusVideoImg());
                }
                shareInfo.setUrl(mStatusBean.getStatusShareUrl());
                // mPtrFrameLayout is passed to the popup as its view, and a new Handler with
                // ActionHandlerCallback handles the popup's messages.
                ShareManager.getInstance().showSharePopupWithHandler(this, shareInfo, iuiListener, mPtrFrameLayout, new Handler(new ActionHandlerCallback(this)));
                break;
            default:
                break;
        }
    }

    private void cancelPraise() {
        operateStatus("4");
    }


    /**
     * An empty URL does nothing. The dialog is created once and reused, while each call attaches a
     * new MediaController, sets the URI and starts playback before showing it.
     */
    final void playVideo(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (mVideoDialog == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_video_play_dialog, null);
                mVideoDialog = com.orhanobut.dialogplus.DialogPlus.newDialog(this).setContentHolder(new com.orhanobut.dialogplus.ViewHolder(view)).setGravity(Gravity.CENTER).setCancelable(true).create();
            }

            VideoView addView = (VideoView) mVideoDialog.getHolderView().findViewById(R.id.video_view);
            MediaController mediaController = new MediaController(this);
            addView.setMediaController(mediaController);
            addView.setVideoURI(Uri.parse(url));
            addView.start();

            mVideoDialog.show();
        }
    }

    // Tells the list screens about the new praise count through a local broadcast.
    final void sendPraiseNumBroadcast(String from, String position, int num) {
        // Both known from values build the same action; any other value, null included, leaves
        // intent null and nothing is sent.
        Intent intent = null;
        if (EXTRA_ARG_LIST_KEY.equals(from)) {
            intent = new Intent(ACTION_UPDATE_PRAISE_NUM);
        } else if (EXTRA_ARG_SHOW_KEY.equals(from)) {
            intent = new Intent(ACTION_UPDATE_PRAISE_NUM);
        }
        if (intent != null) {
            intent.putExtra(EXTRA_STATUS_ID, position);
            intent.putExtra(EXTRA_NUM, num);
            android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    // Tells the list screens about the new comment count through a local broadcast.
    final void sendCommentNumBroadcast(String from, String position, int num) {
        Intent intent = null;
        if (EXTRA_ARG_LIST_KEY.equals(from)) {
            intent = new Intent(ACTION_UPDATE_COMMENT_NUM);
        } else if (EXTRA_ARG_SHOW_KEY.equals(from)) {
            intent = new Intent(ACTION_UPDATE_COMMENT_NUM);
        }
        // Only sent when the from value matched, the same rule as the praise broadcast.
        if (intent != null) {
            intent.putExtra(EXTRA_STATUS_ID, position);
            intent.putExtra(EXTRA_NUM, num);
            android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Unlike the count broadcasts, this one is sent whatever screen opened the detail.
     */
    final void sendDeleteBroadcast(String position) {
        Intent intent = new Intent(ACTION_DELETE);
        intent.putExtra(EXTRA_STATUS_ID, position);
        android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Renders comment rows from the shared list. In empty mode every row shows the empty-state
     * layout, inflated fresh without reuse, and no item data is read.
     */
    class CommentAdapter extends BaseListAdapter<CommentListEntity.DataBean.ComentListBean> {

        private boolean mEmptyMode;
        /**
         * Reference to the enclosing activity, for use by code that receives the adapter.
         */
        final DynamicDetailActivity activity = DynamicDetailActivity.this;

        public CommentAdapter(List<CommentListEntity.DataBean.ComentListBean> list, Context context, boolean mode) {
            super(list, context);
            mEmptyMode = mode;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (mEmptyMode) {
                convertView = getLayoutInflater().inflate(R.layout.dynamic_comment_empty_view, parent, false);
            } else {
                // Normal rows reuse convertView when the list offers one and inflate the item
                // layout only when it does not.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.dynamic_commont_item, parent, false);
                }
                ImageView headImage = findView(convertView, R.id.comment_head_iamge);
                TextView nickNameText = findView(convertView, R.id.comment_nick_name);
                TextView timeText = findView(convertView, R.id.comment_time);
                TextView descText = findView(convertView, R.id.comment_desc);
                CommentListEntity.DataBean.ComentListBean bean = getItem(position) == null ? null : getItem(position);
                if (bean != null) {
                    ImageUtil.displayImageWithSize(headImage, bean.getHeadUrl(), 40.0F);
                    nickNameText.setText(bean.getNickName());
                    timeText.setText(bean.getCommentReleaseTime());

                    // Comment type 2 is shown as a reply: the hf_color string is formatted with
                    // the replied user's name and the content, then parsed as HTML.
                    if (bean.getCommentType() == 2) {
                        descText.setText(Html.fromHtml(String.format(DynamicDetailActivity.this.getResources().getString(R.string.hf_color), bean.getReplyUserName(), bean.getCommentContent())));
                    } else {
                        descText.setText(bean.getCommentContent());
                    }
                    // A new listener is attached on each bind so a tap on the avatar refers to
                    // this row's comment.
                    headImage.setOnClickListener(new CommentUserClickListener(this, bean));
                }
            }
            return convertView;
        }
    }
}
