/*
 * Shows the comments of one activity and lets the user post a comment or a reply. newIntent puts
 * the activity id into an extra, and initData reads it back, shows a loading dialog and requests
 * page "1". Results go to CommentListResponseListener, and initRefresh wires pull-to-refresh and
 * load-more to their own task objects. Tapping send checks login and non-empty text, then disables
 * the send button and posts through sendComment with replyUserId. sendCmdMessage sends a chat
 * command message to another user but skips the current user.
 */
package com.jalvanor.qgy.ui.activitis;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CommentListEntity;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.ImageUtil;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesCommentListActivity extends BaseActivity
        implements View.OnClickListener {

    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    @Bind(R.id.comment_list)
    ListView mListView;
    @Bind(R.id.input_edit)
    EditText mInputEdit;
    @Bind(R.id.send_text)
    TextView mSendText;
    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Backing list handed to the list adapter; listeners created with this activity can reach it.
     */
    List<CommentListEntity.DataBean.ComentListBean> commentList = new ArrayList<>();
    CommentListAdapter commentAdapter;
    Dialog mLoadingDialog;
    /**
     * Reply target sent with the next comment from onClick; it starts as an empty string.
     */
    String replyUserId = "";
    private String activityId;

    /**
     * Key shared by newIntent and initData; launching through newIntent guarantees that the extra
     * initData reads is present.
     */
    private final static String EXTRA_ARG_ID = "arg_id";

    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, ActivitiesCommentListActivity.class);
        intent.putExtra(EXTRA_ARG_ID, id);

        return intent;
    }


    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_news_comment_list);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because the list, pull-to-refresh and load-more fields
        // stay null until then.
        initRefresh(mLoadMoreListViewContainer, mPtrFrameLayout, mListView, new CommentListRefresher(this), new CommentLoadMoreTask(this));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // activityId has to be set before loadComments, which passes it to the API.
        activityId = intent.getExtras().getString(EXTRA_ARG_ID);
        mLoadingDialog = DialogUtils.showLoadingDialog(this);
        mLoadingDialog.show();
        // The first load asks for page "1" with an empty comment id, behind the loading dialog
        // shown just above.
        loadComments("", "1");
    }

    @Override
    protected void setListener() {
        mInputEdit.addTextChangedListener(new CommentTextWatcher(this));
        mListView.setOnItemClickListener(new CommentReplyItemClickListener(this));
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.pllb);
    }

    /**
     * The page string goes to both the request and CommentListResponseListener, so the listener
     * knows which page the response belongs to.
     */
    public void loadComments(String id, final String page) {
        new ActivityApi();
        ActivityApi.getCommentList(activityId, id, new CommentListResponseListener(this, page));
    }

    /**
     * Shows a progress dialog, then posts the current input text with the given reply target;
     * CommentPostResponseListener handles the result.
     */
    private void sendComment(String replyToUserId) {
        showProgressDialog(R.string.qsh);
        new ActivityApi();
        ActivityApi.postComment(activityId, mInputEdit.getText().toString(), replyToUserId, new CommentPostResponseListener(this));
    }

    /**
     * Both user ids are hashed with MD5 and compared, so a user never sends this command to
     * themselves. The MD5 hex of the target id is also used as the recipient.
     */
    final void sendCmdMessage(String userId) {
        String userMd5 = Md5Util.md5Hex(userId);
        String myUserId = AppPreferences.getInstance().getUserId(this);
        String myUserMd5 = Md5Util.md5Hex(myUserId);

        if (userMd5.equals(myUserMd5)) {
            return;
        }

        // 创建一条自定义消息
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        // The command body carries action "1" plus the attributes statusId -1 and statusCommentNum
        // 0.
        String action = "1";
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
        //设置接收方
        cmdMsg.setTo(userMd5);

        cmdMsg.addBody(cmdBody);
        cmdMsg.setAttribute("statusId", -1);
        cmdMsg.setAttribute("statusCommentNum", 0);

        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
        cmdMsg.setMessageStatusCallback(new CommentStatusCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_text:
                // Login is checked before the empty-text toast, so users who are not logged in
                // never see that toast.
                if (!isLoging(0, this)) {
                    return;
                }
                if (TextUtils.isEmpty(mInputEdit.getText().toString())) {
                    showToast(getString(R.string.qtx_pl_nr), Toast.LENGTH_SHORT);
                } else {
                    if (!isLoging(0, this)) {
                        return;
                    }
                    // The button is greyed out and its listener removed, so repeated taps cannot
                    // post the same text twice while the request is running.
                    mSendText.setTextColor(getResources().getColor(R.color.line_color));
                    mSendText.setOnClickListener(null);
                    sendComment(replyUserId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adapter with two modes: when showEmpty is true, every row is the empty-state layout,
     * otherwise a recycled comment row.
     */
    class CommentListAdapter extends BaseListAdapter<CommentListEntity.DataBean.ComentListBean> {

        private boolean showEmpty;

        CommentListAdapter(List<CommentListEntity.DataBean.ComentListBean> list, Context context, boolean showEmpty) {
            super(list, context);
            this.showEmpty = showEmpty;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (showEmpty) {
                // Inflated fresh each time and the recycled view ignored, so the empty layout is
                // never mixed up with comment rows.
                view = getLayoutInflater().inflate(R.layout.dynamic_comment_empty_view, parent, false);
                return view;
            }
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.dynamic_commont_item, parent, false);
            }

            ImageView avatarImageView = (ImageView) findView(view, R.id.comment_head_iamge);
            TextView nameTextView = (TextView) findView(view, R.id.comment_nick_name);
            TextView timeTextView = (TextView) findView(view, R.id.comment_time);
            TextView contentTextView = (TextView) findView(view, R.id.comment_desc);


            CommentListEntity.DataBean.ComentListBean item = getItem(position) == null ? null : getItem(position);
            // When the adapter returns null for a position, the view is returned without its text
            // or image being set.
            if (item == null) {
                return view;
            }

            ImageUtil.displayImageWithSize(avatarImageView, item.getHeadUrl(), 40.0F);
            nameTextView.setText(item.getNickName());
            timeTextView.setText(item.getCommentReleaseTime());

            // 回复
            if (item.getCommentType() == 2) {
                contentTextView.setText(Html.fromHtml(String.format(ActivitiesCommentListActivity.this.getResources().getString(R.string.hf_color), item.getReplyUserName(), item.getCommentContent())));
            } else {
                contentTextView.setText(item.getCommentContent());
            }
            // A new listener is set on every bind, so a recycled row's avatar always refers to the
            // item now shown.
            avatarImageView.setOnClickListener(new CommentAvatarClickListener(this, item));

            return view;
        }
    }

}
