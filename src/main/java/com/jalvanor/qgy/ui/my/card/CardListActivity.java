/*
 * Shows the membership cards of the signed-in user together with a QR code. Each onResume opens a
 * loading dialog and asks CardService for the user's card info when the stored login state is 1.
 * It also asks for the card list, and the callbacks CardListCallback and CardListQrCodeCallback
 * are given this activity. Tapping a row opens the card detail screen. The confirm button shows
 * the card rules dialog that leads to AddCardActivity, and an OK result from either screen reloads
 * the list.
 */
package com.jalvanor.qgy.ui.my.card;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.CardListEntity;
import com.jalvanor.qgy.service.api.CardService;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.QrCodeUtils;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.qgy.widget.CenterDrawableTextView;
import com.jalvanor.qgy.widget.MyOpenListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CardListActivity extends BaseActivity {
    /**
     * Extra key also used by LotteryToIntegralActivity to read its card and by
     * ExchangeSuccessCancelListener to return the remaining balance.
     */
    public static final String ITEM_KEY = "item";
    /**
     * Request codes are passed to startActivityForResult by CardRuleConfirmListener and
     * CardItemClickListener, and onActivityResult reloads the list for either one on RESULT_OK.
     */
    public static final int REQUEST_ADD_CARD = 0x4333;
    public static final int REQUEST_CARD_DETAIL = 0x3333;
    public static final String CARD_ID_KEY = "cardId";
    MyOpenListView listView;
    @Bind(R.id.confirm_btn)
    CenterDrawableTextView mBtn;
    LinearLayout emptyLayout;
    CardListAdapter adapter;
    String expire;
    /**
     * Starts empty, and CardItemClickListener reads it with the tapped position as index.
     */
    List<CardListEntity.DataBean.CardListBean> cardList = new ArrayList<>();
    Dialog mLoadingDialog;
    private ImageView qrCodeView;
    private View userMethodView;
    /**
     * onPause removes pending messages with what 1 from this handler.
     */
    Handler mHandler = new CardListRefreshHandler(this);

    @Override
    protected void initView() {
        this.setMyContentView(R.layout.activity_card_list_layout);
        // This bind fills only mBtn, and the other views are found by id below. setListener uses
        // all of them, so initView must run before it.
        ButterKnife.bind(this);
        listView = (MyOpenListView) findViewById(R.id.card_list);
        qrCodeView = (ImageView) findViewById(R.id.iv_center_qr_code);
        emptyLayout = (LinearLayout) findViewById(R.id.lin_no_card);
        userMethodView = findViewById(R.id.ll_look_user_method);
    }

    @Override
    protected void initData() {

    }

    private void loadCardList() {
        CardService service = new CardService();
        service.queryCardList(new CardListCallback(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new loading dialog is created and shown on every resume, and the earlier reference is
        // overwritten.
        mLoadingDialog = DialogUtils.showLoadingDialog(this);
        mLoadingDialog.show();
        loadCardsIfLoggedIn();
        // Both requests are sent on every resume, so the cards are fetched again each time the
        // screen comes back into view.
        loadCardList();

    }

    @Override
    protected void onPause() {
        // 终止轮询
        mHandler.removeMessages(1);
        super.onPause();
    }

    final void loadCardsIfLoggedIn() {
        // 展示用户二维码
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {

            String token = AppPreferences.getInstance().getToken(MyApplication.instance);
            CardService cService = new CardService();

            cService.queryUserCardInfo(token, new CardListQrCodeCallback(this));

        }
    }

    /**
     * Encodes code into a QR bitmap with QrCodeUtils and shows it in qrCodeView. initView must
     * have found that view first.
     */
    final void showQrCode(String code) {
        Bitmap bitmap = QrCodeUtils.createQrCode(code);
        qrCodeView.setImageBitmap(bitmap);
    }

    @Override
    protected void setListener() {
        userMethodView.setOnClickListener(new OpenHelpPageListener(this));
        mBtn.setOnClickListener(new CardRuleClickListener(this));
        listView.setOnItemClickListener(new CardItemClickListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //在添加卡后的结果处理
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CARD_DETAIL:
                    loadCardList();
                    break;
                case REQUEST_ADD_CARD:
                    loadCardList();
                    break;
            }
        } else if (resultCode == 1) {
            finish();
        }
    }

    /**
     * Binds each card to card_list_item: store name, card number, a logo loaded through
     * ImageLoader, and an optional background color.
     */
    class CardListAdapter extends BaseListAdapter<CardListEntity.DataBean.CardListBean> {

        public CardListAdapter(List<CardListEntity.DataBean.CardListBean> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the list view has none to reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.card_list_item, parent, false);
            }
            TextView title = (TextView) findChildView(convertView, R.id.card_title);
            TextView num = (TextView) findChildView(convertView, R.id.card_num_view);
            ImageView image = (ImageView) findChildView(convertView, R.id.imageView);
            RelativeLayout parentLayout = (RelativeLayout) findChildView(convertView, R.id.parent_layout);
            CardListEntity.DataBean.CardListBean bean = null;
            if (getItem(position) != null) {
                bean = getItem(position);
            }
            if (bean != null) {
                title.setText(bean.getCardStoreName());
                num.setText(bean.getCardNum());
                ImageLoader.getInstance().displayImage(bean.getCardLogo(), image);
                // 卡背景色
                if (!bean.getCardListCellBgColor().equals("")) {
                    String[] strs = bean.getCardListCellBgColor().split(",");
                    parentLayout.setBackgroundColor(Color.rgb(Integer.parseInt(strs[0]), Integer.parseInt(strs[1]), Integer.parseInt(strs[2])));
                }


            }
            return convertView;
        }
    }

    @Override
    protected void initBar() {
        this.getMyActionBar().setTitleText(R.string.wdhyk);
    }
}
