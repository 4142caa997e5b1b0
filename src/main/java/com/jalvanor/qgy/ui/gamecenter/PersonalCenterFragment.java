/*
 * Shows the signed-in user's profile header and account counters, and sends taps on each entry to
 * another screen. onCreateView inflates the layout once and reuses it. initData then fills the
 * header from stored preferences and, when a token is stored, requests the counters through
 * MemberApi with personCenterListener. That listener stores the returned list in
 * personalCenterDataList and calls refreshPersonalCenter to paint it. Returning from screens
 * opened with request code 4 or 5, or receiving a "loginSuccessAction" broadcast, runs initData
 * again. onClick checks the stored login state and sends a signed-out user to LoginActivity for
 * most entries.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LocalDataDao;
import com.jalvanor.qgy.account.MessageMapper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.constant.OrderStatus;
import com.jalvanor.qgy.entity.MyMessage;
import com.jalvanor.qgy.entity.PersonalCenterData;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.MemberApi;
import com.jalvanor.qgy.ui.goods.ReturnGoodsQueryActivity;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.integral.IntegralStoreActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.my.CouponActivity;
import com.jalvanor.qgy.ui.my.ExchangeCodeListActivity;
import com.jalvanor.qgy.ui.my.HelpActivity;
import com.jalvanor.qgy.ui.my.MyActivitiesListActivity;
import com.jalvanor.qgy.ui.my.MyGameListActivity;
import com.jalvanor.qgy.ui.my.MyMessageActivity;
import com.jalvanor.qgy.ui.my.PersonalInfoActivity;
import com.jalvanor.qgy.ui.my.SettingActivity;
import com.jalvanor.qgy.ui.my.card.CardListActivity;
import com.jalvanor.qgy.ui.order.MyOrderActivity;
import com.jalvanor.qgy.ui.sign.SignActivity;
import com.jalvanor.qgy.ui.webview.H5GameWebviewActivity;
import com.jalvanor.qgy.ui.webview.LiveWebviewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.ImageUtil;
import com.jalvanor.qgy.utils.AppPreferences;
import com.n.a.g;

import java.util.List;

/**
 * 个人中心类
 *
 */
public class PersonalCenterFragment extends Fragment implements View.OnClickListener {

    /**
     * 父布局
     */
    private View mView;
    /**
     * 信息读取数量显示
     */
    private TextView infoNumText, nicknameText, phoneUsernameText, integralText, paymentNumText, redPacketText, cardText, exchangeCodeText, gameCurrencyText, cityText, loginRegisterText;
    /**
     * 按钮
     */
    private ImageButton infoButton;
    /**
     * 用户图像
     */
    private ImageView headImage, signImage;
    private LinearLayout signLayout, cardLayout, myGameLayout, settingLayout, helpLayout, paidLayout, returnGoodsLayout, redPacketLayout, integralMallLayout;
    private LinearLayout myActivitiesLayout, orderQueryLayout,exchangeCodeLayout,hidePackageLayout,gameSdkLayout;
    private FrameLayout paymentLayout;
    private View cardView;

    /**
     * 接受登录成功广播
     */
    protected BroadcastReceiver mReceiver;
    /**
     * Counter entries from the last successful personal-center reply. refreshPersonalCenter
     * iterates this list, so it must be set before that call, which PersonalCenterResponseListener
     * does.
     */
    List<PersonalCenterData> personalCenterDataList;
    /**
     * Both callbacks hold this fragment. The response listener paints the counters, and
     * refreshListener is handed to the offline-login dialog so that initData runs again
     * afterwards.
     */
    private BaseRequest.ResponseListener personCenterListener = new PersonalCenterResponseListener(this);
    PreviewListener refreshListener = new RefreshCallback(this);

