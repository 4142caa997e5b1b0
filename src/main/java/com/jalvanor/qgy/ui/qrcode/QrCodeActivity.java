/*
 * Scanning screen that runs the camera preview, decodes codes through CaptureHandler, and routes
 * each decoded text by its scheme. The targets are voucher redemption, vending payment,
 * coin-consume dialogs, package or goods detail screens, or a dialog for unknown URLs. The preview
 * surface and the camera are tied together through hasSurface: the camera opens either in
 * onResume, when the surface already exists, or in surfaceCreated, and onPause tears the decoder
 * and driver down again. Each decode beeps and vibrates first. The coin dialogs then hand off to
 * listener classes that call back into consumeCoins, restartCamera and the result dialogs. Invalid
 * or refused codes post a delayed restart message to handler so scanning resumes.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.CameraManager;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.service.decode.CaptureHandler;
import com.jalvanor.qgy.service.qrcode.InactivityTimer;
import com.jalvanor.qgy.ui.adapter.CoinRankAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.giftCustom.PersonCustomDetailActivity;
import com.jalvanor.qgy.ui.integral.IntegralDetailActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.order.VendingPayActivity;
import com.jalvanor.qgy.ui.store.PackageDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.account.ActivityStack;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

import org.c.a.g.al;

public class QrCodeActivity extends BaseActivity implements SurfaceHolder.Callback,
		View.OnClickListener {

	/**
	 * These values match the TP parameter values that handleDecode compares as literals to pick
	 * the general, card or time dialog.
	 */
	private final String typeGeneral = "1";
	private final String typeCard = "2";
	private final String typeTime = "3";

	private ViewfinderView viewfinderView;

	/**
	 * True between surfaceCreated and surfaceDestroyed. It decides whether onResume can open the
	 * camera at once or must wait for the surface callback.
	 */
	private boolean hasSurface;

	/**
	 * Passed to CaptureHandler when it is created; onResume resets this and characterSet to null.
	 */
	private Vector<BarcodeFormat> decodeFormats;

	private String characterSet;

	private InactivityTimer inactivityTimer;

	private MediaPlayer beepPlayer;

	/**
	 * Cleared in onResume when the ringer is not in normal mode, which also stops initBeepSound
	 * from building a player.
	 */
	private boolean playBeep;

	private static final float beepVolume = 0.1f;

	private boolean vibrate;

	private static final long vibrateDurationMs = 200L;

	private ImageButton backButton;
	/**
	 * Null while paused or when the camera failed to open. initCamera creates it only when null,
	 * so onPause must clear it to get a fresh one on the next resume.
	 */
	private CaptureHandler captureHandler;

	/**
	 * The what code posted to handler, delayed by 1500 ms, after a failed or refused scan.
	 */
	private static final int restartPreviewWhat = 1;

	private ImageButton lightButton;
	/**
	 * Even values mean the torch is off, so the next tap turns it on; every tap flips the parity.
	 */
	private int torchToggleCount; // 手电筒开关count

	/**
	 * Set only in the eyQr branch of handleDecode, after the login check passes.
	 */
	private String lastQueryString, lastCoinCount;

	@Override
	protected void initView() {
		setMyContentView(R.layout.activity_qr_code);
		CameraManager.init(getApplication());
		ActivityStack.getInstance().push(this);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		lightButton = (ImageButton) findViewById(R.id.qrcode_light_btn);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {
		backButton.setOnClickListener(this);
		lightButton.setOnClickListener(this);
	}

	@Override
	protected void initBar() {
		hideMyActionBar();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.qrcode_light_btn:
			// Example: count 0 turns the light on and becomes 1; the next tap sees 1, turns it off
			// and makes it 2.
			if (torchToggleCount % 2 == 0) {
				CameraManager.get().openLight();
				lightButton.setBackgroundResource(R.drawable.qrcode_light_open);
			} else {
				CameraManager.get().offLight();
				lightButton.setBackgroundResource(R.drawable.qrcode_light_off);
			}
			torchToggleCount++;
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// When the surface survived the pause, the camera is opened now. Otherwise, registering
		// the callback defers the opening to surfaceCreated.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes both disable the beep, but vibration below stays on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops decoding before the driver closes. Clearing the reference makes initCamera build a
		// new handler after resume.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
		// With the driver closed, the torch icon is reset to the off picture.
		lightButton.setBackgroundResource(R.drawable.qrcode_light_off);
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException | RuntimeException ioe) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps initCamera from running twice if the surface is reported again while
		// already flagged.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
		// Removing the callback lets onResume add it again exactly once, while hasSurface is
		// false.
		holder.removeCallback(this);
		CameraManager.get().stopPreview();
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.clearResultBitmap();
	}

	/**
	 * Reports activity to the inactivity timer and gives beep and vibration feedback before
	 * reading the text. Branches are tested in order by substring, so a text that matches an
	 * earlier scheme never reaches a later one. Anything unmatched opens the unknown-URL dialog.
	 */
	public void handleDecode(Result root, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = root.getText();
		// An empty text shows a toast and schedules a preview restart after 1.5 s.
		if (resultString.equals("")) {
			AppCommonUtils.showToast("Scan failed!");
			handler.sendEmptyMessageDelayed(restartPreviewWhat, 1500);

		} else if (resultString.contains("qgy://qgyQrCode")) {
			if (NetworkUtils.isNetworkAvailable(this)) {

				String[] dataArray = resultString.split("\\?");
				if (dataArray.length < 2) {
					restartAfterInvalidCode();
					return;
				}
				String queryString = dataArray[1];
				// Login state 1 means logged in. Otherwise a toast is shown and scanning restarts
				// after 1.5 s.
				if (AppPreferences.getInstance().getLoginState(this) == 1) {
					redeemCoupon(queryString);
				} else {
					AppCommonUtils.showToast("\u8bf7\u767b\u5f55\u540e\u8fdb\u884c\u6838\u9500\uff01");
					handler.sendEmptyMessageDelayed(restartPreviewWhat, 1500);
				}
			} else {
				AppCommonUtils.showToast("\u7f51\u7edc\u4e0d\u53ef\u7528!");
			}

		} else if (resultString.contains("qgy://vendingOrderCode")) {
			if (NetworkUtils.isNetworkAvailable(this)) {

				String[] dataArray = resultString.split("\\?");
				if (dataArray.length < 2) {
					restartAfterInvalidCode();
					return;
				}
				// The order id is the raw text after '?'; it is not parsed as name=value.
				String orderId = dataArray[1];
				if (AppPreferences.getInstance().getLoginState(this) == 1) {
					Bundle bundle = new Bundle();
					bundle.putString("orderId", orderId);
					AppCommonUtils.startActivityWithBundle(this, bundle,
							VendingPayActivity.class);
				} else {
					AppCommonUtils.showToast("\u8bf7\u767b\u5f55\u540e\u8fdb\u884c\u5151\u6362\uff01");
					handler.sendEmptyMessageDelayed(restartPreviewWhat, 1500);
				}
			} else {
				AppCommonUtils.showToast("\u7f51\u7edc\u4e0d\u53ef\u7528!");
			}

		} else if (resultString.contains("qgy://eyQr")) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				// The full scanned text is saved before any validation, so even a malformed eyQr
				// code replaces the stored one.
				AppPreferences.getInstance().setQrCode(this, resultString);
				String[] dataArray = resultString.split("\\?");
				if (dataArray.length < 2) {
					restartAfterInvalidCode();
					return;
				}
				String queryString = dataArray[1];

				String[] queryStrings = queryString.split("&");
				if (queryStrings.length < 6) {
					restartAfterInvalidCode();
					return;
				}

				// A slot whose name differs from the expected one (case ignored) yields an empty
				// string.
				String sno = paramValue(queryStrings[0], "sNo");
				String dno = paramValue(queryStrings[1], "dNo");
				String sType = paramValue(queryStrings[2], "TP");
				String coinCount = paramValue(queryStrings[3], "CC");
				String md5 = paramValue(queryStrings[5], "MD5"); // FIXME md5 未使用

				if (AppPreferences.getInstance().getLoginState(this) == 1) {
					lastQueryString = queryString;
					lastCoinCount = coinCount;
					// Any TP other than 1, 2 or 3, including an empty one, opens no dialog.
					if (sType.equalsIgnoreCase("1")) {
						showNumberDialog(queryString, coinCount, sType);
					} else if (sType.equalsIgnoreCase("2")) {
						showCardDialog(queryString, coinCount);
					} else if (sType.equalsIgnoreCase("3")) {
						showTimeDialog(queryString, coinCount);
					}
				} else {
					AppCommonUtils.showToast("\u8bf7\u767b\u5f55\u540e\u8fdb\u884c\u64cd\u4f5c\uff01");
					handler.sendEmptyMessageDelayed(restartPreviewWhat, 1500);
				}
			}
		} else if (resultString.contains("qgy://packDetail")) {
			// Opens PackageDetailActivity without a network or login check. The first two &-parts
			// must be uniqueQRCode and packagesId, in that order.
			String[] dataArray = resultString.split("\\?");
			if (dataArray.length < 2) {
				restartAfterInvalidCode();
				return;
			}
			String queryString = dataArray[1];
			String[] querys = queryString.split("&");
			if (querys.length < 2) {
				restartAfterInvalidCode();
				return;
			}
			String qrcode = paramValue(querys[0], "uniqueQRCode");
			String packageId = paramValue(querys[1], "packagesId");
			Bundle bundle = new Bundle();
			bundle.putString("packages_id", packageId);
			bundle.putString("uniqueQRCode", qrcode);
			bundle.putBoolean("hide_package", true);
			AppCommonUtils.startActivityWithBundle(this, bundle,
					PackageDetailActivity.class);

		} else if (resultString.contains("qgy://goodDetail")
				&& !resultString.contains(AppConfig.BASE_URL
						+ "qgyhtml/bigScreen/openApp.html")) {

			// The openApp.html exclusion in this condition leaves those URLs for the next two
			// branches. The query is read as a single name=value pair; for example, goodsId=7
			// gives 7.
			String[] dataArray = resultString.split("\\?");
			if (dataArray.length < 2) {
				restartAfterInvalidCode();
				return;
			}
			String queryString = dataArray[1];
			String goodId = paramValue(queryString, "goodsId");

			Bundle bundle = new Bundle();
			bundle.putString("goodsId", goodId);
			AppCommonUtils.startActivityWithBundle(this, bundle,
					IntegralDetailActivity.class);

		} else if (resultString.contains(AppConfig.BASE_URL
				+ "qgyhtml/bigScreen/openApp.html")
				&& resultString.contains("goodsId")) {

			// openApp.html links carry the goods parameter after a second '?', so three parts are
			// needed and index 2 is read. A link holding both goodsId and goodsUrl takes this
			// branch rather than the next one.
			String[] dataArray = resultString.split("\\?");
			if (dataArray.length < 3) {
				restartAfterInvalidCode();
				return;
			}
			String queryString = dataArray[2];
			String goodId = paramValue(queryString, "goodsId");

			Bundle bundle = new Bundle();
			bundle.putString("goodsId", goodId);
			AppCommonUtils.startActivityWithBundle(this, bundle,
					IntegralDetailActivity.class);

		} else if (resultString.contains(AppConfig.BASE_URL
				+ "qgyhtml/bigScreen/openApp.html")
				&& resultString.contains("goodsUrl")) {

			// Without login, LoginActivity is opened in place of the custom detail screen.
			if (AppPreferences.getInstance().getLoginState(this) == 1) {

				String[] dataArray = resultString.split("\\?");
				if (dataArray.length < 3) {
					restartAfterInvalidCode();
					return;
				}
				String queryString = dataArray[2];
				String goodUrl = paramValue(queryString, "goodsUrl");

				Bundle bundle = new Bundle();
				bundle.putString("goodsUrl", goodUrl);
				AppCommonUtils.startActivityWithBundle(this, bundle,
						PersonCustomDetailActivity.class);

			} else {

				AppCommonUtils.startActivityWithBundle(this, null,
						LoginActivity.class);

			}

		} else {
			showUnknownUrlDialog(this, resultString);
		}
	}

	private void restartAfterInvalidCode() {
		AppCommonUtils.showToast("Scan failed!");
		handler.sendEmptyMessageDelayed(restartPreviewWhat, 1500);
	}

	/**
	 * Splits one name=value pair and returns the value if the name matches, ignoring case;
	 * otherwise it returns an empty string. Examples: sNo=12 with sNo gives 12; sNo= gives an
	 * empty string because split drops the trailing empty part; a=b=c gives b.
	 */
	private static String paramValue(String param, String name) {
		String[] pair = param.split("=");
		if (pair.length > 1 && pair[0].equalsIgnoreCase(name)) {
			return pair[1];
		}
		return "";
	}

	/**
	 * 核销优惠券
	 */
	private void redeemCoupon(String queryString) {
		// Sends the whole query text as the voucher request; CouponQueryCallback receives the
		// reply along with the same query.
		ApiRequests.authVoucher(queryString, new CouponQueryCallback(this,
				queryString));
	}

	final void queryCoupon(String qrcodeNo) {
		// The reply to this check is handled by ToastResponseCallback.
		ApiRequests.checkCloseVoucher(qrcodeNo, new ToastResponseCallback(
				QrCodeActivity.this));
	}

	/**
	 * 输入数量弹出框
	 */
	private void showNumberDialog(final String queryString, String coinCount,
			final String sType) {

		// Dialogs here are shown before their content view is set, then sized to 80% of
		// AppState.screenWidth, with height wrapping the content; for example, 1080 px wide gives
		// 864 px.
		Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setCancelable(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_qr_general);
		window.setLayout((int) (AppState.screenWidth * 0.8),
				WindowManager.LayoutParams.WRAP_CONTENT);

		EditText et_number = (EditText) window.findViewById(R.id.et_number);
		TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
		ImageView iv_close = (ImageView) window
				.findViewById(R.id.iv_close_dialog);

		// Everything after OK is handled by CouponExchangeClickListener, which receives the
		// EditText along with the scanned values and the dialog.
		tv_ok.setOnClickListener(new CouponExchangeClickListener(this,queryString,coinCount,sType,dialog,et_number));

		iv_close.setOnClickListener(new CloseDialogClickListener(this,dialog));
	}

	/**
	 * 集游币弹出框
	 */
	private void showCardDialog(String queryString, String coinCount) {
		Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setCancelable(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_qr_card);
		window.setLayout((int) (AppState.screenWidth * 0.8),
				WindowManager.LayoutParams.WRAP_CONTENT);

		TextView tv_every_play_coin = (TextView) window
				.findViewById(R.id.tv_every_play_coin);
		TextView tv_all_coin = (TextView) window.findViewById(R.id.tv_all_coin);
		RecyclerView coin_rv = (RecyclerView) window.findViewById(R.id.rv_coin);
		CoinRankAdapter adapter = new CoinRankAdapter(this);
		// Coin choices appear three per row. Picks are reported to CoinSelectListener, together
		// with the tv_all_coin view and the scanned count.
		coin_rv.setLayoutManager(new GridLayoutManager(this, 3));
		coin_rv.setAdapter(adapter);
		tv_every_play_coin.setText(String.format(
				getString(R.string.qr_coin_card_every_coin), coinCount));
		adapter.setListener(new CoinSelectListener(this, coinCount, tv_all_coin));
		/**
		 * 保存按钮
		 */
		TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
		ImageView iv_close = (ImageView) window
				.findViewById(R.id.iv_close_dialog);

		tv_ok.setOnClickListener(new SaveCoinClickListener(this,coinCount,queryString,dialog));
		iv_close.setOnClickListener(new CancelDialogClickListener(this,dialog));
	}

	/**
	 * 时间币弹出框
	 */
	private void showTimeDialog(String queryString, String coinCount) {
		Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setCancelable(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_qr_time);
		window.setLayout((int) (AppState.screenWidth * 0.8),
				WindowManager.LayoutParams.WRAP_CONTENT);

		String text = String.format(getString(R.string.qr_coin_time_coin_num),
				coinCount);
		TextView tv_time_coin_num = (TextView) window
				.findViewById(R.id.tv_time_coin_num);
		tv_time_coin_num.setText(text);

		TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
		ImageView iv_close = (ImageView) window
				.findViewById(R.id.iv_close_dialog);

		// OK parses the coin count and starts consumption in TimeConfirmClickListener; close
		// resumes scanning through DismissRestartClickListener.
		tv_ok.setOnClickListener(new TimeConfirmClickListener(this,coinCount,queryString,dialog));

		iv_close.setOnClickListener(new DismissRestartClickListener(this,dialog));
	}

	/**
	 * 上传币的数量
	 */
	final void consumeCoins(String queryString, String mConsumeCoin,
			String quantity, String actionType) {
		// The loading dialog is shown before the request and closed by CoinConsumeCallback when
		// the reply arrives. The callback keeps mConsumeCoin and quantity for the result dialog.
		Dialog loadingDialog = DialogUtils.showLoadingDialog(this);
		loadingDialog.show();
		ApiRequests.consumeCoinsByQr(queryString, mConsumeCoin,
				new CoinConsumeCallback(this, loadingDialog, actionType, mConsumeCoin, quantity));
	}

	/**
	 * 弹出玩币结果
	 * 
	 */
	final void showCoinResultDialog(String code, String message, String codeNo, String leftCoins, String count, final String storeId) {

		Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setCancelable(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_qr_coin_result);
		window.setLayout((int) (AppState.screenWidth * 0.8),
				WindowManager.LayoutParams.WRAP_CONTENT);

		TextView tv_coin_status = (TextView) window.findViewById(R.id.tv_coin_status);
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);

		// Code 1 reports success with the spent amount and remaining coins; 0 shows the server
		// message; 3001 reports too few coins. Only 3001 keeps the cancel button, which finishes
		// the screen. Other codes leave the layout's default texts.
		if (code.equalsIgnoreCase("1")) {
			tv_coin_status.setText(R.string.qr_coin_success);
			String content = String.format(getResources().getString(R.string.qr_coin_expend), codeNo, leftCoins);
			tv_message.setText(content);

			tv_cancel.setVisibility(View.GONE);

		} else if (code.equalsIgnoreCase("0")) {
			tv_coin_status.setText(R.string.qr_coin_failed);
			tv_message.setText(message);
			tv_cancel.setVisibility(View.GONE);

		} else if (code.equalsIgnoreCase("3001")) {
			tv_coin_status.setText(R.string.qr_coin_buy_coin);
			tv_message.setText(getResources().getString(R.string.qr_coin_has_no_enough));
			tv_cancel.setVisibility(View.VISIBLE);

		}

		tv_cancel.setOnClickListener(new FinishClickListener(this));
		// What OK does is decided in StoreDetailClickListener from the code and the store id,
		// which CoinConsumeCallback fills only for 3001.
		tv_ok.setOnClickListener(new StoreDetailClickListener(this,code,storeId,dialog));
	}

	final void showCouponDialog(int control, String description,
			String validUntil, String consumeCode, String voucherId) {
		Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setCancelable(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_qrcode_layout);
		window.setLayout((int) (AppState.screenWidth * 0.8),
				WindowManager.LayoutParams.WRAP_CONTENT);

		TextView title = (TextView) window.findViewById(R.id.title);
		TextView code = (TextView) window.findViewById(R.id.phone_num);// 优惠券码
		TextView codeTime = (TextView) window.findViewById(R.id.code_time);// 优惠券时间

		title.setText(description);

		AppPreferences.getInstance().getUserPhone(
				MyApplication.instance);

		Button positiveButton = (Button) window
				.findViewById(R.id.positiveButton);
		Button negativeButton = (Button) window
				.findViewById(R.id.negativeButton);
		// Control 2 shows the voucher code and validity. Any other value changes the positive
		// button text and hides the validity line, and 3 and 0 each set their own notice text.
		if (control == 2) {
			code.setText("\u62b5\u7528\u5238\u7801\uff1a" + consumeCode);
			codeTime.setText("\u6709\u6548\u671f\uff1a" + validUntil);
		} else {
			positiveButton.setText("\u786e\u5b9a");
			if (control == 3) {
				code.setText("\u8be5\u62b5\u7528\u5238\u5df2\u4f7f\u7528");
			}
			if (control == 0) {
				code.setText("\u8be5\u62b5\u7528\u5238\u5df2\u8fc7\u671f");
			}
			codeTime.setVisibility(View.GONE);
		}
		// The positive action depends on control and voucherId inside ActionClickListener.
		positiveButton.setOnClickListener(new ActionClickListener(this,control,voucherId,dialog));
		negativeButton.setOnClickListener(new ClosePromptClickListener(this,dialog));

	}

	private void showUnknownUrlDialog(Activity mActivity, String url) {
		// The title puts the scanned text between two string resources; OK is handled by
		// ContentActionClickListener with the same text.
		new AlertDialog.Builder(mActivity)
				.setTitle(
						mActivity.getString(R.string.qw_wbym_ymdz) + url
								+ mActivity.getString(R.string.wbym_aqyh_sfjxfw))
				.setMessage(mActivity.getString(R.string.wbym_aqyh_sfjxfw))
				.setPositiveButton(mActivity.getString(R.string.ok),
						new ContentActionClickListener(this, url))
				.setNegativeButton(mActivity.getString(R.string.cancel),
						new DismissDialogListener(this)).create().show();
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener completionListener = new PlaybackCompletionListener(
			this);

	private void initBeepSound() {
		// Runs only while no player exists and the beep is on, so a player built on an earlier
		// resume is reused.
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(completionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor is closed once the player has taken its data source.
				file.close();
				beepPlayer.setVolume(beepVolume, beepVolume);
				beepPlayer.prepare();
			} catch (IOException e) {
				// A failed load drops the player, so playBeepAndVibrate plays no sound but still
				// vibrates.
				beepPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms on every decode; vibrate is set true again in each onResume.
			vibrator.vibrate(vibrateDurationMs);
		}
	}

	/**
	 * Called by dialog listeners to resume decoding. Without a handler, only the inactivity timer
	 * is resumed.
	 */
	void restartCamera() {
		Log.d("RESTARTCAMERA", "hasSurface ");
		if (captureHandler != null) {
			captureHandler.restartPreviewAndDecode();
		}
		inactivityTimer.onResume();
	}

	/**
	 * Written by TimeConfirmClickListener just before it calls consumeCoins.
	 */
	int selectedQuantity = 0;

	/**
	 * Receives the delayed restartPreviewWhat messages posted after failed or refused scans.
	 */
	Handler handler = new DelayedHandler(this);
	al scanCallback = new FileDownloadListener(this);

	@Override
	protected void onDestroy() {
		// The inactivity timer is shut down before the base class teardown.
		inactivityTimer.shutdown();
		super.onDestroy();
	}
}
