/*
 * Runs the daily sign-in screen: a seven-column grid of days, a two-column grid of gift goods, a
 * banner image and a sign button. initView builds the views and adapters, and initData needs it to
 * have run first because it shows the loading dialog created there. initData starts two requests,
 * and their callbacks write into signDetails, the adapters and the day views. Clicks go through
 * onClick, and showSignResult switches the screen between its signed and unsigned states. Fields
 * are package-private so that the callback classes in this package can reach them.
 */
package com.jalvanor.qgy.ui.sign;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.SignDetailsEntity;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.news.NewsDetailActivity;
import com.jalvanor.qgy.ui.sign.adapter.SignDayAdapter;
import com.jalvanor.qgy.ui.sign.adapter.SignGiftAdapter;
import com.jalvanor.qgy.ui.sign.adapter.SignRewardAdapter;
import com.jalvanor.qgy.ui.webview.H5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;

import java.util.List;

public class SignActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView signRecycler;
    SignDayAdapter signAdapter;
    private LinearLayout rewardLayout;
    private RecyclerView rewardRecycler;
    SignGiftAdapter rewardAdapter;
    Button signButton;
    Dialog progressDialog;
    ImageView initialImage;
    TextView dayText;
    TextView daysText;
    LinearLayout finishLayout;
    TextView dayTextFinish;
    /**
     * Null until the details reply arrives; onClick checks it so that taps made before then do
     * nothing.
     */
    SignDetailsEntity signDetails;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_sign);
        // Seven spans put one week of days on each row; the gift grid uses two spans.
        SignGridLayoutManager signGridLayoutManager = new SignGridLayoutManager(this,7);
        SignGridLayoutManager rewardGridLayoutManager = new SignGridLayoutManager(this,2);
        signAdapter = new SignDayAdapter(this);
        signRecycler = (RecyclerView) findViewById(R.id.rv_sign);
        signRecycler.setLayoutManager(signGridLayoutManager);
        signRecycler.setAdapter(signAdapter);

        signButton = (Button) findViewById(R.id.btn_sign);

        rewardLayout = (LinearLayout) findViewById(R.id.lin_sign_reward);
        rewardAdapter = new SignGiftAdapter(this);
        rewardRecycler = (RecyclerView) findViewById(R.id.gv_list);
        rewardRecycler.setLayoutManager(rewardGridLayoutManager);
        rewardRecycler.setAdapter(rewardAdapter);

        // One loading dialog is shared by the details request and the sign-in request.
        progressDialog = DialogUtils.showLoadingDialog(this);

        initialImage = (ImageView) findViewById(R.id.iv_initial);
        dayText = (TextView) findViewById(R.id.tv_day_text);
        daysText = (TextView) findViewById(R.id.tv_days);
        finishLayout = (LinearLayout) findViewById(R.id.ll_sign_finish);
        dayTextFinish = (TextView) findViewById(R.id.tv_day_text_finish);
    }

    @Override
    protected void initData() {
        // Only the details callback dismisses this dialog; the goods callback leaves it open or
        // closed as it is.
        progressDialog.show();
        ApiRequests.getSignDetails(new SignDetailsCallback(this));
        ApiRequests.getSignPushGoods(new SignPushGoodsCallback(this));
    }

    @Override
    protected void setListener() {
        signButton.setOnClickListener(this);
        rewardLayout.setOnClickListener(this);
        initialImage.setOnClickListener(this);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.sign_everyday);
    }

    @Override
    public void onClick(View view) {
        // Branches compare against the ids of the three views registered in setListener.
        int i = view.getId();
        if (i == signButton.getId()) {
            progressDialog.show();

            ApiRequests.signIn(new SignInResponseCallback(this));
        } else if (i == rewardLayout.getId()) {
            if (signDetails == null || signDetails.getData() == null) {
                return;
            }
            showRewardDialog(signDetails.getData().getDataSign().getRewardAll());
        } else if (i == initialImage.getId()) {
            if (signDetails == null || signDetails.getData() == null
                    || signDetails.getData().getDataAdv().getInitialList() == null
                    || signDetails.getData().getDataAdv().getInitialList().isEmpty()) {
                return;
            }
            // Only the first banner entry is used, the same one whose image the details callback
            // loads. contentType 1 opens an activity detail by uuid, 2 opens a news detail, and 3
            // opens a web page; any other value does nothing.
            SignDetailsEntity.Initial initial = signDetails.getData().getDataAdv().getInitialList().get(0);
            if (1 == initial.getContentType()) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_id",initial.getUuid());
                AppCommonUtils.startActivityWithBundle(this,bundle,ActivitiesDetailActivity.class);
            } else if (2 == initial.getContentType()){
                Bundle bundle = new Bundle();
                bundle.putString("news_id",initial.getUuid());
                AppCommonUtils.startActivityWithBundle(this,bundle,NewsDetailActivity.class);
            } else if (3 == initial.getContentType()){
                // token stays null unless the login state is 1, and concatenation then writes the
                // text "null" into the URL. For example, "a?x=1" becomes
                // "a?x=1&token=null&app=android".
                String token = null;
                if (1 == AppPreferences.getInstance().getLoginState(MyApplication.instance)) {
                    token = AppPreferences.getInstance().getToken(MyApplication.instance);
                }
                String string = initial.getHtmlUrl() + "&token=" + token + "&app=android";
                Bundle bundle = new Bundle();
                bundle.putString("content", string);
                AppCommonUtils.startActivityWithBundle(this,bundle,H5WebViewActivity.class);
            }
        }
    }

    /**
     * The dialog width is 90% of AppState.screenWidth. SignLinearLayoutManager lets the list
     * inside wrap its items.
     */
    private void showRewardDialog(List<SignDetailsEntity.Reward> rewardAll) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_sign_reward);

        int width = (int) (AppState.screenWidth * 0.9);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);

        ImageView cancelIcon = (ImageView) window.findViewById(R.id.iv_cancel);
        RecyclerView rewardRecycler = (RecyclerView) window.findViewById(R.id.rv_reward);

        SignRewardAdapter adapter = new SignRewardAdapter(this);
        adapter.setData(rewardAll);
        rewardRecycler.setLayoutManager(new SignLinearLayoutManager(this));
        rewardRecycler.setAdapter(adapter);

        cancelIcon.setOnClickListener(new SignDialogDismissListener(this,dialog));
    }

    /**
     * Shows the sign-in outcome in a dialog and also updates the screen behind it. Code "1",
     * matched ignoring case, hides the sign button and plain day text and shows the finished
     * layout and finished day text. Any other code restores the unsigned state. message is shown
     * as given.
     */
    final void showSignResult(String code, String message) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_sign_finish);

        // Width is 80% of AppState.screenWidth, matching the cart delete dialog.
        int width = (int) (AppState.screenWidth * 0.8);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);

        TextView statusText = (TextView) window.findViewById(R.id.tv_sign_status);
        TextView messageText = (TextView) window.findViewById(R.id.tv_message);
        TextView okButton = (TextView) window.findViewById(R.id.tv_ok);
        if (code.equalsIgnoreCase("1")) {
            statusText.setText(R.string.sign_success);
            signButton.setVisibility(View.GONE);
            finishLayout.setVisibility(View.VISIBLE);
            dayText.setVisibility(View.GONE);
            dayTextFinish.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(R.string.sign_failed);
            signButton.setVisibility(View.VISIBLE);
            finishLayout.setVisibility(View.GONE);
            dayText.setVisibility(View.VISIBLE);
            dayTextFinish.setVisibility(View.GONE);
        }
        messageText.setText(message);

        okButton.setOnClickListener(new SignDialogDismissAltListener(this,dialog));
    }

}