    /**
     * The inflated view is kept in mView when the fragment's view is recreated, so lookups and
     * click wiring run only while mView is still null. initBar and initData run on every call so
     * the header matches the current preferences.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my, container, false);
            infoButton = (ImageButton) mView.findViewById(R.id.info_btn);
            infoNumText = (TextView) mView.findViewById(R.id.info_num_tv);
            headImage = (ImageView) mView.findViewById(R.id.personal_head_iv);
            signImage = (ImageView) mView.findViewById(R.id.personal_sign_iv);
            cityText = (TextView) mView.findViewById(R.id.city_tv);
            loginRegisterText = (TextView) mView.findViewById(R.id.login_register_tv);
            phoneUsernameText = (TextView) mView.findViewById(R.id.phone_username_tv);
            nicknameText = (TextView) mView.findViewById(R.id.personal_nickname_tv);
            exchangeCodeLayout = (LinearLayout) mView.findViewById(R.id.exchange_code_layout);
            exchangeCodeText = (TextView) mView.findViewById(R.id.exchange_code_tv);
            gameCurrencyText = (TextView) mView.findViewById(R.id.game_currency_tv);
            integralText = (TextView) mView.findViewById(R.id.integral_tv);
            redPacketLayout = (LinearLayout) mView.findViewById(R.id.red_packet_layout);
            redPacketText = (TextView) mView.findViewById(R.id.red_packet_tv);
            paymentNumText = (TextView) mView.findViewById(R.id.payment_num_tv);
            paymentLayout = (FrameLayout) mView.findViewById(R.id.payment_layout);
            paidLayout = (LinearLayout) mView.findViewById(R.id.paid_layout);
            orderQueryLayout = (LinearLayout) mView.findViewById(R.id.order_query_layout);
            returnGoodsLayout = (LinearLayout) mView.findViewById(R.id.return_goods_layout);
            myActivitiesLayout = (LinearLayout) mView.findViewById(R.id.my_activities_layout);
            myGameLayout = (LinearLayout) mView.findViewById(R.id.my_game_layout);
            integralMallLayout = (LinearLayout) mView.findViewById(R.id.integral_mall_layout);
            helpLayout = (LinearLayout) mView.findViewById(R.id.help_layout);
            settingLayout = (LinearLayout) mView.findViewById(R.id.setting_layout);
            cardText = (TextView) mView.findViewById(R.id.card_tv);
            cardLayout = (LinearLayout) mView.findViewById(R.id.card_layout);
            cardView = mView.findViewById(R.id.card_view);
            signLayout = (LinearLayout) mView.findViewById(R.id.lin_sign_layout);
            hidePackageLayout = (LinearLayout) mView.findViewById(R.id.integral_hide_package_layout);
            gameSdkLayout = (LinearLayout) mView.findViewById(R.id.integral_game_sdk_layout);

            // Exchange-code and red-packet layouts are left out here; refreshPersonalCenter
            // attaches their listeners once counters arrive.
            setListener();
        } else {
            // A reused view may still be attached to the container from an earlier pass. Android
            // allows a view only one parent, so it is detached before being returned to be added
            // again.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        initBar();
        initData();
        return mView;
    }

    /**
     * Requires the host activity to be MainActivity; under any other activity the cast throws
     * ClassCastException.
     */
    private void initBar() {
        MainActivity activity = (MainActivity) getActivity();
        activity.hideMyActionBar();
    }

