/*
 * Screen for exchanging a card's integral. It reads a card from the starting Intent and shows its
 * balance and exchange rate. The confirm button checks the entered amount against the shown
 * balance and then asks for confirmation. ExchangeDialogConfirmListener then calls
 * exchangeIntegral, and ExchangeResponseListener uses the reply to lower integralBalance and set
 * this activity's result. The question link opens a help page in NewH5WebViewActivity.
 */
package com.jalvanor.qgy.ui.my.card;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppConstants;
import com.jalvanor.qgy.entity.CardDetailEntity;
import com.jalvanor.qgy.service.api.CardService;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.webview.NewH5WebViewActivity;

/**
 * setBackground, used in setListener, needs API level 16 (JELLY_BEAN).
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class LotteryToIntegralActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.lottery_count_text)
    TextView mLotteryText;
    @Bind(R.id.integral_count_text)
    TextView mIntegralText;
    @Bind(R.id.question_text)
    TextView mQuestionText;
    @Bind(R.id.confirm_btn)
    Button mConfirmBtn;
    @Bind(R.id.lottery_desc_text)
    TextView mLotteryDesc;
    @Bind(R.id.cardTicket_count)
    TextView mIntegralCount;
    /**
     * Seeded from the card's ticket count in initData and lowered by ExchangeResponseListener
     * after each successful exchange.
     */
    int integralBalance;


    /**
     * Passed by the caller under CardListActivity.ITEM_KEY. initData, setListener and both request
     * methods dereference it, so the Intent must carry it.
     */
    CardDetailEntity.DataBean.CardInfoBean cardInfo;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_lottery_to_integral);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, cardInfo stays null.
        if (bundle != null) {
            cardInfo = bundle.getParcelable(CardListActivity.ITEM_KEY);
        }

    }

    @Override
    protected void initData() {

        integralBalance = cardInfo.getCardTicketCount();
        mIntegralCount.setText(integralBalance + "");

        // The text is the store name, ",", R.string.jf1, the exchange rate and R.string.cp, joined
        // with no spaces.
        mLotteryDesc.setText(cardInfo.getCardStoreName() + "," + getString(R.string.jf1)
                + cardInfo.getExchangeRate() + getString(R.string.cp));

    }

    private void exchangeLottery() {
        CardService service = new CardService();
        service.exchangeTicket(cardInfo.getCardId(), mLotteryText.getText().toString(), new LotteryExchangeResponseListener(this));
    }


    @Override
    protected void setListener() {
        // LotteryTextWatcher is given this activity and is notified on every change to
        // mLotteryText.
        mLotteryText.addTextChangedListener(new LotteryTextWatcher(this));
        // 会员卡券状态，1：已激活
        if (cardInfo.getCardStatus() == 1) {
            mConfirmBtn.setOnClickListener(this);
        } else {
            mConfirmBtn.setClickable(false);
            mConfirmBtn.setBackground(getResources().getDrawable(R.drawable.default_gary_cornor));
        }

        mQuestionText.setOnClickListener(this);

    }




    @Override
    protected void initBar() {

        this.getMyActionBar().setTitleText(R.string.cpzjf);
    }

    @Override
    public void onClick(View v) {
        // A bundle is made on every click, but only the question_text case fills and uses it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.confirm_btn:
                // Both texts are parsed as ints before the empty check below. When mIntegralText holds
                // no number the empty-input prompt is shown; mIntegralCount must hold digits here.
                int integralAmount;
                try {
                    integralAmount = Integer.parseInt(mIntegralText.getText().toString());
                } catch (NumberFormatException e) {
                    showToast(R.string.qsrxyzrdjf, Toast.LENGTH_LONG);
                    break;
                }
                // The amount may not exceed the shown balance. With 500 shown, 600 gives the
                // srdjfscgyyjf toast, while 500 moves on to the empty check.
                if (integralAmount > Integer.parseInt(mIntegralCount.getText().toString())) {
                    showToast(R.string.srdjfscgyyjf, Toast.LENGTH_LONG);
                } else if (TextUtils.isEmpty(mLotteryText.getText().toString())) {
                    showToast(R.string.qsrxyzrdjf, Toast.LENGTH_LONG);
                } else {
                    // The prompt joins the integral amount, R.string.z, the lottery text and
                    // R.string.jf. The request is sent only from the confirm listener.
                    showPromptDialog(getString(R.string.ts), mIntegralText.getText().toString() + getString(R.string.z) + mLotteryText.getText().toString() + getString(R.string.jf),
                            getString(R.string.qr), getString(R.string.cancel),
                            new ExchangeDialogCancelListener(this),
                            new ExchangeDialogConfirmListener(this));
                }
                break;
            case R.id.question_text:
                bundle.putString("title", getString(R.string.jf_wt));
                // The help page address goes under AppConstants.CONTENT, together with a title.
                bundle.putString(AppConstants.CONTENT, AppConfig.staticBaseUrl + "qa/jfwt.html");
                startActivity(NewH5WebViewActivity.class, bundle);
                break;
        }
    }

    /**
     * Sends the card id and the amount in mIntegralText. In this code, only
     * ExchangeDialogConfirmListener calls it.
     */
    final void exchangeIntegral() {
        CardService service = new CardService();
        service.exchangeTicket(cardInfo.getCardId(), mIntegralText.getText().toString(), new ExchangeResponseListener(this));

    }


}
