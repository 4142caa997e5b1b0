/*
 * Shows and edits the signed-in user's profile: initData fills every row from the AppPreferences
 * cache, and onClick sends each tap to a sub-screen, a dialog or a bind flow. An avatar change
 * goes from the camera or album to a temp file that is processed on a background thread. A crop
 * result handled in onActivityResult is then previewed and uploaded to OSS asynchronously.
 * Sub-screens started with request code 1 make onActivityResult rerun initData, and QQ results are
 * forwarded to the Tencent SDK. The QQ and WeChat rows use their label text as the bind state, and
 * a sex change goes through a dialog and MemberApi.updateMember.
 */
package com.jalvanor.qgy.ui.my;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.DatedFilePaths;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.MemberApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.password.FindPasswordFinishActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.CommonUtils;
import com.jalvanor.qgy.utils.ImageUtil;
import com.jalvanor.qgy.utils.PermissionUtil;
import com.jalvanor.qgy.utils.AppPreferences;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.File;

/**
 * Profile screen. It fills its views from the cached profile in AppPreferences. It changes the
 * avatar by camera or album, then crop, then an OSS upload. It also binds or unbinds QQ and WeChat
 * and updates sex. The login broadcast receiver lives from initView until onDestroy.
 */
public class PersonalInfoActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request codes for startActivityForResult, matched in onActivityResult; they must stay
	 * distinct from 1 and from the two codes forwarded to Tencent.
	 */
	private static final int CAMERA_REQUEST_CODE = 0x11;
	private static final int ALBUM_REQUEST_CODE = 0x22;
	static final int CROP_REQUEST_CODE = 0x33;

	private ImageView headPortraitIv;
	private LinearLayout headPortraitLayout, usernameLayout, nicknameLayout,
			passwordLayout, qqLayout, wxLayout, idCardLayout, sexLayout;
	private TextView qqBindTv, wxBindTv, usernameTv, nicknameTv, phoneTv,
			idCardNumTv;
	TextView sexTv;

	private AlertDialog sexDialog;
	/**
	 * -1 means nothing is chosen yet; confirming sends an update only for 0 or 1, the same values
	 * initData maps to the male and female strings.
	 */
	int selectedSex = -1;
	private int pendingSex = -1;
	private DialogPlus photoDialog;
	/**
	 * photoUri is set by takePhoto, just before the camera starts, and kept in the instance state.
	 * handleCapturedPhoto throws if it is still null.
	 */
	Uri photoUri, lastTmpUri;
	String username, qqOpenId, wxOpenId, wxUnionId;
	/**
	 * Empty until a crop result arrives, then holds the OSS object key of the upload just started;
	 * it is rebuilt for every crop.
	 */
	String avatarObjectKey = "";
	OSSCompletedCallback uploadCallback = new AvatarUploadCallback(this);

	/**
	 * Handler(Callback) binds to the looper of the thread that creates the activity, so
	 * SettingsSyncHandler runs on that thread.
	 */
	Handler mHandler = new Handler(new SettingsSyncHandler(this));

	private final IUiListener qqLoginListener = new QqLoginListener(this);

	IUiListener tencentListener = new QqBindListener(this);

	private AlertDialog unusedDialog;
	Tencent tencentAuth;

	BaseRequest.ResponseListener qqUnbindCallback = new BindCheckListener(this);


	BaseRequest.ResponseListener wxUnbindCallback = new UserInfoResponseListener(this);
	
	BaseRequest.ResponseListener qqBindCallback = new ClearBindResponseListener(this);
	
	BaseRequest.ResponseListener wxBindCallback = new UnbindResponseListener(this);

	private BaseRequest.ResponseListener sexUpdateCallback = new GenderUpdateListener(this);

	PreviewListener refreshListener = new SimpleCallback(this);

	@Override
	protected void initBar() {
		getMyActionBar().setTitleText(getString(R.string.gr_zl));
	}

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_personal_info);

		headPortraitIv = (ImageView) findViewById(R.id.head_portrait_iv);
		headPortraitLayout = (LinearLayout) findViewById(R.id.user_update_head_portrait_layout);
		usernameLayout = (LinearLayout) findViewById(R.id.username_layout);
		nicknameLayout = (LinearLayout) findViewById(R.id.user_nichname_layout);
		passwordLayout = (LinearLayout) findViewById(R.id.user_password_layout);
		qqLayout = (LinearLayout) findViewById(R.id.user_qq_layout);
		wxLayout = (LinearLayout) findViewById(R.id.user_wx_layout);
		idCardLayout = (LinearLayout) findViewById(R.id.user_id_card_num_layout);
		sexLayout = (LinearLayout) findViewById(R.id.user_sex_layout);
		qqBindTv = (TextView) findViewById(R.id.qq_bd_tv);
		wxBindTv = (TextView) findViewById(R.id.wx_bd_tv);
		usernameTv = (TextView) findViewById(R.id.username_tv);
		nicknameTv = (TextView) findViewById(R.id.user_nickname_tv);
		phoneTv = (TextView) findViewById(R.id.user_phonenum_tv);
		idCardNumTv = (TextView) findViewById(R.id.user_id_card_num_tv);
		sexTv = (TextView) findViewById(R.id.user_sex_tv);

		// Registered once per creation here and released in onDestroy, so the receiver lives
		// exactly as long as this activity.
		registerBroadcast();
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The username, nickname and ID card screens all use request code 1; when the returned
		// extras carry result "1", the whole profile is reread from AppPreferences.
		if(requestCode==1){
			if(data!=null&&"1".equals(data.getExtras().getString("result"))){
				initData();
			}
		}
		// These codes are not consumed here: after the Tencent SDK gets them with qqLoginListener,
		// the switch below still runs and falls to default.
		if (requestCode == 11101
				|| requestCode == 10102) {

			Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
		}

		switch (requestCode) {
		case CAMERA_REQUEST_CODE:
			// A cancelled capture does nothing else; photoUri keeps its value.
			if (resultCode == RESULT_OK) {
				handleCapturedPhoto();
			}
			break;

		case ALBUM_REQUEST_CODE:
			if (resultCode == RESULT_OK && data != null) {
				handlePickedPhoto(data);
			}
			break;

		case CROP_REQUEST_CODE:
			if (resultCode == RESULT_OK && data != null) {
				// The crop screen returns a file path under "crop_bitmap"; that local file is
				// shown as the avatar at once, before any upload result.
				String filePath = data.getStringExtra("crop_bitmap");
				Uri avatarUri = Uri.fromFile(new File(filePath));

				ImageUtil.displayHeadImage(headPortraitIv, avatarUri.toString());

				showProgressDialog("正在上传，请稍后...");
				// The key is "user/" followed by a dated path built from the current millis as a
				// string; uploadCallback receives the outcome of this asynchronous put.
				avatarObjectKey = "user/"
						+ DatedFilePaths.getDatedImagePath(
								System.currentTimeMillis() + "", 0);
				CommonUtils
						.createOssClient()
						.asyncPutObject(
								new PutObjectRequest(AppConfig.OSS_BUCKET,
										avatarObjectKey, filePath),
								uploadCallback);

				// RESULT_OK is set as soon as the upload is queued, not when it finishes.
				setResult(RESULT_OK);
			}
			break;
		default:
			break;
		}
	}

	private void handleCapturedPhoto() {
		// A null photoUri means takePhoto never set it and no saved state restored it; this
		// exception is not caught by onActivityResult.
		if (photoUri == null) {
			throw new RuntimeException("photo cannot be created.");
		}

		// photoUri came from Uri.fromFile, so its path is the file path, and the same URI serves
		// as both target file and source.
		File photoFile = new File(photoUri.getPath());
		processPhoto(photoFile, photoUri);
	}

	@Override
	protected void initData() {
		tencentAuth = LoginHelper.getInstance().tencent;

		// Every view is filled from AppPreferences, and an empty value leaves the view's current
		// text, so a reread after an edit overwrites only the fields that have values.
		String headPortraitUrl = AppPreferences.getInstance()
				.getUserHeadPortrait(MyApplication.instance);
		ImageUtil.displayImageWithSize(headPortraitIv, headPortraitUrl,
				AppCommonUtils.scaleToPx(70.0F));

		username = AppPreferences.getInstance().getUserName(
				MyApplication.instance);
		if (!TextUtils.isEmpty(username)) {
			usernameTv.setText(username);
		}

		String nicknameStr = AppPreferences.getInstance().getUserNickname(
				MyApplication.instance);
		if (!TextUtils.isEmpty(nicknameStr)) {
			nicknameTv.setText(nicknameStr);
		}

		String phoneStr = AppPreferences.getInstance().getUserPhone(
				MyApplication.instance);
		if (!TextUtils.isEmpty(phoneStr)) {
			// Keeps the first three characters and everything from index 7; "12345678901" becomes
			// "123****8901". The stored value needs at least seven characters for these substring
			// calls.
			phoneStr = phoneStr.substring(0, 3) + "****"
					+ phoneStr.substring(7);
			phoneTv.setText(phoneStr);
		}
		// The label depends only on whether the stored QQ uuid is empty; onClick later reads this
		// label back to choose between bind and unbind.
		if (TextUtils.isEmpty(AppPreferences.getInstance().getUserQqUuid(
				MyApplication.instance))) {
			qqBindTv.setText(getResources().getString(R.string.wbd));
		} else {
			qqBindTv.setText(getResources().getString(R.string.ybd));
		}
		if (TextUtils.isEmpty(AppPreferences.getInstance().getUserWxUuid(
				MyApplication.instance))) {
			wxBindTv.setText(getResources().getString(R.string.wbd));
		} else {
			wxBindTv.setText(getResources().getString(R.string.ybd));
		}

		String idCardNumStr = AppPreferences.getInstance()
				.getUserIdCardNum(MyApplication.instance);
		if (!TextUtils.isEmpty(idCardNumStr)) {
			// Keeps the first and last four characters, so "1234567890123456" becomes
			// "1234****3456"; values shorter than four characters make substring throw.
			StringBuilder sb = new StringBuilder();
			sb.append(idCardNumStr.substring(0, 4));
			sb.append("****");
			sb.append(idCardNumStr.substring(idCardNumStr.length() - 4,
					idCardNumStr.length()));
			idCardNumStr = sb.toString();
			idCardNumTv.setText(idCardNumStr);
		}

		int sex = AppPreferences.getInstance().getUserSex(
				MyApplication.instance);
		// 0 shows male and 1 female; any other value, such as -1, leaves sexTv as the layout set
		// it.
		if (sex == 0) {
			sexTv.setText(AppCommonUtils.getResString(R.string.male));
		} else if (sex == 1) {
			sexTv.setText(AppCommonUtils.getResString(R.string.female));
		}

	}

	@Override
	protected void setListener() {
		// Only the row layouts are wired here; the dialog buttons that onClick also handles get
		// this listener when showPhotoDialog and showSexDialog build them.
		headPortraitLayout.setOnClickListener(this);
		usernameLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		wxLayout.setOnClickListener(this);
		idCardLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read once for every click; only the sex confirm case uses it.
		String token = AppPreferences.getInstance().getToken(
				MyApplication.instance);
		switch (v.getId()) {
		case R.id.user_update_head_portrait_layout:
			showPhotoDialog();
			break;
		case R.id.username_layout:
			// A username can be set only once. When one exists, the row is made non-clickable, so
			// this tap does nothing and later taps never reach onClick.
			if (TextUtils.isEmpty(username)) {
				startActivityForResult(new Intent(PersonalInfoActivity.this,
						SettingUserNameActivity.class), 1);
			} else {
				usernameLayout.setClickable(false);
			}
			break;
		case R.id.user_nichname_layout:
			Intent nickname = new Intent(PersonalInfoActivity.this,
					UpdateNickNameActivity.class);
			startActivityForResult(nickname, 1);
			break;
		case R.id.user_password_layout:
			String password = AppPreferences.getInstance().getUserPassword(
					MyApplication.instance);
			// With a stored password the change screen opens; without one, the set-password screen
			// opens with the login phone under "phoneNum".
			if (!TextUtils.isEmpty(password)) {
				AppCommonUtils.startActivityWithBundle(PersonalInfoActivity.this,
						null, UpdatePasswordActivity.class);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("phoneNum",
						AppPreferences.getInstance().getLoginUserPhone(
								MyApplication.instance));
				AppCommonUtils.startActivityWithBundle(PersonalInfoActivity.this,
						bundle, FindPasswordFinishActivity.class);
			}
			break;
		case R.id.user_qq_layout:
			// Only a label equal to the unbound string starts QQ login; any other label, even an
			// empty one, leads to the unbind dialog.
			String qqBindStr = qqBindTv.getText().toString();
			if (!TextUtils.isEmpty(qqBindStr)
					&& getString(R.string.wbd).equals(qqBindStr)) {
				LoginHelper.getInstance().loginQQ(
						PersonalInfoActivity.this, qqLoginListener);
			} else {
				// The cancel label sits on the positive button and the OK label on the negative
				// one, so BindDialogConfirmListener, holding the current label, handles OK.
				new AlertDialog.Builder(PersonalInfoActivity.this).setMessage(
						getString(R.string.prompt_qq_unbind))
						.setPositiveButton(getString(R.string.cancel), new BindDialogCancelListener(PersonalInfoActivity.this))
						.setNegativeButton(getString(R.string.ok),
								new BindDialogConfirmListener(PersonalInfoActivity.this, qqBindStr)).show();
			}
			break;
		case R.id.user_wx_layout:
			// The same label-as-state rule as QQ; WeChat login takes no listener here, and
			// AppState.wxLoginFrom is set before it starts.
			String wxBindStr = wxBindTv.getText().toString();
			if (!TextUtils.isEmpty(wxBindStr)
					&& getString(R.string.wbd).equals(wxBindStr)) {
				AppState.wxLoginFrom = "1";
				LoginHelper.getInstance().loginWechat();
			} else {
				new AlertDialog.Builder(PersonalInfoActivity.this).setMessage(
						getString(R.string.prompt_wx_unbind))
						.setPositiveButton(getString(R.string.cancel),
								new UnbindDialogCancelListener(PersonalInfoActivity.this))
						.setNegativeButton(getString(R.string.ok), 
								new UnbindDialogConfirmListener(PersonalInfoActivity.this,wxBindStr)).show();
			}
			break;
		case R.id.user_id_card_num_layout:
			Intent intent = new Intent(PersonalInfoActivity.this,
					SettingUserIdCardNumberActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.user_sex_layout:
			showSexDialog();
			break;
		case R.id.cancel_btn:
			photoDialog.dismiss();
			break;
		case R.id.select_sex_confirm:
			// No request is sent without a token or while selectedSex is still -1; the dialog
			// closes in every case.
			if (!TextUtils.isEmpty(token)) {
				if (selectedSex == 0) {
					MemberApi.updateMember("7", "0", "", sexUpdateCallback);
				} else if (selectedSex == 1) {
					MemberApi.updateMember("7", "1", "", sexUpdateCallback);
				}
			}
			
			if (sexDialog != null && sexDialog.isShowing()) {
				sexDialog.dismiss();
			}
			break;
		case R.id.camer_text:
			// Both checks use code 19; && short-circuits, so read permission is checked only after
			// camera permission returns true, and a false result ends this tap.
			if (PermissionUtil.getCamera(PersonalInfoActivity.this, 19)
					&& PermissionUtil.getRead(PersonalInfoActivity.this, 19)) {
				takePhoto();
			}
			break;
		case R.id.album_text:
			if (PermissionUtil.getRead(PersonalInfoActivity.this, 19)) {
				pickFromAlbum();
			}
			break;
		default:
			break;
		}
	}

	private void showPhotoDialog() {
		// Built lazily on first use and reused; the layout's video entry is hidden each time it is
		// built.
		if (photoDialog == null) {
			photoDialog = DialogPlus.newDialog(PersonalInfoActivity.this)
					.setContentHolder(new ViewHolder(R.layout.send_dynamic_view))
					.create();
			View dialogView = photoDialog.getHolderView();
			dialogView.findViewById(R.id.cancel_btn).setOnClickListener(this);
			dialogView.findViewById(R.id.camer_text).setOnClickListener(this);
			dialogView.findViewById(R.id.album_text).setOnClickListener(this);
			dialogView.findViewById(R.id.video_text).setVisibility(View.GONE);
		}

		photoDialog.show();
	}

	/**
	 * 从相册选取头像
	 */
	private void pickFromAlbum() {
		photoDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		PersonalInfoActivity.this.startActivityForResult(intent,
				ALBUM_REQUEST_CODE);

	}

	/**
	 * 处理从相册选取的图片
	 * 
	 * @param data
	 */
	private void handlePickedPhoto(Intent data) {
		// The picked content URI is the source, and a freshly named temp file on external storage
		// is the target.
		Uri pickUri = data.getData();
		String displayName = CommonUtils
				.generateFileName(AppConfig.FileType.FILE_TYPE_TMP);
		try {
			File photoFile = CommonUtils.createSdCardFile(displayName);
			if (photoFile == null) {
				Toast.makeText(PersonalInfoActivity.this,
						"文件创建失败",
						Toast.LENGTH_SHORT).show();
				return;
			}
			processPhoto(photoFile, pickUri);
		} catch (Exception e) {
			Log.e("PersonalInfoActivity", "processPickPhoto" + e.getMessage(), e);
			Toast.makeText(PersonalInfoActivity.this,
					"未检测到sdcard，请先插入sdcard", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 在新线程中处理图片文件
	 * 
	 * @param photoFile
	 *            目标文件
	 * @param srcUri
	 *            原始图片
	 */
	private void processPhoto(File photoFile, Uri srcUri) {
		// The work runs on a plain new Thread, so anything the runnable does to views has to be
		// posted back to the UI thread.
		showProgressDialog("正在处理", false);

		Thread thread = new Thread(new AvatarSaveRunnable(PersonalInfoActivity.this,
				photoFile, srcUri));
		thread.start();
	}

	final void deleteLastTmpFile() {
		// Nothing happens when lastTmpUri is null or its file is gone; the result of delete is
		// ignored.
		if (lastTmpUri != null) {
			File lastTmpFile = new File(lastTmpUri.getPath());
			if (lastTmpFile.exists()) {
				Log.d("PersonalInfoActivity",
						"deleteLastTmpFile :" + lastTmpFile.getPath());
				lastTmpFile.delete();
			}
		}
	}

	/**
	 * 拍照
	 */
	private void takePhoto() {
		photoDialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		String displayName = CommonUtils
				.generateFileName(AppConfig.FileType.FILE_TYPE_TMP);
		try {
			File photoFile = CommonUtils.createSdCardFile(displayName);
			if (photoFile == null) {
				Toast.makeText(PersonalInfoActivity.this,
						"文件创建失败",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// photoUri must be set before the camera starts, because it is the only link to the
			// output file when CAMERA_REQUEST_CODE returns.
			photoUri = Uri.fromFile(photoFile);

			// 将拍照结果保存至photoUri
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

			startActivityForResult(intent, CAMERA_REQUEST_CODE);
		} catch (Exception e) {
			Log.e("takePhoto", e.getMessage(), e);
			Toast.makeText(PersonalInfoActivity.this,
					"未检测到sdcard，请先插入sdcard", Toast.LENGTH_SHORT)
					.show();
		}

	}

	private void showSexDialog() {
		// A new dialog is created on every open and replaces the previous sexDialog reference.
		sexDialog = new AlertDialog.Builder(PersonalInfoActivity.this).create();
		sexDialog.show();
		// The content goes on the window after show() because AlertDialog installs its own layout
		// when first shown, which would replace content set earlier.
		Window window = sexDialog.getWindow();
		window.setContentView(R.layout.dialog_select_sex);
		// Width is 80% of AppState.screenWidth, truncated to int. For example, 1080 gives 864.
		window.setLayout((int) (AppState.screenWidth * 0.8),
				LayoutParams.WRAP_CONTENT);

		RadioGroup sexRG = (RadioGroup) window.findViewById(R.id.sex_rg);
		RadioButton femaleRb = (RadioButton) window
				.findViewById(R.id.female_rb);
		RadioButton maleRb = (RadioButton) window.findViewById(R.id.male_rb);
		TextView sexConfirmTv = (TextView) window
				.findViewById(R.id.select_sex_confirm);
		sexConfirmTv.setOnClickListener(this);
		int sex = AppPreferences.getInstance().getUserSex(
				MyApplication.instance);
		// -1 means no sex is stored: no radio is checked and confirm stays grey and unclickable; a
		// stored 0 or 1 checks its radio and enables confirm.
		if (sex == -1) {
			sexConfirmTv.setClickable(false);
			sexConfirmTv.setTextColor(getResources().getColor(
					R.color.font_gray_color));
		} else if (sex == 0) {
			maleRb.setChecked(true);
			sexConfirmTv.setClickable(true);
			sexConfirmTv.setTextColor(getResources().getColor(
					R.color.font_red_color));
		} else if (sex == 1) {
			femaleRb.setChecked(true);
			sexConfirmTv.setClickable(true);
			sexConfirmTv.setTextColor(getResources().getColor(
					R.color.font_red_color));
		}

		sexRG.setOnCheckedChangeListener(new GenderCheckedListener(PersonalInfoActivity.this, maleRb, sexConfirmTv, femaleRb));
	}
    
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that an activity recreated while the camera app runs can still find the capture
		// file.
		outState.putParcelable("photoUri", photoUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The saved value is used only when photoUri is still null.
		if (photoUri == null) {
			photoUri = savedInstanceState.getParcelable("photoUri");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that comes before initView registered the receiver.
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
	}

	protected BroadcastReceiver loginReceiver;

	protected void registerActions(BroadcastReceiver myReceiver,
			String... actions) {
		IntentFilter intentFilter = new IntentFilter();
		// With no actions the filter matches nothing, yet the receiver is still registered.
		for (String action : actions) {
			intentFilter.addAction(action);
		}
		registerReceiver(myReceiver, intentFilter);
	}

	protected void registerBroadcast() {
		// Listens for the login-success and logout broadcasts.
		loginReceiver = new LoginBroadcastReceiver(PersonalInfoActivity.this);
		registerActions(loginReceiver, "loginSuccessAction",
				"exitLoginAction");
	}

}
