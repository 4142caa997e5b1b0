/*
 * Shows a feed of user status posts under a banner carousel, with pull-to-refresh and load-more
 * paging, a type filter, likes, shares and comment counts. Locally composed posts are published in
 * two stages: uploadStatus first sends the media to an OSS bucket, and publishStatus then sends
 * the post to DynamicService. statusList backs the adapter and is changed by the list callbacks,
 * the broadcast receiver, onActivityResult and markFailure. onCreateView builds the view once and
 * reuses it, and it must run initView before initData and initRefresh because both use the views
 * that initView looks up. The receiver is registered in onResume and unregistered in onDestroy.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.a.ImageUtils;
import com.jalvanor.qgy.account.DatedFilePaths;
import com.jalvanor.qgy.account.ShareManager;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.entity.DynamicListEntity;
import com.jalvanor.qgy.entity.DynamicListEntity.DataBean.StatusListBean;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.entity.SlideInfo;
import com.jalvanor.qgy.service.api.DynamicService;
import com.jalvanor.qgy.ui.adapter.CycleViewPager;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.gamecenter.HomeFragment;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.CommonUtils;
import com.jalvanor.qgy.utils.CountdownHelper;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.FileUtil;
import com.jalvanor.qgy.utils.ImageUtil;
import com.jalvanor.qgy.utils.PermissionUtil;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.qgy.widget.NoScrollGridView;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as the click listener for the title bar, the add button and the top layout, and as a touch
 * listener that flips the static HomeFragment.firstLoad flag.
 */