    /**
     * The login receiver is registered on each resume, and the hide-package entry's visibility is
     * re-read from preferences each time the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerBroadcast();
        if(AppPreferences.getInstance().getIsHidePackage(getActivity())){
            hidePackageLayout.setVisibility(View.VISIBLE);
        }else{
            hidePackageLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    /**
     * Unregisters only if registerBroadcast has created a receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    /**
     * onClick uses request code 4 for most screens and 5 for the card list. Returning from either
     * reloads the header and counters through initData. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4) {
            initData();
        }
        if (requestCode == 5) {
            initData();
        }
    }

    /**
     * Rebuilds the header from AppState flags and stored preferences. For a signed-in user with a
     * token, it also starts the counter request whose reply reaches refreshPersonalCenter. It is
     * package-private so the response listener, RefreshCallback and the login receiver can call
     * it.
     */
    final void initData() {
        //是否显示渝卡
        if (AppState.userCardFlag.equals("0")) {
            // userCardFlag "0" hides the card entry and "1" shows it. Any other value leaves the
            // current visibility. userCardFlag must be non-null, because equals is called on it.
            cardLayout.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
        } else if (AppState.userCardFlag.equals("1")) {
            cardLayout.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
        }

        // 是否显示sdk
        if(!TextUtils.isEmpty(AppState.gameFlag)){
            // gameFlag "1" shows the SDK entry, "0" or an empty value
            // hides it, and any other text leaves it unchanged.
            if("1".equals(AppState.gameFlag)){
                gameSdkLayout.setVisibility(View.VISIBLE);
            }else if("0".equals(AppState.gameFlag)){
                gameSdkLayout.setVisibility(View.GONE);
            }
        }else{
            gameSdkLayout.setVisibility(View.GONE);
        }

        // When no city is stored, the city label keeps its previous text.
        String cityName = AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
        if (!TextUtils.isEmpty(cityName)) {
            cityText.setText(cityName);
        }
        int loginState = AppPreferences.getInstance().getLoginState(MyApplication.instance);
        // A login state of 1 means signed in; any other value takes the signed-out branch.
        if (loginState == 1) {
            loginRegisterText.setVisibility(View.GONE);
            String url = AppPreferences.getInstance().getUserHeadPortrait(MyApplication.instance);
            ImageUtil.displayImageWithSize(headImage, url, AppCommonUtils.scaleToPx(70.0F));
            // The phone is masked by keeping the first three characters and everything from index
            // 7, so it needs at least seven characters: "13812345678" becomes "138****5678". The
            // three lookups below write the same label in turn, so the last non-empty one wins:
            // login user name over login phone over profile phone.
            String phone = AppPreferences.getInstance().getUserPhone(MyApplication.instance);
            if (!TextUtils.isEmpty(phone)) {
                phoneUsernameText.setVisibility(View.VISIBLE);
                phoneUsernameText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            }
            String loginPhone = AppPreferences.getInstance().getLoginUserPhone(MyApplication.instance);
            if (!TextUtils.isEmpty(loginPhone)) {
                phoneUsernameText.setVisibility(View.VISIBLE);
                phoneUsernameText.setText(loginPhone.substring(0, 3) + "****" + loginPhone.substring(7));
            }
            String loginUserName = AppPreferences.getInstance().getLoginUserName(MyApplication.instance);
            if (!TextUtils.isEmpty(loginUserName)) {
                phoneUsernameText.setVisibility(View.VISIBLE);
                phoneUsernameText.setText(loginUserName);
            }

            String nickname = AppPreferences.getInstance().getUserNickname(MyApplication.instance);
            if (!TextUtils.isEmpty(nickname)) {
                nicknameText.setVisibility(View.VISIBLE);
                nicknameText.setText(nickname);
            }

            // Counters come only from the server. Without a stored token, the counters shown
            // earlier stay on screen.
            String token = AppPreferences.getInstance().getToken(MyApplication.instance);
            if (!TextUtils.isEmpty(token)) {
                MemberApi.getPersonalCenter(personCenterListener);
            }
        } else {
            // Signed out: clearing the bitmap lets the default head background show. Every counter
            // is reset to "0" in the normal colour, and the badge and name labels are hidden, so
            // no earlier account data remains visible.
            headImage.setImageBitmap(null);
            headImage.setBackgroundResource(R.drawable.personal_head);
            loginRegisterText.setVisibility(View.VISIBLE);
            phoneUsernameText.setVisibility(View.GONE);
            nicknameText.setVisibility(View.GONE);
            paymentNumText.setVisibility(View.GONE);
            exchangeCodeText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_color));
            gameCurrencyText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_color));
            integralText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_color));
            redPacketText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_color));
            cardText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_color));
            cardText.setText("0");

            exchangeCodeText.setText("0");
            gameCurrencyText.setText("0");
            integralText.setText("0");
            redPacketText.setText("0");
        }
    }


    /**
     * Every view wired here is handled by this fragment's onClick, which switches on the view id.
     */
    private void setListener() {
        infoButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        signImage.setOnClickListener(this);
        loginRegisterText.setOnClickListener(this);

        paymentLayout.setOnClickListener(this);
        paidLayout.setOnClickListener(this);
        orderQueryLayout.setOnClickListener(this);
        returnGoodsLayout.setOnClickListener(this);

        myActivitiesLayout.setOnClickListener(this);
        myGameLayout.setOnClickListener(this);
        integralMallLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);

        hidePackageLayout.setOnClickListener(this);
        gameSdkLayout.setOnClickListener(this);
    }

    /**
     * Reloads cached messages into AppState.messageList and sets the badge from the size of the
     * archived-message query; a null result counts as zero and hides the badge. Counts above 99
     * get a "..." prefix, so 150 shows as "...150", while 42 shows as "42".
     */
    private void updateMessageBadge() {// 更新未读信息提示
        int loginState = AppPreferences.getInstance().getLoginState(MyApplication.instance);
        if (loginState == 1) {
            LocalDataDao localDataDao = new LocalDataDao(getActivity());
            // 加载缓存中的消息
            AppState.messageList = MessageMapper
                    .queryMessages(localDataDao);
            List<MyMessage> messageList2 = MessageMapper.queryArchivedMessages(localDataDao);
            int noReadSize = messageList2 == null ? 0 : messageList2.size();
            if (noReadSize == 0) {
                infoNumText.setVisibility(View.GONE);
            } else {
                infoNumText.setVisibility(View.VISIBLE);
                if (noReadSize > 99) {
                    infoNumText.setText("..." + noReadSize);
                } else {
                    infoNumText.setText(noReadSize + "");
                }
                infoNumText.setBackgroundResource(R.drawable.hollow_circle_msg_bg);
            }
        } else {
            infoNumText.setVisibility(View.GONE);
        }
    }

    /**
     * Paints each entry by its type: 0 exchange codes, 1 integral, 2 red packets, 3
     * pending-payment badge, 4 game currency and 5 cards; other types are skipped. A non-zero
     * value turns the number red, and zero keeps the normal colour. Must run on a non-null
     * personalCenterDataList while the fragment has a context.
     */
    final void refreshPersonalCenter() {
        for (PersonalCenterData data : personalCenterDataList) {
            if (0 == data.getType()) {
                if (0 == data.getValue()) {
                    exchangeCodeText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_color));
                } else {
                    exchangeCodeText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_red_color));
                    // The exchange-code entry becomes tappable only after a non-zero count
                    // arrives. onClick also checks that the label is not "0" before opening the
                    // list.
                    exchangeCodeLayout.setOnClickListener(this);
                }
                exchangeCodeText.setText(data.getValue() == 0 ? "0" : data.getValue() + "");
            } else if (1 == data.getType()) {
                if (0 == data.getValue()) {
                    integralText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_color));
                } else {
                    integralText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_red_color));
                }
                String s=data.getValue() == 0 ? "0" : data.getValue() + "";
                integralText.setText(s);
                // The integral text is also saved to preferences, so the last known value outlives
                // this screen.
                AppPreferences.getInstance().setIntegralConut(getActivity(),s);
            } else if (2 == data.getType()) {
                if (0 == data.getValue()) {
                    redPacketText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_color));
                    // Red packets open on tap whether or not the count is zero.
                    redPacketLayout.setOnClickListener(this);
                } else {
                    redPacketText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_red_color));
                    redPacketLayout.setOnClickListener(this);
                }
                redPacketText.setText(data.getValue() == 0 ? "0" : data.getValue() + "");
            } else if (3 == data.getType()) {
                if(0 == data.getValue()){
                    // A zero count hides the badge, and setBackgroundResource(0) removes the
                    // circle drawable.
                    paymentNumText.setBackgroundResource(0);
                    paymentNumText.setVisibility(View.GONE);
                }else{
                    paymentNumText.setVisibility(View.VISIBLE);
                    paymentNumText.setBackgroundResource(R.drawable.hollow_circle_msg_bg);
                    paymentNumText.setText(data.getValue() == 0 ? "0" : data.getValue() + "");
                }
            } else if (4 == data.getType()) {
                if (0 == data.getValue()) {
                    gameCurrencyText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_color));
                } else {
                    gameCurrencyText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_red_color));
                }
                gameCurrencyText.setText(data.getValue() == 0 ? "0" : data.getValue() + "");
            } else if (5 == data.getType()) {
                if (0 == data.getValue()) {
                    cardText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_color));
                } else {
                    cardText.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.font_red_color));
                }

                cardText.setText(data.getValue() == 0 ? "0" : data.getValue() + "");

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Read once per tap; 1 means signed in. Most entries below open their screen for a result
        // so that onActivityResult reloads the page, and send a signed-out user to LoginActivity
        // instead.
        int loginState = AppPreferences.getInstance().getLoginState(MyApplication.instance);
        switch (v.getId()) {
            case R.id.setting_layout://设置
                Intent settingsIntent = new Intent(getActivity(), SettingActivity.class);
                // Settings opens even when signed out. On return, initData runs, so a sign-out
                // there resets the header to the signed-out state.
                startActivityForResult(settingsIntent, 4);
                break;
            case R.id.info_btn:
                if (loginState == 1) {
                   Intent intent = new Intent(getActivity(), MyMessageActivity.class);
                    startActivityForResult(intent, 4);
                } else {
                    AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                }
                break;
            case R.id.personal_head_iv:
            // The head image and the sign image share one handler: the profile screen when signed
            // in, and login otherwise.
            case R.id.personal_sign_iv: {
                if (loginState == 1) {
                    Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                    startActivityForResult(intent, 4);
                } else {
                    AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                }
            }
            break;
            case R.id.login_register_tv: {
                AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
            }
            break;
            case R.id.lin_sign_layout: {
                g.bJ(getActivity(),"qgywd8");

                if (loginState == 1) {
                    Intent intent = new Intent(getActivity(), SignActivity.class);
                    startActivityForResult(intent, 4);

                } else {
                    AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                }
            }
            break;
            case R.id.exchange_code_layout:
            {
                g.bJ(getActivity(),"qgywd1");
                if(loginState == 1){
                    // Because this compares the label text, the list opens only after
                    // refreshPersonalCenter has shown a non-zero count.
                    if(!exchangeCodeText.getText().toString().equals("0")){
                        Intent intent = new Intent(getActivity(), ExchangeCodeListActivity.class);
                        startActivityForResult(intent, 4);
                    }
              }else{
                  AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
              }
            }
            break;
            case R.id.card_layout:
            {
                g.bJ(getActivity(),"qgywd2");

               if(loginState==1){
                   Intent intent=new Intent(getActivity(),CardListActivity.class);
                   // Uses request code 5, which onActivityResult also treats as a reload.
                   startActivityForResult(intent,5);
               }else{
                   AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
               }
            }
            break;
            case R.id.red_packet_layout:
            {
                g.bJ(getActivity(),"qgywd3");

                if(loginState == 1){
                Intent intent = new Intent(getActivity(),CouponActivity.class);
                startActivityForResult(intent, 4);

            }else{
                AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
            }
        }
        break;

            case R.id.payment_layout: {
                g.bJ(getActivity(),"qgywd4");

                if (loginState == 1) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    // The three order entries open the same screen and differ only in the
                    // orderType extra: waiting for payment, paid, or all orders.
                    intent.putExtra("orderType", OrderStatus.WAIT_PAYMENT.getType());
                    startActivityForResult(intent, 4);

                } else {
                    AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                }
            }
            break;
            case R.id.paid_layout: {
                g.bJ(getActivity(),"qgywd5");

                if (loginState == 1) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("orderType", OrderStatus.PAID.getType());
                    startActivityForResult(intent, 4);

                } else {
                    AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                }
            }
            break;
            case R.id.order_query_layout: {
                g.bJ(getActivity(),"qgywd6");

                if (loginState == 1) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("orderType", OrderStatus.All.getType());
                    startActivityForResult(intent, 4);

                } else {
                    AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                }
            }
            break;
            case R.id.return_goods_layout: {
                g.bJ(getActivity(),"qgywd7");

                if (loginState == 1) {
                    Intent intent = new Intent(getActivity(), ReturnGoodsQueryActivity.class);
                    startActivityForResult(intent, 4);

                } else {
                    AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                }
            }
            break;
            case R.id.my_activities_layout:
            {
                g.bJ(getActivity(),"qgywd9");

                if (loginState == 1) {
                    Intent intent = new Intent(getActivity(), MyActivitiesListActivity.class);
                    startActivityForResult(intent, 4);
                } else {
                    AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                }
            }
            break;
            case R.id.my_game_layout:
            {
                if (loginState == 1) {
                    Intent intent = new Intent(getActivity(), MyGameListActivity.class);
                    startActivityForResult(intent, 4);
                } else {
                    AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                }
            }
            break;
            // The integral mall opens without a login check.
            case R.id.integral_mall_layout: {
                Intent intent = new Intent(getActivity(), IntegralStoreActivity.class);
                startActivityForResult(intent, 4);
            }
            break;
            case R.id.integral_hide_package_layout: {
                if(loginState == 1){
                    String token=AppPreferences.getInstance().getToken(MyApplication.instance);
                    Intent intent = new Intent(getActivity(), LiveWebviewActivity.class);
                    intent.putExtra("title",getActivity().getResources().getString(R.string.hide_package));
                    // The page address carries the stored token, the platform tag and the device
                    // id as query parameters, for example
                    // URL_HIDE_PACKAGE?token=abc&app=android&deviceid=xyz. It is opened with
                    // startActivity, so returning does not run onActivityResult.
                    intent.putExtra("content",AppConfig.URL_HIDE_PACKAGE+"?token="+token+"&app=android"+"&deviceid="+ MyApplication.instance.getAndroidId());
                    startActivity(intent);

                }else{
                    AppCommonUtils.startActivityWithBundle(getActivity(), null, LoginActivity.class);
                }
            }
            break;
            // The game SDK and help entries open without a login check.
            case R.id.integral_game_sdk_layout: {
                g.bJ(getActivity(),"qgywd10");
                AppCommonUtils.startActivityWithBundle(getActivity(),null, H5GameWebviewActivity.class);
            }
            break;

            case R.id.help_layout: {
                g.bJ(getActivity(),"qgywd11");
                AppCommonUtils.startActivityWithBundle(getActivity(), null, HelpActivity.class);
            }
            break;
        }
    }

    /**
     * 接收登录成功的广播，收到后刷新页面数据
     *
     */
    private class LoginSuccessReceiver extends BroadcastReceiver {

        public LoginSuccessReceiver() {
        }

        /**
         * Only the "loginSuccessAction" action reloads the page; the IntentFilter in
         * registerBroadcast delivers only that action.
         */
        @Override
        public void onReceive(Context context, Intent data) {
            if ("loginSuccessAction".equals(data.getAction())) {
                // 登录成功
                initData();

            }
        }

    }


    /**
     * A single receiver instance is reused, so onDestroy unregisters the same object that was
     * registered.
     */
    protected void registerBroadcast() {
        if (mReceiver == null) {
            mReceiver = new LoginSuccessReceiver();
        }
        getActivity().registerReceiver(mReceiver, new IntentFilter("loginSuccessAction"));
    }

}
