/*
 * Launcher screen. When no first-in value is stored, it shows a guide pager; otherwise it shows a
 * welcome page with a three-second skip countdown. Either way it then requests system parameters
 * and hot cities, tries to locate the device if the permission check passes, and fetches a token
 * whose callback logs into the chat server. A link whose host contains SDKLogin sends its appid
 * and sdkType to the SDK login screen, and on success this screen returns the stored profile to
 * its caller. Leaving goes through enterApp, and the timer, its task and the click handlers share
 * the fields that stop the countdown.
 */
package com.jalvanor.qgy.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.service.api.AccountApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.CommonApi;
import com.jalvanor.qgy.ui.adapter.GuidePagerAdapter;
import com.jalvanor.qgy.ui.gamesdk.GameSdkLoginActivity;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.home.SelectCityActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.LocationHelper;
import com.jalvanor.qgy.utils.PermissionUtil;
import com.jalvanor.qgy.utils.AppPreferences;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    private static final int SPLASH_DELAY_MS = 5000;

    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;
    private LinearLayout dotLayout;
    /**
     * Filled by setupDots from dotLayout's children, so the layout needs at least one child per
     * guide URL.
     */
    private ImageView[] dots;
    /**
     * Index of the dot now selected; updateDots compares against it to skip repeat changes.
     */
    private int currentIndex;

    // 引导页图片资源
    private static final int[] GUIDE_IMAGES = {R.drawable.guide_1,
            R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};

    /**
     * Its length sets the page count, the dot count and the valid range for setPage and
     * updateDots: 0 to 3 here.
     */
    private static final String GUIDE_IMAGE_URLS[] = {
            "http://image.gamecenter.example/images/AppSetting/androidNewFeature1.png",
            "http://image.gamecenter.example/images/AppSetting/androidNewFeature2.png",
            "http://image.gamecenter.example/images/AppSetting/androidNewFeature3.png",
            "http://image.gamecenter.example/images/AppSetting/androidNewFeature4.png"};

    // 滑动图片集合
    private List<View> views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initView();
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        // 任务被重新带到前台时直接结束本页面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            // Returning here skips the requests, the countdown and the link handling below,
            // because this instance is closing.
            return;
        }
        if (TextUtils.isEmpty(AppPreferences.getInstance().getFirstIn(
                MyApplication.instance))) {
            showGuidePages();
        } else {
            setContentView(R.layout.activity_welcome);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.welcome_layout);
            relativeLayout.setOnClickListener(this);
            skipTextView = (TextView) findViewById(R.id.tv_time_down);
            skipTextView.setOnClickListener(this);
            // Matches the starting countdownSeconds of 3; CountdownTask then rewrites the label
            // each second.
            skipTextView.setText("3 跳过");
            // The first tick comes after one second and then every second. It is scheduled only on
            // the welcome path, so the guide path has no countdown.
            timer.schedule(countdownTask, 1000, 1000);

            startPageImage = (ImageView) findViewById(R.id.iv_start_page);
            startPageImage.setOnClickListener(this);
        }
        // 加载应用参数
        AccountApi.getSysParameters(settingsCallback);
        // Both requests are asynchronous. Their listeners are field initializers, so they already
        // exist when onCreate calls initView.
        CommonApi.loadHotCity(cityListCallback);
        checkLocationPermission();

        //获取token
        fetchToken();
        // This link handling runs on both the guide and welcome paths.
        if (getIntent().getData() != null) {
            String host = getIntent().getData().getHost();
            String query = getIntent().getData().getQuery();
            if (!TextUtils.isEmpty(query)) {
                // Example: appid=123&sdkType=2 gives appid "123" and sdkType "2". A pair with no
                // '=' gives an empty value. Keys are matched with contains, so any pair whose text
                // includes "appid" sets appid.
                String[] splits = query.split("&");
                for (String split : splits) {
                    String[] pair = split.split("=", -1);
                    String value = pair.length > 1 ? pair[1] : "";
                    if (split.contains("appid")) {
                        appid = value;
                    } else if (split.contains("sdkType")) {
                        sdkType = value;
                    }
                }
                if (host.contains("SDKLogin")) {
                    Intent sdkLoginIntent = new Intent(GuideActivity.this, GameSdkLoginActivity.class);
                    sdkLoginIntent.putExtra("appid", appid);
                    sdkLoginIntent.putExtra("sdkType", sdkType);
                    // Cancelling the timer stops the countdown from calling enterApp and closing
                    // this screen while the login screen is open.
                    timer.cancel();
                    startActivityForResult(sdkLoginIntent, 8888);
                }
            }
        }
    }

    private String appid;
    private String sdkType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 9999 for request 8888 returns the stored profile and token with result 2000
        // and closes this screen. Any other result leaves it open.
        if (requestCode == 8888 && resultCode == 9999) {
            Intent intent = new Intent();
            intent.putExtra("headUrl", AppPreferences.getInstance().getUserHeadPortrait(MyApplication.instance));
            intent.putExtra("integral", AppPreferences.getInstance().getIntegralConut(MyApplication.instance));
            intent.putExtra("nickName", AppPreferences.getInstance().getUserNickname(MyApplication.instance));
            intent.putExtra("phoneNum", AppPreferences.getInstance().getUserPhone(MyApplication.instance));
            intent.putExtra("token", AppPreferences.getInstance().getToken(MyApplication.instance));
            setResult(2000, intent);
            finish();
        }

    }

    private void startBackgroundInit() {
        new Thread(new BackgroundInitTask(this)).start();
    }

    /**
     * 获取token，成功后登录聊天服务器
     */
    private void fetchToken() {
        AccountApi api = new AccountApi();
        // 获取token
        api.getToken(new TokenCallback(this));

    }

    private void checkLocationPermission() {
        // Request code 15 is handled again in onRequestPermissionsResult, which starts locating
        // once every requested permission is granted.
        if (PermissionUtil.getLocation(this, 15)) {
            startLocating();
        } else {
            Toast.makeText(this, "没有获取位置权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void startLocating() {
        // The helper is passed to its own listener so the listener can stop it after the first
        // callback.
        LocationHelper locator = new LocationHelper();
        locator.setLocationListener(new LocationCallback(this, locator));
        locator.start();
    }

    private BaseRequest.ResponseListener cityListCallback = new CityListCallback(this);

    private BaseRequest.ResponseListener settingsCallback = new SysParamListener(this);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // ok stays true only if every result is granted; the first denial makes it false and ends
        // the loop. An empty results array leaves it false, so the failure toast shows.
        boolean ok = false;
        for (int i = 0; i < grantResults.length; ++i) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                ok = true;
            } else {
                ok = false;
                break;
            }
        }

        if (!ok) {
            Toast.makeText(this, R.string.sqsb, Toast.LENGTH_SHORT).show();
        }

        // Code 15 is handled here and not passed to super. Other codes get only the toast and the
        // default handling.
        if (requestCode == 15) {
            if (ok) startLocating();
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showGuidePages() {
        setContentView(R.layout.activity_guide);
        dotLayout = (LinearLayout) findViewById(R.id.dot_layout);

        views = new ArrayList<View>();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        int length = GUIDE_IMAGE_URLS.length;
        // One inflated page per URL. Only the last page shows the enter button, which goes to the
        // city picker.
        for (int i = 0; i < length; i++) {

            View view = LayoutInflater.from(this).inflate(R.layout.guide_view,
                    null);

            ImageView imageView = (ImageView) view
                    .findViewById(R.id.imageView);
            TextView textView = (TextView) view.findViewById(R.id.buttonView);

            // 最后一页显示进入按钮
            if (i == length - 1) {
                textView.setVisibility(View.VISIBLE);
                textView.setOnClickListener(new SkipGuideClickListener(this));
                ImageLoader.getInstance().displayImage(GUIDE_IMAGE_URLS[i],
                        imageView);
            }
            ImageLoader.getInstance().displayImage(GUIDE_IMAGE_URLS[i],
                    imageView);
            views.add(view);
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new GuidePagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        // 绑定回调
        viewPager.setOnPageChangeListener(this);

        // Must run after setContentView, because it reads the dots from the inflated dotLayout.
        setupDots();
    }

    private void setupDots() {
        int length = GUIDE_IMAGE_URLS.length;
        dots = new ImageView[length];

        // 循环取得小点图片
        for (int i = 0; i < length; i++) {
            // The tag holds the page index that DotClickListener reads back.
            dots[i] = (ImageView) dotLayout.getChildAt(i);
            dots[i].setSelected(false);
            dots[i].setOnClickListener(new DotClickListener(this));
            dots[i].setTag(i);
        }

        currentIndex = 0;
        dots[currentIndex].setSelected(true);
    }

    private ImageView startPageImage;

    final void setPage(int position) {
        // Out-of-range positions are ignored; for example, 4 with four pages does nothing.
        if ((position < 0) || (position >= GUIDE_IMAGE_URLS.length)) {
            return;
        }
        viewPager.setCurrentItem(position);
    }

    final void updateDots(int position) {
        // An out-of-range position or the current one returns early, so a second call for the same
        // page changes nothing.
        if ((position < 0) || (position > GUIDE_IMAGE_URLS.length - 1)
                || (this.currentIndex == position)) {
            return;
        }
        // The dot row is hidden on the last page, where the enter button shows, and shown on every
        // other page.
        if (position == GUIDE_IMAGE_URLS.length - 1) {
            dotLayout.setVisibility(View.GONE);
        } else {
            dotLayout.setVisibility(View.VISIBLE);
        }
        dots[position].setSelected(true);
        dots[this.currentIndex].setSelected(false);
        this.currentIndex = position;
    }


    @Override
    public void onClick(View view) {
        // Tapping the background or the skip label stops the countdown and enters at once. Tapping
        // the start image stops it and opens the ad page in a viewer; onResume then enters the app
        // when the user comes back.
        switch (view.getId()) {
            case R.id.welcome_layout:
                timer.cancel();
                countdownTask.cancel();
                autoSkipEnabled = false;
                enterApp();
                break;
            case R.id.tv_time_down:
                timer.cancel();
                countdownTask.cancel();
                autoSkipEnabled = false;
                enterApp();
                break;
            case R.id.iv_start_page:
                startPageClicked = true;
                timer.cancel();
                countdownTask.cancel();

                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }
    }

    /**
     * Bundle keys that LoginCallback uses when it posts the user name and password to the handler.
     */
    static String USER_NAME_KEY = "userName";
    static String PASSWORD_KEY = "passWord";
    private static final String url = "http://image.gamecenter.example/ad/index.html";

    /**
     * If a city is saved, this opens the main screen; otherwise it opens the city picker with the
     * isWelcome extra. Both cases finish this screen. It can run on the timer's thread when the
     * countdown ends.
     */
    final void enterApp() {
        // 从这里进入主页面
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getSelectedCity(this))) {
            AppCommonUtils.startActivityWithBundle(this, null,
                    MainActivity.class);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("isWelcome", "isWelcome");
            AppCommonUtils.startActivityWithBundle(this, bundle,
                    SelectCityActivity.class);
            finish();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        logScrollPosition(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {

        updateDots(position);
    }

    public void logScrollPosition(int position, float positionOffset) {
        LogUtil.debug("position:" + position);
    }

    TextView skipTextView;
    IWXAPI wxApi;
    boolean autoSkipEnabled = true;
    /**
     * Once cancelled, a Timer cannot schedule again, so the countdown runs at most once per
     * activity.
     */
    Timer timer = new Timer();
    /**
     * Seconds left. CountdownTask lowers it on the timer thread, and the label reads it on the UI
     * thread.
     */
    int countdownSeconds = 3;
    /**
     * Set when the start image opens the ad page, so that onResume enters the app when the user
     * returns.
     */
    private boolean startPageClicked = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (startPageClicked) {
            enterApp();
        }
        JPushInterface.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);

    }


    /**
     * Field initializers run before onCreate, so timer and this task exist when initView schedules
     * them.
     */
    TimerTask countdownTask = new CountdownTask(this);

    /**
     * Logs out any current chat session, then logs in. On error code 202, LoginCallback posts the
     * credentials to handler.
     */
    public static void loginChatServer(final String userName, final String password,
                                       final Handler handler) {
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(userName, password, new LoginCallback(userName, password, handler));
    }

    /**
     * Shared static handler that LoginCallback posts credential messages to; the messages are
     * handled by MessageHandler.
     */
    public static Handler handler = new Handler(new MessageHandler());

    static void requestChatLogin(String userName, String password,
                                 Handler handler) {
        // The listener keeps the given credentials and handler for its result.
        new AccountApi().updatePassword(new ToastResponseListener(userName, password, handler));
    }
}
