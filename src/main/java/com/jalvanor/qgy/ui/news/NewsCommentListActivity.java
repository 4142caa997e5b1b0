/*
 * Shows the comments for one news item and lets the user post a comment or a reply. initView binds
 * the views and hands initRefresh the first-page and load-more tasks. initData reads the news id,
 * shows a loading dialog and fetches the first page. Fetches go through loadComments, whose
 * CommentsResponseListener fills comments and commentAdapter. Sends go through sendComment, whose
 * SendCommentResponseListener re-enables the send button and reloads. The package-private fields
 * are state that these helper classes read and write directly.
 */
package com.jalvanor.qgy.ui.news;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.jalvanor.qgy.service.api.NewsApi;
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

public class NewsCommentListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key written by createIntent and read back in initData.
     */
    private static final String ARG_ID = "arg_id";

    private String newsId;

    @Bind(R.id.comment_list) ListView mListView;
    @Bind(R.id.input_edit) EditText mInputEdit;
    @Bind(R.id.send_text) TextView mSendText;
    @Bind(R.id.ptr_frame) PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.load_more_list_view_container) LoadMoreListViewContainer mLoadMoreListViewContainer;

    /**
     * Starts empty, but each first-page result replaces it. LoadMoreTask reads its last element as
     * the paging cursor.
     */
    List<CommentListEntity.DataBean.ComentListBean> comments = new ArrayList<CommentListEntity.DataBean.ComentListBean>();

    CommentAdapter commentAdapter;

    Dialog mLoadingDialog;

    /**
     * Id of the user the next comment replies to; empty means there is no reply target.
     * CommentItemClickListener sets it, and a successful send clears it.
     */
    String replyUserId = "";

    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, NewsCommentListActivity.class);
        intent.putExtra(ARG_ID, id);
        return intent;
    }

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_news_comment_list);
        ButterKnife.bind(this);

        initRefresh(mLoadMoreListViewContainer, mPtrFrameLayout, mListView,
                new LoadFirstPageTask(this),
                new LoadMoreTask(this)
        );

    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();

        // getExtras is dereferenced without a check, so this activity must be started with an
        // intent that carries ARG_ID, such as the one from createIntent.
        newsId = extras.getString(ARG_ID);

        mLoadingDialog = DialogUtils.showLoadingDialog(this);
        mLoadingDialog.show();

        // An empty last-comment id with type "1" asks for the first page, the same call
        // LoadFirstPageTask makes.
        loadComments("", "1");
    }

    @Override
    protected void setListener() {
        mInputEdit.addTextChangedListener(new CommentInputWatcher(this));
        mListView.setOnItemClickListener(new CommentItemClickListener(this));
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.pllb);
    }

    /**
     * lastCommentId is the paging cursor, and requestType tells the listener whether to replace
     * ("1") or append ("2"). Each call creates a new NewsApi and a new listener.
     */
    public void loadComments(String lastCommentId, String requestType) {
        NewsApi api = new NewsApi();
        api.getNewsComments(newsId, lastCommentId, new CommentsResponseListener(this, requestType));
    }

    private void sendComment(String replyId) {
        showProgressDialog(R.string.qsh);

        NewsApi api = new NewsApi();
        // The comment text is read from the input at send time. replyId is passed through as
        // given, so it is an empty string when no reply target is set.
        api.commentNews(newsId, mInputEdit.getText().toString(), replyId, new SendCommentResponseListener(this));
    }

    final void notifyReplyUser(String userId) {
        // The chat address is the MD5 hex of the user id. The current user's id is hashed the same
        // way, so replying to oneself sends no notification.
        String username = Md5Util.md5Hex(userId);
        if (!username.equals(Md5Util.md5Hex(AppPreferences.getInstance().getUserId(NewsCommentListActivity.this)))) {
            // Builds a command message with fixed attributes addressed to the replied-to user,
            // sends it, then attaches SendStatusCallback to it.
            EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
            EMCmdMessageBody cmdBody = new EMCmdMessageBody("1");
            cmdMsg.setTo(username);
            cmdMsg.addBody(cmdBody);
            cmdMsg.setAttribute("statusId", -1);
            cmdMsg.setAttribute("statusCommentNum", 0);
            EMClient.getInstance().chatManager().sendMessage(cmdMsg);
            cmdMsg.setMessageStatusCallback(new SendStatusCallback(NewsCommentListActivity.this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_text:
                if (isLoging(0, NewsCommentListActivity.this)) {
                    String content = mInputEdit.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        showToast(getString(R.string.qtx_pl_nr), Toast.LENGTH_SHORT);
                    } else {
                        if (isLoging(0, NewsCommentListActivity.this)) {
                            // 发布时发布键不能点击
                            mSendText.setTextColor(getResources().getColor(R.color.line_color));
                            mSendText.setOnClickListener(null);
                            sendComment(replyUserId);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Draws either comment rows or, when emptyState is set, a placeholder view, over the list it
     * is given.
     */
    class CommentAdapter extends BaseListAdapter<CommentListEntity.DataBean.ComentListBean> {
        private boolean emptyState;

        public CommentAdapter(List<CommentListEntity.DataBean.ComentListBean> data, Context context, boolean emptyState) {
            super(data, context);
            this.emptyState = emptyState;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The empty state ignores convertView and inflates the placeholder layout on every
            // call.
            if (emptyState) {
                convertView = getLayoutInflater().inflate(R.layout.dynamic_comment_empty_view, parent, false);
            } else {
                if (convertView == null) {
                    // Rows reuse convertView when one is given, and findView looks up the child
                    // views inside it.
                    convertView = getLayoutInflater().inflate(R.layout.dynamic_commont_item, parent, false);
                }

                ImageView headImage = (ImageView) findView(convertView, R.id.comment_head_iamge);
                TextView nickNameText = (TextView) findView(convertView, R.id.comment_nick_name);
                TextView commentTime = (TextView) findView(convertView, R.id.comment_time);
                TextView commentDesc = (TextView) findView(convertView, R.id.comment_desc);

                CommentListEntity.DataBean.ComentListBean item = getItem(position) == null ? null : getItem(position);

                if (item != null) {
                    ImageUtil.displayImageWithSize(headImage, item.getHeadUrl(), 40.0F);
                    nickNameText.setText(item.getNickName());
                    commentTime.setText(item.getCommentReleaseTime());
                    // Comment type 2 uses the R.string.hf_color format with the replied-to user's
                    // name and the content, rendered as HTML. Any other type shows the content as
                    // plain text.
                    if (item.getCommentType() == 2) {
                        commentDesc.setText(Html.fromHtml(String.format(NewsCommentListActivity.this.getResources().getString(R.string.hf_color
                        ), item.getReplyUserName(), item.getCommentContent())));
                    } else {
                        commentDesc.setText(item.getCommentContent());
                    }

                    // A new listener on each bind ties the head image to the item this recycled
                    // row currently shows.
                    headImage.setOnClickListener(new CommentAuthorClickListener(this, item));
                }
            }
            return convertView;
        }
    }


}
