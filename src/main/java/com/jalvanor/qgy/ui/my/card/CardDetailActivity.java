/*
 * Membership card detail screen. Every onResume shows a loading dialog and starts two requests:
 * the card detail query, and, for logged-in users, the user card info query; callback classes
 * receive this activity and can call its package-level methods such as updateBindButton and
 * showQrCode. The confirm button either unbinds the physical card, first asking for a password
 * when the card is public, or opens AddCardActivity to bind one. Other taps open help pages, the
 * exchange screen and the record screen, and onActivityResult routes their results by request
 * code.
 */
package com.jalvanor.qgy.ui.my.card;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.CardDetailEntity;
import com.jalvanor.qgy.service.api.CardService;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.webview.NewH5WebViewActivity;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.QrCodeUtils;
import com.jalvanor.qgy.widget.ConfirmDialog;

public class CardDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Distinct request codes let onActivityResult tell which child screen answered.
     */
    public static final int REQUEST_LOTTERY = 0x333;
    public static final int REQUEST_RECORD = 0x444;
    public static final int REQUEST_ADD_CARD = 0x4334;
    @Bind(R.id.b_num)
    TextView mBNum;
    @Bind(R.id.card_ckr)
    TextView mCkr;
    @Bind(R.id.card_title)
    TextView mTitle;
    @Bind(R.id.card_num)
    TextView mNum;
    @Bind(R.id.p_num)
    TextView mPNum;
    @Bind(R.id.jf_desc)
    TextView mJFDesc;
    @Bind(R.id.cp_desc)
    TextView mCPDesc;
    @Bind(R.id.cp_layout)
    LinearLayout mCPLayout;
    @Bind(R.id.jf_layout)
    LinearLayout mJFLayout;
    @Bind(R.id.confirm_btn)
    Button mConfirm;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * A new instance replaces this on every onResume before loadCardDetail uses it, so
     * loadCardDetail must not run before the first onResume.
     */
    CardService cardService;

    private ImageView qrCodeView;

    BitmapDrawable background=null;
    String cardId;
    /**
     * Starts as null; the exchange tap checks for null before passing it on.
     */
    CardDetailEntity.DataBean.CardInfoBean cardInfo;
    String expire;
    /**
     * Read by the confirm button: 1 leads to unbinding, 2 to binding, and any other value makes
     * the tap do nothing.
     */
    int cardType;
    /**
     * Created once in initView so that onResume can show it on every return to the screen.
     */
    Dialog loadingDialog;

    /**
     * Any pending message 1 on this handler is removed in onPause.
     */
    Handler mHandler = new QrRefreshHandler(this);

    /**
     * Built while the activity is constructed on the main thread, so BackgroundApplyCallback
     * handles its messages on the main looper.
     */
    Handler handler=new Handler(new BackgroundApplyCallback(this));

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_card_detail);
        ButterKnife.bind(this);
        // The QR image is looked up with findViewById instead of through a bound field.
        qrCodeView = (ImageView) findViewById(R.id.iv_center_qr_code);
        loadingDialog = DialogUtils.showLoadingDialog(this);
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null) {
            // cardId stays null when the intent has no extras, and the detail query is sent with
            // it either way.
            cardId = bundle.getString("cardId");
        }
    }

    @Override
    protected void initData() {}

    final void loadCardDetail() {
        this.cardService.queryCard(this.cardId, new CardDetailCallback(this));
    }

    /**
     * TargetApi is needed because View.setBackground exists only from API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    final void updateBindButton(int isBind) {
        // 1 shows the gray button with the unbind label, 2 the default button with the bind label;
        // any other value leaves the button unchanged.
        if (1 == isBind) {
            mConfirm.setBackground(getResources().getDrawable(R.drawable.default_gray_btn));
            mConfirm.setText("解除绑定实体会员卡");
        }
        if (2 == isBind) {
            mConfirm.setBackground(getResources().getDrawable(R.drawable.default_btn));
            mConfirm.setText("绑定实体会员卡");
        }
    }

    /**
     * 查询会员卡信息
     */
    final void loadMemberInfo() {
        // The query is sent only for login state 1; otherwise the QR view keeps whatever image it
        // already has.
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            String token = AppPreferences.getInstance().getToken(MyApplication.instance);
            CardService cardService = new CardService();
            cardService.queryUserCardInfo(token, new QrCodeCallback(this));
        }

    }

    /**
     * Renders the given string as a QR bitmap and puts it in the QR image view.
     */
    final void showQrCode(String md5) {
        Bitmap bm = QrCodeUtils.createQrCode(md5);
        qrCodeView.setImageBitmap(bm);
    }

    @Override
    protected void onResume() {
        // Both loads run on every resume, so coming back from a child screen reloads the card
        // data; the loading dialog shown first is not closed in this method.
        super.onResume();
        this.cardService = new CardService();
        loadingDialog.show();
        loadCardDetail();
        loadMemberInfo();

    }

    @Override
    protected void onPause() {
        // Drops pending messages with what 1 so none reaches QrRefreshHandler while the screen is
        // paused.
        mHandler.removeMessages(1);
        super.onPause();
    }

    @Override
    protected void setListener() {
        mCPDesc.setOnClickListener(this);
        mJFDesc.setOnClickListener(this);
        mCPLayout.setOnClickListener(this);
        mJFLayout.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.hykxq);
    }

    @Override
    public void onClick(View v) {
        // One bundle serves all branches; each branch fills only the keys it needs.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.confirm_btn:
                // isPublic matters only for a bound card (cardType 1): value 1 asks for a password
                // first, and any other value goes straight to the unbind prompt.
                int isPublic = AppPreferences.getInstance().getIsPublicCard(MyApplication.instance);
                if(cardType==1) {

                    if (isPublic == 1) {
                        showVerifyDialog();
                    }else {
                        showPromptDialog(getString(R.string.ts), getString(R.string.sfjcgkbd), getString(R.string.qd), getString(R.string.cancel),new DialogCancelListener(this), new CardDeleteListener(this));
                    }
                }else {
                    //绑定
                    if(cardType==2) {
                        Bundle tmp = new Bundle();
                        tmp.putString("cardId",cardId);
                        // cardId is passed on so AddCardActivity can send it with the bind
                        // request; its result returns under REQUEST_ADD_CARD.
                        startActivityForResult(AddCardActivity.class, tmp, REQUEST_ADD_CARD);
                    }
                }

                break;
            case R.id.cp_desc:
                bundle.putString("title", getString(R.string.cp_wt));
                bundle.putString(AppConstants.CONTENT, AppConfig.staticBaseUrl + "qa/cpwt.html");
                startActivity(NewH5WebViewActivity.class, bundle);
                break;
            case R.id.jf_desc:
                bundle.putString("title", getString(R.string.jf_wt));
                bundle.putString(AppConstants.CONTENT, AppConfig.staticBaseUrl + "qa/jfwt.html");
                startActivity(NewH5WebViewActivity.class, bundle);
                break;
            case R.id.cp_layout:
                // The exchange screen opens only for a loaded card with status 1; while cardInfo
                // is still null, the toast is shown instead.
                if(cardInfo!=null && cardInfo.getCardStatus()==1) {
                    bundle.putParcelable("item", cardInfo);
                    startActivityForResult(LotteryToIntegralActivity.class, bundle, REQUEST_LOTTERY);
                }else {
                    showToast(getString(R.string.ghykyc),Toast.LENGTH_SHORT);
                }
                break;
            case R.id.jf_layout:
                // The record screen gets no extras.
                startActivityForResult(RecordActivity.class, null, REQUEST_RECORD);
                break;
        }
    }

    private void showVerifyDialog() {
        // The positive button receives the input field, the shake animation and the dialog, so
        // PasswordVerifyListener can read the input and play the animation; the negative button
        // only dismisses.
        ConfirmDialog dialog = new ConfirmDialog(this);
        EditText input = (EditText) dialog.getInputView();
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.dialog_shake);
        ((Button) dialog.getPositiveButton()).setOnClickListener(
                new PasswordVerifyListener(this, input, shake, dialog));
        ((Button) dialog.getNegativeButton()).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOTTERY) {
            // Result 1 from the lottery screen closes this one too and passes result 1 up. Result
            // RESULT_OK carries the text for mPNum in the "item" extra.
            if (resultCode == 1) {
                setResult(1);
                finish();
            } else if (resultCode == RESULT_OK) {
                String pnum = data.getStringExtra("item");
                mPNum.setText(pnum);
            }
        }else if(requestCode==REQUEST_ADD_CARD) {
               if(resultCode==RESULT_OK) {
                   initData();
               }
        }
    }

    /**
     * The dialog shows that exchangedNum converts to exchangedNum / exchangeRate using integer
     * division: 250 at rate 100 shows 2, and the remainder 50 is dropped. exchangeRate must not be
     * 0, or the division throws ArithmeticException.
     */
    final void showQdToJifenDialog(int exchangeRate, int exchangedNum) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setCancelable(true);

        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_qd_to_jifen);
        // Width is 80% of AppState.screenWidth truncated to an int, for example 1080 gives 864;
        // the height wraps the content.
        window.setLayout((int) (AppState.screenWidth * 0.8), LayoutParams.WRAP_CONTENT);

        ImageView closeImg = (ImageView) window.findViewById(R.id.iv_close_dialog);
        TextView cpTv = (TextView) window.findViewById(R.id.tv_cp);
        TextView qdTv = (TextView) window.findViewById(R.id.tv_qd);
        TextView line1Tv = (TextView) window.findViewById(R.id.tv_line1);
        TextView line2Tv = (TextView) window.findViewById(R.id.tv_get_qd);
        TextView exchangeTv = (TextView) window.findViewById(R.id.tv_get_now);
        // Prefixing "" turns the int into a String, so setText shows the number rather than
        // treating it as a resource id.
        cpTv.setText("" + exchangedNum);
        qdTv.setText("" + exchangedNum / exchangeRate);
        line1Tv.setText(String.format(getString(R.string.jifen_to_qd_line1), "" + exchangedNum));
        // Same quotient as in qdTv, with the unit text appended.
        line2Tv.setText(exchangedNum / exchangeRate + "奇豆");
        closeImg.setOnClickListener(new CloseDialogListener(this, dialog));
        // ExchangeClickListener receives the same amount, rate and dialog that this dialog shows.
        exchangeTv.setOnClickListener(new ExchangeClickListener(this, exchangedNum, exchangeRate, dialog));
    }

}
