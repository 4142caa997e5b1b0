/*
 * Shows a paged list of users for a given user id, either the follow list or the fans list, chosen
 * by the type extra. initData reads the extras, creates the DynamicService, opens a loading dialog
 * and requests page "1" through loadFans, whose response goes to FansListResponseListener.
 * initView hands first-page and next-page tasks to initRefresh. Each FansAdapter row has a follow
 * text whose clicks go to FollowButtonClickListener. changeFollowState sends the follow request
 * and passes the row to FollowResponseListener.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.FansListEntity;
import com.jalvanor.qgy.service.api.DynamicService;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.ImageUtil;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FansListActivity extends BaseActivity {

    private static String ARG_TYPE_KEY = "arg_type";
    private static String ARG_USER_ID_KEY = "arg_user_id";

    /**
     * List types that pick the title in initBar and are sent to queryFollowList as the field type.
     */
    public static String TYPE_FOLLOW = "1";
    public static String TYPE_FANS = "2";

    @Bind(R.id.fans_list)
    ListView mListView;
    Dialog mLoadingDialog;
    List<FansListEntity.DataBean.RetListBean> fans = new ArrayList<>();
    FansAdapter fansAdapter;
    private DynamicService userService;
    /**
     * 加载更多
     */
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    /**
     * 下拉刷新
     */
    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;

    private String type;
    private String userId;

    public static Intent createIntent(Context context, String type, String userId) {
        Intent intent = new Intent(context, FansListActivity.class);
        intent.putExtra(ARG_TYPE_KEY, type);
        intent.putExtra(ARG_USER_ID_KEY, userId);
        return intent;
    }

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_fans_list);
        ButterKnife.bind(this);
        initRefresh(mLoadMoreListViewContainer, mPtrFrameLayout, mListView, new LoadFirstPageTask(this), new LoadNextPageTask(this));

    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras, type and userId stay null, and the first request is still sent with
        // them.
        if (extras != null) {
            type = extras.getString(ARG_TYPE_KEY);
            userId = extras.getString(ARG_USER_ID_KEY);
        }
        userService = new DynamicService();

        mLoadingDialog = DialogUtils.showLoadingDialog(this);
        loadFans("", "1");
    }



    /**
     * The parameter named type shadows the field. The argument goes first to queryFollowList,
     * while the field, the list type from the intent, goes as this.type. The page string is not
     * sent to the service; only the listener receives it.
     */
    final void loadFans(String type, String page) {
        userService.queryFollowList(type, userId, this.type,
                new FansListResponseListener(this, page));
    }


    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new FansListItemClickListener(this));

    }

    @Override
    protected void initBar() {
        // With a missing or unknown type, neither branch runs and no title is set.
        if (TYPE_FANS.equals(type)) {
            getMyActionBar().setTitleText(R.string.fslb);
        } else if (TYPE_FOLLOW.equals(type)) {
            getMyActionBar().setTitleText(R.string.gzlb);
        }
    }

    class FansAdapter extends BaseListAdapter<FansListEntity.DataBean.RetListBean> {
        final FansListActivity activity = FansListActivity.this;

        public FansAdapter(List<FansListEntity.DataBean.RetListBean> list, Context context) {
            super(list, context);
        }

        /**
         * The follow text is hidden on the current user's own row, found by comparing the row's
         * uuid with the stored user id. Otherwise, isFriend 1 shows the followed text, color and
         * icon, and any other value shows the follow prompt in red with the add icon. Each branch
         * sets all three, so a recycled row never keeps the other state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.fans_list_item, parent, false);
            }
            ImageView fansImage = findView(convertView, R.id.fans_head_iamge);
            TextView fansName = findView(convertView, R.id.fans_name);
            TextView fouceText = findView(convertView, R.id.fouce_text);

            FansListEntity.DataBean.RetListBean entity = getItem(position) == null ? null : getItem(position);
            if (entity != null) {
                ImageUtil.displayImageWithSize(fansImage, entity.getHeadUrl(), 40.0F);
                fansName.setText(entity.getNickName());
                if (entity.getUuid().equals(AppPreferences.getInstance().getUserId(FansListActivity.this))) {
                    fouceText.setVisibility(View.GONE);
                } else {
                    fouceText.setVisibility(View.VISIBLE);
                    if (entity.getIsFriend() == 1) {
                        fouceText.setText(R.string.ygz);
                        fouceText.setTextColor(FansListActivity.this.getResources().getColor(R.color.fans_text_color));
                        Drawable drawable = FansListActivity.this.getResources().getDrawable(R.drawable.ic_show_add_success);
                        fouceText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        fouceText.setText(R.string.jgz);
                        fouceText.setTextColor(FansListActivity.this.getResources().getColor(R.color.red_color));
                        Drawable drawable = FansListActivity.this.getResources().getDrawable(R.drawable.ic_show_add_attention);
                        fouceText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                    // A new listener is set on every bind, so the text acts on this row's entity
                    // and not on the one a recycled view showed before.
                    fouceText.setOnClickListener(new FollowButtonClickListener(this, entity));
                }
            }
            return convertView;
        }
    }

    /**
     * Shows a progress dialog, then sends the follow request for the row's uuid.
     * FollowResponseListener receives the same isFollow value and entity.
     */
    final void changeFollowState(FansListEntity.DataBean.RetListBean entity, String isFollow) {
        showProgressDialog(R.string.qsh);
        userService.followUser(entity.getUuid(),isFollow,
                new FollowResponseListener(this,isFollow,entity));


    }


}