public class DynamicFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Request code for AddDynamicActivity, matched in onActivityResult to pick up the newly
     * composed status.
     */
    private static final int ADD_DYNAMIC_REQUEST = 0x2222;
    private static final int MESSAGE_REQUEST = 0x3222;
    /**
     * Passed to isLoging by the login-gated title bar buttons.
     */
    private static final int LOGIN_REQUEST = 0x333;
    /**
     * Extra key under which onActivityResult reads the new StatusListBean parcelable.
     */
    public static final String RES_ITEM_EXTRA = "res_item";
    private static final String OSS_COUNT_KEY = "ossCount";

    /**
     * Root view cached across view recreation, so onCreateView inflates and initializes it only
     * once per fragment instance.
     */
    private View mView;
    private DynamicService dynamicService;
    private View headView;
    Button addButton;
    ListView listView;
    private LinearLayout leftLayout;
    private FrameLayout rightLayout;
    private LinearLayout backLayout;
    private TextView titleText, nickNameText;
    private ImageView mHeadImage;
    private LinearLayout topLayout;

    PtrClassicFrameLayout mPtrFrameLayout;
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    private com.orhanobut.dialogplus.DialogPlus videoDialog;

    /**
     * Banner entries that refreshBanner turns into carousel slides.
     */
    List<DynamicListEntity.DataBean.BannerListBean> bannerList = new ArrayList<DynamicListEntity.DataBean.BannerListBean>();
    /**
     * Rows shown by the adapter. Share clicks also index it directly by adapter position.
     */
    List<DynamicListEntity.DataBean.StatusListBean> statusList = new ArrayList<DynamicListEntity.DataBean.StatusListBean>();
    /**
     * Collects posts added from AddDynamicActivity, always inserted at index 0, before their media
     * is uploaded.
     */
    List<DynamicListEntity.DataBean.StatusListBean> newStatusList = new ArrayList<DynamicListEntity.DataBean.StatusListBean>();
    private DynamicReceiver receiver;
    Dialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call this inflates and runs the init chain. Later calls reuse mView, which
        // keeps the list, the adapter and the scroll state.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_dynamic, container, false);
            // Inflated without a parent because it is attached as a list header in initView, and
            // it is later removed or re-added by the filter bar and by refreshBanner.
            headView = inflater.inflate(R.layout.dynamic_head_item_layout, null, false);
            // This order matters: initView must run first because initData uses listView,
            // infoNumText and topLayout, and initRefresh needs mView.
            initView();
            initData();
            initRefresh();
        } else {
            // A reused view may still be attached to the container it had last time, and Android
            // throws if a child with a parent is added again, so it is detached here first.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        // Runs on every view creation so the avatar and nickname reflect any change made since the
        // view was first built.
        updateHeader();
        ((MainActivity) getActivity()).hideMyActionBar();
        return mView;
    }

    /**
     * Wires the pull-to-refresh frame and the load-more container found in mView. Both handlers
     * receive this fragment rather than an anonymous class.
     */
    private void initRefresh() {
        mPtrFrameLayout = (PtrClassicFrameLayout) mView
                .findViewById(R.id.ptr_frame);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) mView
                .findViewById(R.id.load_more_list_view_container);
        mLoadMoreListViewContainer.useDefaultFooter();
        // Shows the loading footer even while the first page is loading.
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
        // A minimum loading time of 0 lets the refresh header close as soon as the handler
        // finishes. The resistance and the close durations, in milliseconds, set how the pull
        // feels.
        mPtrFrameLayout.setLoadingMinTime(0);
        mPtrFrameLayout.setResistance(2.5f);
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);

        mPtrFrameLayout.setPtrHandler(new DynamicPtrHandler(this));
        mLoadMoreListViewContainer.setLoadMoreHandler(new LoadMoreListener(this));
    }

    /**
     * Fills the top bar with the stored avatar, scaled to 30 dp in pixels, and with the nickname.
     */
    private void updateHeader() {
        ImageUtil.displayImageWithSize(mHeadImage, AppPreferences.getInstance().getUserHeadPortrait(getActivity()), AppCommonUtils.scaleToPx(30.0F));
        String nickName = AppPreferences.getInstance().getUserNickname(getActivity());
        // An empty stored nickname shows the placeholder string resource instead.
        if (nickName.equals(""))
            nickNameText.setText(R.string.qdl);
        else
            nickNameText.setText(nickName);
    }

    /**
     * Creates the service, shows a blocking loading dialog, and requests the first unfiltered
     * page.
     */
    private void initData() {
        dynamicService = new DynamicService();
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity());
        mLoadingDialog.show();
        // "all" with page "1" and an empty keyword is the unfiltered first page. The back button
        // reloads with the same triple.
        currentType = "all";
        loadStatusList(currentType, "1", "");

        // Resets the shared static flag that onTouch and TouchFlagListener also change.
        HomeFragment.firstLoad = false;
        listView.setOnTouchListener(new TouchFlagListener(this));
        // The badge follows the global AppConstants.hasUnreadChat.
        if (AppConstants.hasUnreadChat)
            infoNumText.setVisibility(View.VISIBLE);
        else
            infoNumText.setVisibility(View.GONE);

    }

    /**
     * Every list reload goes through this method: the initial load, type filtering and returning
     * from a filter. The page string is handed to DynamicListCallback together with the fragment.
     */
    final void loadStatusList(String currentType, String page, String keyword) {
        dynamicService.queryStatusList(currentType, page, keyword
                , new DynamicListCallback(this, page));
        // Runs again on each call. Setting the same listener repeatedly only replaces it.
        topLayout.setOnClickListener(this);
    }

    /**
     * 点赞、取消点赞
     * @param releaseId
     * @param tv
     * @param position
     */
    void supportStatus(String releaseId, final TextView tv, final int position, String
            flag) {
        // Proceeds only if isLoging reports a logged-in user. In that case the progress dialog is
        // shown and the flag, the count view and the row position are handed to LikeShareCallback.
        if (((BaseActivity) getActivity()).isLoging(0, getActivity())) {
            ((MainActivity)getActivity()).showProgressDialog(R.string.qsh);
            dynamicService.editStatus(releaseId, flag, new LikeShareCallback(this, flag, tv, position));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateHeader();
        listView.requestFocus();
        if (receiver == null)
            receiver = new DynamicReceiver(this);
        Log.d("BroadcastReceiver", "register Receiver");
        // One receiver, registered under three separate filters. A single unregisterReceiver call
        // in onDestroy removes it from all of them.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(
                "action_send_update_praise_num_to_list"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(
                "action_send_update_comment_num_to_list"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(
                "action_send_delete"));
        // Only hides the badge here. Showing it happens in initData and in the comment-count
        // broadcast branch.
        if (!AppConstants.hasUnreadChat)
            infoNumText.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            Log.d("BroadcastReceiver", "unregister Receiver");
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }


    /**
     * Applies like, comment and delete changes made elsewhere. EXTRA_STATUS_ID is compared with
     * getStatusId, so rows are matched by status id, not by list index, and every matching row is
     * updated.
     */
    private class DynamicReceiver extends BroadcastReceiver {

        /**
         * The fragment is reached through this weak reference, and onReceive dereferences it on
         * every broadcast.
         */
        private WeakReference<DynamicFragment> fragmentRef;

        public DynamicReceiver(DynamicFragment fragment) {
            fragmentRef = new WeakReference<DynamicFragment>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("BroadcastReceiver", action);
            DynamicFragment fragment = fragmentRef.get();
            // Praise update: marks each matching row as liked (flag 1) and stores the new count
            // from the extras. Bundle.getInt returns 0 when EXTRA_NUM is absent.
            if ("action_send_update_praise_num_to_list".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String position = extras.getString(DynamicDetailActivity.EXTRA_STATUS_ID);
                    int num = extras.getInt(DynamicDetailActivity.EXTRA_NUM);
                    for (DynamicListEntity.DataBean.StatusListBean item : fragment.statusList) {
                        if (item.getStatusId() != null && item.getStatusId().equals(position)) {
                            item.setStatusSupportFlag(1);
                            item.setStatusSupportNum(num);
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if ("action_send_update_comment_num_to_list".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String position = extras.getString(DynamicDetailActivity.EXTRA_STATUS_ID);
                    int num = extras.getInt(DynamicDetailActivity.EXTRA_NUM);
                    for (DynamicListEntity.DataBean.StatusListBean item : fragment.statusList) {
                        // Only the comment count changes here. The like flag is left alone.
                        if (item.getStatusId() != null && item.getStatusId().equals(position)) {
                            item.setStatusCommentNum(num);
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                    // The unread badge is synced from the global flag in this branch as well,
                    // because the detail screen may have changed it.
                    if (AppConstants.hasUnreadChat)
                        infoNumText.setVisibility(View.VISIBLE);
                    else
                        infoNumText.setVisibility(View.GONE);
                }
            } else if ("action_send_delete".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String position = extras.getString(DynamicDetailActivity.EXTRA_STATUS_ID);
                    DynamicListEntity.DataBean.StatusListBean dynamicItemEntity = null;
                    // Only the last matching row is remembered, and it is removed after the loop.
                    // Removing inside the for-each would throw ConcurrentModificationException.
                    for (DynamicListEntity.DataBean.StatusListBean item : fragment.statusList) {
                        if (item.getStatusId() != null && item.getStatusId().equals(position)) {
                            dynamicItemEntity = item;
                        }
                    }
                    if (dynamicItemEntity != null) {
                        fragment.statusList.remove(dynamicItemEntity);
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Looks up the views and registers this fragment as their click handler. It also attaches
     * headView, so the banner header becomes list position 0 and the top-layout scroll lands on
     * it.
     */
    private void initView() {
        topLayout = (LinearLayout) mView.findViewById(R.id.top_layout);
        addButton = (Button) mView.findViewById(R.id.dynamic_add_btn);
        listView = (ListView) mView.findViewById(R.id.dynamic_list);
        mHeadImage = (ImageView) mView.findViewById(R.id.head_iamge);
        nickNameText = (TextView) mView.findViewById(R.id.head_nick_name);

        backLayout = (LinearLayout) mView.findViewById(R.id.bar_left_back);
        backLayout.setOnClickListener(this);
        leftLayout = (LinearLayout) mView.findViewById(R.id.bar_left_layout1);
        leftLayout.setOnClickListener(this);
        rightLayout = (FrameLayout) mView.findViewById(R.id.bar_right_layout1);
        infoNumText = (TextView) mView.findViewById(R.id.info_num_tv);
        rightLayout.setOnClickListener(this);
        titleText = (TextView) mView.findViewById(R.id.title_tv);

        // The carousel is a child fragment declared in the layout, so it is fetched from the child
        // fragment manager instead of through findViewById.
        bannerPager = (CycleViewPager) getChildFragmentManager().findFragmentById(R
                .id.cycle_viewpager_content_fragment);
        addButton.setOnClickListener(this);
        listView.addHeaderView(headView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    CycleViewPager bannerPager;

    /**
     * Built when the fragment is constructed and shared by every setData call in refreshBanner.
     */
    private CycleViewPager.CycleSlideClickListener bannerListener = new BannerClickListener(this);


    /**
     * Converts bannerList into SlideInfo items, with the numeric type fields turned into strings.
     * No banners removes the header. One banner is shown still, with no loop and no autoplay.
     * Several banners are looped.
     */
    final void refreshBanner() {
        List<SlideInfo> infoList = new ArrayList<SlideInfo>();
        for (DynamicListEntity.DataBean.BannerListBean item : bannerList) {
            SlideInfo info = new SlideInfo();
            info.setId(item.getUuid());
            info.setType(item.getType() + "");
            info.setContentType(item.getContentType() + "");
            info.setUrl(item.getImageUrl());
            info.setHtmlUrl(item.getHtmlUrl());
            infoList.add(info);
        }
        if (infoList.size() == 0) {
            // With no banners the whole header is dropped, so the feed starts directly with the
            // posts.
            listView.removeHeaderView(headView);
        } else {
            List<ImageView> views = new ArrayList<ImageView>();
            if (bannerList.size() == 1) {
                views.add(ImageUtils.createImageView(getActivity(), infoList.get(infoList.size() - 1).getUrl()));
                bannerPager.setLoop(false);
                bannerPager.setData(views, infoList, bannerListener);
                bannerPager.setAutoPlay(false);
            } else {
                // For looping, the last slide is placed first and the first slide last, so N
                // banners give N+2 views. For example, banners A, B, C become C, A, B, C, A, which
                // lets the pager wrap from either end.
                views.add(ImageUtils.createImageView(getActivity(), infoList.get(infoList.size() - 1).getUrl()));
                // 将要分页显示的View装入数组中
                for (int i = 0; i < infoList.size(); i++) {
                    SlideInfo image = infoList.get(i);
                    views.add(ImageUtils.createImageView(getActivity(), image.getUrl()));
                }
                views.add(ImageUtils.createImageView(getActivity(), infoList.get(0).getUrl()));

                bannerPager.setLoop(true);
                bannerPager.setData(views, infoList, bannerListener);
                bannerPager.setAutoPlay(true);
                // Autoplay advances every 3000 ms.
                bannerPager.setInterval(3000);
                bannerPager.setIndicatorBottomCenter();
            }
        }
    }

    String currentType;

    /**
     * Switches the bar into filter mode. The left layout is gone, the right layout is INVISIBLE so
     * it keeps its space, the back button shows, the title shows the type name, and the banner
     * header is removed.
     */
    private void showFilterBar(String type) {
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.INVISIBLE);
        backLayout.setVisibility(View.VISIBLE);
        titleText.setText(type);
        listView.removeHeaderView(headView);
    }

    /**
     * Reverses showFilterBar and re-adds the banner header above the list.
     */
    private void hideFilterBar() {
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        backLayout.setVisibility(View.GONE);
        titleText.setText("");
        listView.addHeaderView(headView);
    }

    /**
     * Clears the unread state in both places it is kept, the global AppConstants flag and the
     * stored preference, then hides the badge and calls MainActivity.switchTab.
     */
    private void resetMessageBadge() {
        AppConstants.hasUnreadChat = false;
        AppPreferences.getInstance().setHaveMessage(getActivity(), false);
        infoNumText.setVisibility(View.GONE);
        MainActivity activity = (MainActivity) getActivity();
        MainActivity.switchTab(2, -1);
    }

    public TextView infoNumText;

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Every case ends with break, so exactly one branch runs per click.
        switch (v.getId()) {
            case R.id.top_layout: {
                listView.smoothScrollToPosition(0);
            }
            break;
            case R.id.dynamic_add_btn: {
                Intent intent = new Intent(getActivity(), AddDynamicActivity.class);
                // The new post comes back through onActivityResult under ADD_DYNAMIC_REQUEST.
                startActivityForResult(intent, ADD_DYNAMIC_REQUEST);
            }
            break;
            case R.id.bar_left_layout1: {
                // Opens the current user's own page, but only after the login check passes.
                if (((MainActivity) getActivity()).isLoging(LOGIN_REQUEST, getActivity())) {
                    startActivity(UserPageActivity.createIntent(getActivity(), AppPreferences
                            .getInstance().getUserId(getActivity())));
                }
            }
            break;
            case R.id.bar_left_back: {
                // Leaving filter mode restores the "all" type and reloads from page 1.
                currentType = "all";
                hideFilterBar();
                loadStatusList(currentType, "1", "");
            }
            break;
            case R.id.bar_right_layout1: {
                if (((MainActivity) getActivity()).isLoging(LOGIN_REQUEST, getActivity())) {
                    // The badge is cleared before the message screen opens, so it is already
                    // hidden when the user returns.
                    resetMessageBadge();
                    Intent intent = new Intent(getActivity(), DynamicMessageActivity.class);
                    startActivityForResult(intent, MESSAGE_REQUEST);
                }

            }
            break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HomeFragment.firstLoad = false;
                break;
            case MotionEvent.ACTION_UP:
                HomeFragment.firstLoad = true;
                break;
            case MotionEvent.ACTION_MOVE:
                HomeFragment.firstLoad = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                HomeFragment.firstLoad = true;
                break;
        }
        return false;
    }

    /**
     * Binds each status row. Rows are recycled, so every branch sets both states of a visibility
     * or listener to avoid showing a previous row's data.
     */
    public class StatusAdapter extends BaseListAdapter<DynamicListEntity.DataBean.StatusListBean> {

        final DynamicFragment fragment = DynamicFragment.this;

        StatusAdapter(List<DynamicListEntity.DataBean.StatusListBean> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled view. Lookups go through findView on
            // whichever view is used.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.dynamic_view, parent, false);
            }
            ImageView headImage = findView(convertView, R.id.dynamic_head_iamge);
            TextView textView = findView(convertView, R.id.textView);
            TextView addressTime = findView(convertView, R.id.time_text);
            TextView typeText = findView(convertView, R.id.type_text);
            TextView topText = findView(convertView, R.id.top_flag);
            TextView contentText = findView(convertView, R.id.desc_text);
            TextView commentText = findView(convertView, R.id.browse_text);
            TextView dynamicAddress = findView(convertView, R.id.dynamic_address);
            TextView commentCountText = findView(convertView, R.id.comment_count);
            TextView praiseCountText = findView(convertView, R.id.praise_count);
            TextView shareCountText = findView(convertView, R.id.share_count);

            FrameLayout imageLayout = findView(convertView, R.id.iamges_layout);
            FrameLayout videoLayout = findView(convertView, R.id.dynamic_video_layout);
            ImageView videoPicImageView = findView(convertView, R.id.video_one_iamge);
            TextView againButton = findView(convertView, R.id.again_button);

            LinearLayout headLayout = findView(convertView, R.id.dynamic_head_layout);
            TextView photosCountText = findView(convertView, R.id.photos_count);
            NoScrollGridView photosGridView = findView(convertView, R.id.photos_view);

            ImageView iv_flag = findView(convertView, R.id.iv_flag);   //控制那个小锋箱

            DynamicListEntity.DataBean.StatusListBean item = getItem(position) == null ? null :
                    getItem(position);
            if (item != null) {
                // Failed uploads show a retry button whose listener holds the item and the button,
                // so it can hide the button and upload again.
                if (item.isFailure()) {
                    againButton.setVisibility(View.VISIBLE);
                    againButton.setOnClickListener(new StatusClickListener(item, againButton));
                } else {
                    againButton.setVisibility(View.GONE);
                }
                // Avatar images are bound at size 40, and the post time is shown as relative text
                // derived from the release time.
                ImageUtil.displayImageWithSize(headImage, item.getHeadUrl(), 40.0F);
                textView.setText(item.getNickName());
                addressTime.setText(CountdownHelper.formatTimeAgo(item.getStatusReleaseTimes()));
                // The type label is hidden when the type name is empty.
                if (TextUtils.isEmpty(item.getStatusType().getStatusTypeName()))
                    typeText.setVisibility(View.GONE);
                else {
                    typeText.setText(item.getStatusType().getStatusTypeName());
                    typeText.setVisibility(View.VISIBLE);
                }
                contentText.setText(item.getStatusDescription());

                //加入显示地址
                if ("".equals(item.getStatusGpsCity())) {
                    //地址为空   显示 未知
                    dynamicAddress.setText(R.string.wz);
                    dynamicAddress.setTextColor(getResources().getColor(R.color.gray_color));
                    dynamicAddress.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.drawable.ic_show_iocationicon0), null, null, null);
                } else {
                    dynamicAddress.setText(item.getStatusGpsCity());
                    dynamicAddress.setTextColor(getResources().getColor(R.color.red_color));
                    dynamicAddress.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable
                            (R.drawable.ic_show_iocationicon1), null, null, null);
                }

                if (item.getStatusIsTop() == 1)
                    topText.setVisibility(View.VISIBLE);
                else
                    topText.setVisibility(View.GONE);
                //控制小封箱
                if (item.getSignMedal() == 1) {
                    //显示封箱
                    iv_flag.setVisibility(View.VISIBLE);
                } else {
                    //不显示
                    iv_flag.setVisibility(View.INVISIBLE);
                }
                commentText.setText(item.getStatusViewNum() + "");
                commentCountText.setText(item.getStatusCommentNum() + "");
                praiseCountText.setText(item.getStatusSupportNum() + "");
                shareCountText.setText(item.getStatusShareNum() + "");
                // Flag 1 shows the filled thumb and disables tapping, and flag 0 shows the empty
                // thumb and enables it. Any other value leaves whatever the recycled view had.
                if (item.getStatusSupportFlag() == 1) {
                    praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .ic_show_thumb1, 0, 0, 0);
                    praiseCountText.setClickable(false);
                } else if (item.getStatusSupportFlag() == 0) {
                    praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .ic_show_thumb0, 0, 0, 0);
                    praiseCountText.setClickable(true);
                }

                // Release type "1" is an image post. With more than three thumbnails the count
                // badge appears and only the first three are shown: for example, 5 images show "5"
                // and a three-cell grid. With three or fewer, all are shown and there is no badge.
                if (item.getStatusReleaseType().equals("1")) {
                    videoLayout.setVisibility(View.GONE);
                    imageLayout.setVisibility(View.VISIBLE);
                    List<String> bottomList = new ArrayList<String>();
                    if (item.getStatusSmallImgs().size() > 3) {
                        photosCountText.setVisibility(View.VISIBLE);
                        photosCountText.setText(item.getStatusSmallImgs().size() + "");
                        bottomList.add(item.getStatusSmallImgs().get(0));
                        bottomList.add(item.getStatusSmallImgs().get(1));
                        bottomList.add(item.getStatusSmallImgs().get(2));
                    } else {
                        photosCountText.setVisibility(View.GONE);
                        for (String slideInfo : item.getStatusSmallImgs()) {
                            bottomList.add(slideInfo);
                        }
                    }
                    // A new PhotoAdapter is created on every bind, built from the list cut down
                    // above.
                    photosGridView.setAdapter(new PhotoAdapter(bottomList, getActivity()));
                } else if (item.getStatusReleaseType().equals("2")) {
                    videoLayout.setVisibility(View.VISIBLE);
                    imageLayout.setVisibility(View.GONE);
                    ImageUtil.displayDynamicImage(videoPicImageView, item.getStatusVideoImg(), 110.0F);
                    videoLayout.setOnClickListener(new StatusClickListener(item.getStatusVideoUrl
                            ()));
                }
                // Rows with a status id get their action listeners. Rows without one have them
                // cleared, so a recycled view does not fire actions for another post.
                if (item.getStatusId() != null) {
                    headLayout.setOnClickListener(new StatusClickListener(item, position));
                    // setOnClickListener makes a view clickable again, which is why the liked
                    // state is re-applied on the next line.
                    praiseCountText.setOnClickListener(new StatusClickListener(item.getStatusId(),
                            praiseCountText, position));
                    if (item.getStatusSupportFlag() == 1)
                        praiseCountText.setClickable(false);
                    commentCountText.setOnClickListener(new StatusClickListener(item, position));
                    shareCountText.setOnClickListener(new StatusClickListener(item.getStatusId(),
                            shareCountText, position));
                    // The type label's listener carries the type id and name, which are used to
                    // filter the feed.
                    typeText.setOnClickListener(new StatusClickListener(item.getStatusType()
                            .getStatusTypeId(), item.getStatusType().getStatusTypeName()));
                    headImage.setOnClickListener(new StatusClickListener(item.getUserId()));
                    photosGridView.setOnTouchInvalidPositionListener(new ImageGridClickListener
                            (this, item));
                } else {
                    headLayout.setOnClickListener(null);
                    praiseCountText.setOnClickListener(null);
                    commentCountText.setOnClickListener(null);
                    typeText.setOnClickListener(null);
                    headImage.setOnClickListener(null);
                    shareCountText.setOnClickListener(null);
                    photosGridView.setOnTouchInvalidPositionListener(null);
                }
                // The grid item listener is set in every case, independent of the status id check.
                photosGridView.setOnItemClickListener(new ImageItemClickListener(this, item));
            }
            return convertView;
        }
    }

    StatusAdapter adapter;

    /**
     * Static adapter for the thumbnail grid. Each cell loads one image URL at size 110.
     */
    public static class PhotoAdapter extends BaseListAdapter<String> {

        PhotoAdapter(List<String> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.dynamic_phots_item, parent,
                        false);
            }
            ImageView iamge = findView(convertView, R.id.circle_iamge);
            String item = getItem(position) == null ? null : getItem(position);
            if (item != null) {
                ImageUtil.displayDynamicImage(iamge, item, 110.0F);
            }

            return convertView;
        }
    }

    /**
     * One listener class serves several row views. onClick picks its behavior from the clicked
     * view's id, so each view must be given the constructor that fills the fields its case reads:
     * targetId, actionButton, typeTitle, statusBean or position.
     */
    class StatusClickListener implements View.OnClickListener {

        final DynamicFragment fragment = DynamicFragment.this;
        String targetId;
        TextView actionButton;
        private String typeTitle;
        private StatusListBean statusBean;
        int position;

        /**
         * targetId holds a different value depending on the view: a status id, a user id, a type
         * id or a video URL.
         */
        StatusClickListener(String targetId) {
            this.targetId = targetId;
        }

        StatusClickListener(String typeId, String typeTitle) {
            this(typeId);
            this.typeTitle = typeTitle;
        }

        StatusClickListener(StatusListBean statusBean, int position) {
            this.statusBean = statusBean;
            this.position = position;
        }

        StatusClickListener(StatusListBean statusBean, TextView actionButton) {
            this.statusBean = statusBean;
            this.actionButton = actionButton;
        }

        StatusClickListener(String releaseId, TextView tv, int position) {
            this(releaseId);
            this.actionButton = tv;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.praise_count: {
                    //点赞
                    supportStatus(targetId, actionButton, position, "3");
                }
                break;
                case R.id.dynamic_head_layout:
                case R.id.comment_count: {
                    // Both the header block and the comment count open the detail screen for the
                    // bound status, with the "arg_list" argument.
                    startActivity(DynamicDetailActivity.createIntent(getActivity(), statusBean,
                            "arg_list"));
                }
                break;
                case R.id.dynamic_head_iamge:
                    // Here targetId is the poster's user id.
                    startActivity(UserPageActivity.createIntent(getActivity(), targetId));
                    break;
                case R.id.type_text: {
                    // Filter mode: stores the type id as currentType, shows its name in the bar
                    // and reloads from page 1.
                    currentType = targetId;
                    showFilterBar(typeTitle);
                    loadStatusList(currentType, "1", "");
                }
                break;
                case R.id.dynamic_video_layout:
                    // Downloads only after PermissionUtil.getRead allows it. The result is
                    // delivered to pagerHandler.
                    if (PermissionUtil.getRead(getActivity(), 19)) {
                        FileUtil.downloadVideo(pagerHandler, targetId);
                    }
                    break;
                case R.id.again_button: {
                    if (((BaseActivity) getActivity()).isLoging(0, getActivity())) {
                        // Hides the retry button before uploading again, so repeated taps cannot
                        // start overlapping uploads while the first is running.
                        actionButton.setVisibility(View.GONE);
                        uploadStatus(statusBean);
                    }
                }
                break;
                case R.id.share_count: {
                    // position comes from the adapter and indexes statusList directly. A post
                    // without a share URL shows a toast instead of the share popup.
                    if (statusList.get(position).getStatusShareUrl() == null) {
                        Toast.makeText(getActivity(), getString(R.string.zzfbqsh), Toast.LENGTH_SHORT).show();
                    } else {
                        ShareInfo shareInfo = new ShareInfo();
                        // Falls back to a default title string, and to the post description when
                        // there is no share content.
                        shareInfo.setTitle(statusList.get(position).getStatusShareTitle() == null ? getString(R.string.fxtitle) : statusList.get(position).getStatusShareTitle());
                        shareInfo.setContent(statusList.get(position).getStatusShareContent() == null ? statusList.get(position).getStatusDescription() : statusList.get(position).getStatusShareContent());
                        // The share image is the first thumbnail for image posts and the video
                        // cover for video posts. Other release types share without an image.
                        if (statusList.get(position).getStatusReleaseType().equals("1")) {
                            shareInfo.setImgUrl(statusList.get(position).getStatusSmallImgs().get(0));
                        } else if (statusList.get(position).getStatusReleaseType().equals("2")) {
                            shareInfo.setImgUrl(statusList.get(position).getStatusVideoImg());
                        }
                        shareInfo.setUrl(statusList.get(position).getStatusShareUrl());
                        // The share popup is anchored on the pull-to-refresh frame, and results
                        // come back through a Handler wrapping ShareHandler.
                        ShareManager.getInstance().showSharePopupWithHandler(getActivity(), shareInfo, null,
                                mPtrFrameLayout, new Handler(new ShareHandler(this)));
                    }
                }
                break;
            }
        }


    }

    /**
     * Message handlers whose callbacks are built with this fragment.
     */
    Handler refreshHandler = new Handler(new UploadedImagesHandler(this));
    int pageIndex = 0;
    Handler loadHandler = new Handler(new UploadCountHandler(this));

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADD_DYNAMIC_REQUEST:
                if (Activity.RESULT_OK == resultCode) {
                    // A returned post is put at the top of both lists and shown at once, and only
                    // then are its media uploaded. The row is visible before the server knows
                    // about it.
                    DynamicListEntity.DataBean.StatusListBean status = (DynamicListEntity.DataBean.StatusListBean) data.getParcelableExtra(RES_ITEM_EXTRA);
                    if (status != null) {
                        newStatusList.add(0, status);
                        statusList.add(0, status);
                        adapter.notifyDataSetChanged();
                        uploadStatus(status);
                    }
                }
                break;
        }
    }

    /**
     * Starts the media upload for a post. fileName is the user id followed by the current
     * milliseconds, giving each post its own key prefix. At most 9 images are uploaded: for
     * example, 12 temp paths give 9 uploads.
     */
    private void uploadStatus(StatusListBean status) {
        List<String> imagesPaths = status.getTmpImgs();
        // The counter and the buffer are thread-safe types because every image-upload callback
        // shares them.
        final AtomicInteger count = new AtomicInteger(0);
        final StringBuffer images = new StringBuffer();
        long timestamp = System.currentTimeMillis();
        String fileName = AppPreferences.getInstance().getUserId(MyApplication.instance) + timestamp;
        // getTmpImgs is read for every post, video posts included, so it must not be null.
        int uploadsCount = imagesPaths.size() > 9 ? 9 : imagesPaths.size();
        OSS oss = CommonUtils.createOssClient();
        // Video posts upload the cover, with image index 0, and the video as two independent async
        // puts. The cover request starts first, but nothing here orders their completion.
        if (status.getStatusReleaseType().equals("2")) {
            final String videoObjectKey = "status/" + DatedFilePaths.getDatedVideoPath(fileName + "");
            String videoCoverObjectKey = "status/" + DatedFilePaths.getDatedImagePath(fileName + "", 0);
            PutObjectRequest videoPutRequest = new PutObjectRequest(AppConfig.OSS_BUCKET, videoObjectKey, status.getStatusVideoUrl());
            PutObjectRequest videoCoverPutRequest = new PutObjectRequest(AppConfig.OSS_BUCKET, videoCoverObjectKey, status.getStatusVideoImg());
            uploadVideoCover(oss, videoCoverPutRequest, status, videoCoverObjectKey);
            uploadVideo(oss, videoPutRequest, status, videoObjectKey);
        } else
            uploadImages(uploadsCount, fileName, imagesPaths, oss, images, count, status);
    }

    private void uploadVideo(OSS oss, PutObjectRequest videoPutRequest, StatusListBean
            status, final String videoObjectKey) {
        // The video's completion goes to StatusVideoUploadCallback together with its object key.
        oss.asyncPutObject(videoPutRequest, new StatusVideoUploadCallback(this, status, videoObjectKey));
    }

    private void uploadVideoCover(OSS oss, PutObjectRequest videoCoverPutRequest, StatusListBean
            status, final String videoCoverObjectKey) {
        // The cover's completion goes to VideoUploadCallback together with its object key.
        oss.asyncPutObject(videoCoverPutRequest, new VideoUploadCallback(this, status, videoCoverObjectKey));
    }

    private void uploadImages(int uploadsCount, String fileName, List<String> imagesPaths,
            OSS oss, final StringBuffer images, final AtomicInteger count, StatusListBean status) {
        for (int i = 0; i < uploadsCount; i++) {
            // Image i gets the dated image path for index i, so all images of one post share the
            // fileName prefix but have distinct keys.
            final String objectKey = "status/" + DatedFilePaths.getDatedImagePath(fileName + "", i);
            oss.asyncPutObject(new PutObjectRequest(AppConfig.OSS_BUCKET, objectKey,
                    imagesPaths.get(i)), new ImagesUploadCallback(this, images, objectKey,
                    count, imagesPaths, status));
        }
    }

    /**
     * Sends the post to the server with the uploaded image keys. A null release type, video URL or
     * video cover is sent as an empty string. The outcome goes to SendDynamicCallback.
     */
    final void publishStatus(String images, StatusListBean status) {
        dynamicService.releaseStatus(status.getStatusType().getStatusTypeId(), status
                .getStatusGpsCity(), status.getStatusDescription(), images, status
                .getStatusReleaseId(), status.getStatusReleaseType() == null ? "" : status.getStatusReleaseType(),
                status.getStatusVideoUrlUp() == null ? "" : status.getStatusVideoUrlUp(), status.getStatusVideoIamgUp() == null ? "" : status.getStatusVideoIamgUp(),
                new SendDynamicCallback(this, status));
    }

    final void markFailure(StatusListBean status) {
        // Matches rows by release id and flags every match as failed. getView then shows the retry
        // button for those rows.
        for (DynamicListEntity.DataBean.StatusListBean item : statusList) {
            if (item.getStatusReleaseId().equals(status.getStatusReleaseId())) {
                item.setIsFailure(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * An empty or null path does nothing. The dialog is built once and then reused, and each call
     * attaches a new MediaController, sets the URI and starts playback before showing it.
     */
    final void playVideo(String videoPath) {
        if (!TextUtils.isEmpty(videoPath)) {
            if (videoDialog == null) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout
                        .layout_video_play_dialog, null);
                videoDialog = com.orhanobut.dialogplus.DialogPlus.newDialog(getActivity())
                        .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(view))
                        .setGravity(Gravity.CENTER)
                        .setCancelable(true)
                        .create();
            }
            VideoView videoView = (VideoView) videoDialog.getHolderView().findViewById(R.id.video_view);
            videoView.setMediaController(new MediaController(getActivity()));
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.start();
            videoDialog.show();
        }
    }

    /**
     * Passed to FileUtil.downloadVideo when a video row is tapped. Its callback is
     * VideoUrlHandler, built with this fragment.
     */
    Handler pagerHandler = new Handler(new VideoUrlHandler(this));


}
