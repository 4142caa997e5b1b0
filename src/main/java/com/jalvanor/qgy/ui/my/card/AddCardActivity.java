/*
 * Screen for adding a membership card in one of two modes: by name, card number and ID number, or
 * by name, card number, phone number and SMS code. cardType records the mode; the two links switch
 * it and swap which input layout is visible. The confirm button runs that mode's checks, and
 * submitCard sends the data with the caller's cardId only when every field passes. Replies go to
 * separate callback classes that receive this activity.
 */
package com.jalvanor.qgy.ui.my.card;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.entity.CardDetailEntity;
import com.jalvanor.qgy.service.api.RegisterApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.CardService;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.webview.WebviewActivity;
import com.jalvanor.qgy.utils.StringUtils;
import com.jalvanor.qgy.widget.CenterDrawableTextView;

public class AddCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values of cardType, also sent to the server as the card type in addCard.
     */
    private static final String ID_CARD_TYPE = "0";
    private static final String PHONE_TYPE = "1";

    @Bind(R.id.id_card_layout)
    LinearLayout mIdCardLayout;
    @Bind(R.id.id_card_name)
    EditText mIdCardName;
    @Bind(R.id.id_card_num)
    EditText mIdCardNum;
    @Bind(R.id.id_card)
    EditText mIdCard;
    @Bind(R.id.go_to_phone)
    TextView mGoToPhone;
    @Bind(R.id.phone_layout)
    LinearLayout mPhoneLayout;
    @Bind(R.id.phone_name)
    EditText mPhoneName;
    @Bind(R.id.phone_num)
    EditText mPhoneNum;
    @Bind(R.id.phone_card)
    EditText mPhoneCard;
    @Bind(R.id.phone_code)
    EditText mPhoneCode;
    @Bind(R.id.hq_btn)
    Button mHQBtn;
    @Bind(R.id.confirm_btn)
    Button mConfirmBtn;
    @Bind(R.id.go_to_id_card)
    TextView mGoToCard;
    @Bind(R.id.cp_desc)
    CenterDrawableTextView mIssueText;

    /**
     * Set to ID_CARD_TYPE in initData and changed afterwards only by the two switch links in
     * onClick.
     */
    private String cardType;
    /**
     * Null when the activity starts without extras; it is passed to addCard either way.
     */
    private String cardId;
    /**
     * 倒数计时器对象
     */
    CountDownTimer countDownTimer = new VerifyCodeTimer(this, 60000, 1000);

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Extras are checked first because getExtras() returns null for an intent without any.
        if (getIntent().getExtras() != null) {
            this.cardId = getIntent().getExtras().getString("cardId");
        }
        this.cardType = ID_CARD_TYPE;
    }

    @Override
    protected void setListener() {
        mConfirmBtn.setOnClickListener(this);
        mGoToCard.setOnClickListener(this);
        mGoToPhone.setOnClickListener(this);
        mHQBtn.setOnClickListener(this);
        mIssueText.setOnClickListener(this);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.xzhyk);
    }

    /**
     * 提交 会员卡信息
     */
    private void submitCard() {
        // The progress dialog is shown once, before the branch for the current mode.
        showProgressDialog(R.string.qsh);
        if (PHONE_TYPE.equals(cardType)) {
            CardService cardService = new CardService();
            // Argument order is type, name, card number, ID number, phone number, code, cardId;
            // the phone path sends an empty ID number and replies go to AddCardResponseListener.
            cardService.addCard(cardType, mPhoneName.getText().toString(), mPhoneCard.getText().toString(),
                    "", mPhoneNum.getText().toString(), mPhoneCode.getText().toString(), cardId, new AddCardResponseListener(this));
        } else if (ID_CARD_TYPE.equals(cardType)) {
            CardService cardService = new CardService();
            // The ID-card path sends an empty phone number and code instead, and replies go to
            // AddCardCallback.
            cardService.addCard(cardType, mIdCardName.getText().toString(), mIdCardNum.getText().toString(),
                    mIdCard.getText().toString(), "", "", cardId, new AddCardCallback(this));
        }

    }

    /**
     * 显示 绑定成功对话框
     */
    final void showBindSuccessDialog(CardDetailEntity cardDetailEntity) {

        // Title and button texts come from resources and the body is the server message in
        // cardDetailEntity; AddCardDismissListener and OpenCardDetailListener, which receives the
        // same entity, handle the two buttons.
        showPromptDialog(getResources().getString(R.string.bdcg), cardDetailEntity.getMessage(),
                getResources().getString(R.string.dhqd), getResources().getString(R.string.shzs), new AddCardDismissListener(this),
                new OpenCardDetailListener(this, cardDetailEntity));
    }

    /**
     * Checks run in field order and stop at the first failure with one toast; for example, an
     * empty name shows the name toast even when the phone number is also wrong. The phone number
     * must also pass StringUtils.isPhoneNumber.
     */
    private void checkPhoneInput() {
        if (TextUtils.isEmpty(mPhoneName.getText().toString())) {
            showToast(R.string.qtxxm, Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(mPhoneCard.getText().toString())) {
            showToast(R.string.qtxkh, Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(mPhoneNum.getText()) || !StringUtils.isPhoneNumber(mPhoneNum.getText().toString())) {
            showToast(R.string.qtxzqsjh, Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(mPhoneCode.getText().toString())) {
            showToast(R.string.qtxyzm, Toast.LENGTH_LONG);
        } else {
            submitCard();
        }
    }

    /**
     * Same first-failure order for the ID-card mode; here the ID number is only checked for being
     * non-empty.
     */
    private void checkIdCardInput() {
        if (TextUtils.isEmpty(mIdCardName.getText().toString())) {
            showToast(R.string.qtxxm, Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(mIdCardNum.getText().toString())) {
            showToast(R.string.qtxkh, Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(mIdCard.getText().toString())) {
            showToast(R.string.qtxzqdsfzhm, Toast.LENGTH_LONG);
        } else {
            submitCard();
        }
    }

    /**
     * Built with the activity, so one callback object serves every code request.
     */
    private BaseRequest.ResponseListener codeCallback = new VerifyCodeCallback(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_to_phone:
                // Switching mode keeps any text typed in the hidden layout; only the current
                // mode's fields are read on submit.
                this.cardType = PHONE_TYPE;
                mIdCardLayout.setVisibility(View.GONE);
                mPhoneLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.go_to_id_card:
                this.cardType = ID_CARD_TYPE;
                mPhoneLayout.setVisibility(View.GONE);
                mIdCardLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.confirm_btn:
                if (PHONE_TYPE.equals(cardType)) {
                    checkPhoneInput();
                } else if (ID_CARD_TYPE.equals(cardType)) {
                    checkIdCardInput();
                }
                break;
            case R.id.cp_desc: {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.hykwt));
                // The help page is a static HTML file under AppConfig.staticBaseUrl, shown in
                // WebviewActivity with the title extra.
                bundle.putString(AppConstants.CONTENT, AppConfig.staticBaseUrl + "qa/hykwt.html");
                startActivity(WebviewActivity.class, bundle);
            }
            break;
            case R.id.hq_btn:
                // Sends mPhoneNum as typed, without the checks in checkPhoneInput; the reply goes
                // to codeCallback.
                RegisterApi.verificationCodeNew(mPhoneNum.getText().toString(), "4", "", codeCallback);
                break;
            default:
                break;
        }

    }


}
