/*
 * Shows which game is asking for an SDK login and lets the user confirm it. initView binds the
 * views and creates the loading dialog. initData then shows the dialog, reads the appid and
 * sdkType extras and sends checkSdk, whose GameAppIdCallback fills gameIcon and gameName. initData
 * relies on initView having run first, because it uses loadingDialog and loginButton.
 */
package com.jalvanor.qgy.ui.gamesdk;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.DialogUtils;

/**
 * sdk登录
 */

public class GameSdkLoginActivity extends BaseActivity{
    private Button loginButton;
    private String appid;
    private String sdkType;
    /**
     * Package-private so that GameAppIdCallback can dismiss it when the check reply arrives.
     */
    Dialog loadingDialog;
    ImageView gameIcon;
    TextView gameName;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_game_sdk_login);
        loginButton = (Button) findViewById(R.id.tv_login);
        loadingDialog = DialogUtils.showLoadingDialog(this);
        gameIcon = (ImageView) findViewById(R.id.iv_game_icon);
        gameName = (TextView) findViewById(R.id.tv_game_name);
    }

    @Override
    protected void initData() {
        loadingDialog.show();
        Intent intent = getIntent();
        // getStringExtra gives null for a missing extra, and such nulls are passed to checkSdk
        // unchanged.
        appid = intent.getStringExtra("appid");
        sdkType = intent.getStringExtra("sdkType");
        ApiRequests.checkSdk(appid,sdkType,new GameAppIdCallback(this));
        loginButton.setOnClickListener(new LoginButtonClickListener(this));

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.sdk_login);
    }
}
