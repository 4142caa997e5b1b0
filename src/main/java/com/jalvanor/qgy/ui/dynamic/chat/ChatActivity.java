/*
 * Hosts a one-to-one chat screen built on the EaseUI chat fragment. createIntent stores both
 * users' name, nickname, avatar and id through ChatDao and packs the extras that onCreate reads.
 * onCreate hands those extras to a ChatFragment and registers this activity as its SendCallBack,
 * so sendPush asks AccountApi to push a message to the other user. activeInstance holds the live
 * instance between onCreate and onDestroy.
 */
package com.jalvanor.qgy.ui.dynamic.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.service.api.AccountApi;
import com.hyphenate.easeui.controller.SendCallBack;
import com.hyphenate.easeui.db.ChatDao;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 聊天页面
 */
public class ChatActivity extends EaseBaseActivity implements SendCallBack{
	public static ChatActivity activeInstance = null;

	String toChatUsername;
	private EaseChatFragment chatFragment;
	private String toUserId;

	
	/**
	 * The partner is carried by username in "userId" and by id in "toUserId". onNewIntent compares
	 * the username, and sendPush uses the id.
	 */
	public static Intent createIntent(Context context, EaseUser self, EaseUser withUser) {
		ChatDao chatDao = new ChatDao(context);
		chatDao.saveChatUserInfo(self.getUsername(), self.getNick(), self.getAvatar(),self.getUserId());
		chatDao.saveChatUserInfo(withUser.getUsername(), withUser.getNick(), withUser.getAvatar(),withUser.getUserId());
		
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("userId", withUser.getUsername());
		intent.putExtra("thisUserId", self.getUserId());
		intent.putExtra("toUserId", withUser.getUserId());
		intent.putExtra("thisUserName", self.getUsername());
		intent.putExtra("chatType", 1);
		
		return intent;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);
		activeInstance = this;
		toChatUsername = getIntent().getExtras().getString("userId");
		toUserId = getIntent().getExtras().getString("toUserId");

		chatFragment = new ChatFragment();
		chatFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

        chatFragment.setSendPush(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activeInstance = null;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// enter the new chat page
		String username = intent.getStringExtra("userId");
		// For the same partner the current screen is kept. A different partner closes this screen
		// and starts a fresh one with the new extras.
		if (toChatUsername.equals(username))
			super.onNewIntent(intent);
		else {
			finish();
			startActivity(intent);
		}

	}

	@Override
	public void onBackPressed() {
		// The fragment gets the back event first, then the activity finishes regardless.
		chatFragment.onBackPressed();
		finish();
	}

	public String getToChatUsername(){
		return toChatUsername;
	}

	@Override
	protected void onResume() {
		super.onResume();
			com.n.a.g.onResume(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		com.n.a.g.onPause(this);
	}

    @Override
    public void sendPush() {
        // Sends push type "8" for toUserId; the reply goes to SendPushCallback.
        new AccountApi().pushMessage("8",toUserId,new SendPushCallback(this));
    }
}
