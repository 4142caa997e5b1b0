/*
 * Static helpers for the app: screen metrics and unit conversion, regular-expression checks on
 * user input, random values, date formatting, byte downloads, toasts, and intents for activities,
 * dialling, links and chat. getInstance must run once with an activity before pxToScale or
 * scaleToPx, because those read AppState.densityScale, which the private constructor writes.
 * Several helpers reach the app context through MyApplication.instance instead of a parameter.
 * downloadBytes passes its response stream to readStreamToBytes. showExitDialog builds a dialog
 * whose buttons use NoOpClickListener and PromptOkListener.
 */
package com.jalvanor.qgy.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具类
 */
@SuppressLint("SimpleDateFormat")
public class AppCommonUtils {
    /**
     * The first getInstance call sets this, and it is kept for the process. The constructor uses
     * the activity it receives but does not store it.
     */
    private static AppCommonUtils instance;

    /**
     * Writes the screen height, width and the dpi scale into AppState. Later getInstance
     * calls with another activity do not run this again.
     */
    private AppCommonUtils(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // dm is filled only for the density log lines below. The sizes are read from the Display
        // object directly.
        AppState.screenHeight = display.getHeight();  // 高
        AppState.screenWidth = display.getWidth(); // 宽

        LogUtil.debug("screen height:" + AppState.screenHeight);
        LogUtil.debug("screen width:" + AppState.screenWidth);

        float density = dm.density;
        float densityDPI = dm.densityDpi;
        LogUtil.debug("screen density:" + density);
        LogUtil.debug("screen densityDpi:" + densityDPI);

        // 分辨率/160Dpi
        DisplayMetrics metrics = new DisplayMetrics();
        // The scale comes from the application resources' metrics, not from dm, which was filled
        // from the activity's display above.
        metrics = activity.getApplicationContext().getResources().getDisplayMetrics();
        // For example 480 dpi gives 3, 240 dpi gives 1.5 and 120 dpi gives 0.75.
        AppState.densityScale = metrics.densityDpi / 160f;

    }

    /**
     * The one instance method this object offers is containsChinese. The call matters mostly
     * because the first one fills AppState.
     */
    public static AppCommonUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new AppCommonUtils(activity);
        }
        return instance;
    }

    /**
     * Needs getInstance to have run so AppState.densityScale is set. Adding 0.5 rounds non-negative
     * values to the nearest int, e.g. 91px at scale 3 gives (int)(30.33 + 0.5) = 30.
     */
    public static int pxToScale(float pxValue) {
        LogUtil.debug("screen scale:" + AppState.densityScale);
        return (int) (pxValue / AppState.densityScale + 0.5f);
    }

    /**
     * Rounds like pxToScale, e.g. 10 at scale 3 gives (int)(30.5) = 30.
     */
    public static int scaleToPx(float scaleValue) {
        LogUtil.debug("screen scale:" + AppState.densityScale);
        return (int) (scaleValue * AppState.densityScale + 0.5f);
    }

    /**
     * Unlike scaleToPx, this uses the platform conversion with application resources and does not
     * need getInstance. The float is truncated: 10dip at density 1.5 gives 15, and 3dip at 1.5
     * gives (int)4.5 = 4.
     */
    public static int dipToPx(int dipValue) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dipValue, MyApplication.instance.getResources().getDisplayMetrics());
    }

    /**
     * 状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        Resources resources = activity.getResources();
        // Looks up the framework's own dimension by name. If it is absent, the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException instead of returning the
        // initial 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        result = resources.getDimensionPixelSize(resourceId);
        LogUtil.debug("status height:" + result);
        return result;
    }

    public static int getNavigationBarHeight(Activity activity) {
        int result = 0;
        Resources resources = activity.getResources();
        // This is the same lookup as getStatusBarHeight, but for the navigation bar dimension,
        // with the same exception when it is absent.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        result = resources.getDimensionPixelSize(resourceId);
        LogUtil.debug("status height:" + result);
        return result;
    }

    /**
     * 正整数
     *
     * @param str
     * @return
     */
    public static boolean isPositiveInteger(String str) {
        // A leading digit 1–9 followed by any digits, so "0", "012", "+5" and "" fail and "10"
        // passes. There is no length cap, so values beyond int range still match. A null str
        // throws, since matcher needs a non-null input.
        String regex = "^[1-9]{1}[0-9]*$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    private static boolean matchesPattern(String reg, String str) {
        Pattern pattern;
        // Null, empty and all-whitespace input return false before any pattern is compiled.
        if (str == null || str.trim().equals("")) {
            return false;
        }
        pattern = Pattern.compile(reg);
        return pattern.matcher(str).matches();
    }

    /**
     * 正数（整数或浮点数）
     *
     * @param str
     * @return
     */
    public static boolean isPositiveDecimal(String str) {
        // matches() needs the whole string to fit one branch of the alternation. "12.5", "12." and
        // "0.5" pass; "0" and ".5" fail.
        String reg = "^[1-9]{1}[0-9]*([.]{0,1}[0-9]*)|[0-9]{1}([.]{1}[0-9]+)$";
        return matchesPattern(reg, str);
    }

    /**
     * 最小长度限制，不应包括空串
     *
     * @param str
     * @return
     */
    public static boolean isLongEnough(String str) {
        // Counts UTF-16 chars, so an empty string fails and a null str throws
        // NullPointerException.
        return str.length() >= 6;
    }

    /**
     * 密码
     *
     * @param str
     * @return
     */
    public static boolean isValidPassword(String str) {
        // Under matches(), the lookahead branches consume nothing. A non-empty password therefore
        // passes only as 6 to 20 ASCII letters or digits: "abc123" passes, while "abc12" and
        // "abc_123" fail. The pattern is matched twice, once for the log.
        Pattern p = Pattern.compile("(?![0-9]+$)|(?![a-zA-Z]+$)|[0-9A-Za-z]{6,20}");
        LogUtil.debug("vercode result:" + p.matcher(str).matches());
        return p.matcher(str).matches();
    }

    /**
     * 用户名称
     *
     * @param str
     * @return
     */
    public static boolean isValidName(String str) {
        boolean result = false;

        // The name must come from a single set: either the CJK range U+4E00–U+9FA5 together with
        // fullwidth Latin letters, or ASCII letters only. Mixing the two sets, digits or spaces
        // all fail.
        if ((!str.matches("^[\u4E00-\u9FA5\uFF21-\uFF3A\uFF41-\uFF5A]+$")) && (!str.matches("^[a-zA-Z]+$"))) {
            return result;
        }

        // Length counts chars, so the 2 to 8 limit is the same for Chinese and Latin names. A
        // two-character Chinese name, "ab" and "abc" pass; "a" and a nine-letter name fail.
        int len = getStringLength(str);
        if (len < 2 || len > 8) {
            return result;
        }

        result = true;
        return result;
    }

    /**
     * 是否包含汉字
     *
     * @param str
     * @return
     */
    public boolean containsChinese(String str) {
        //判断含有汉字的程序
        boolean result = false;
        // A char counts only if GBK encodes it to exactly two bytes, with a lead
        // byte 0x81–0xFE and a trail byte 0x40–0xFE. Chars of any other byte length never count.
        char[] ch = str.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            String pinyin = "" + ch[i];
            byte[] bs = pinyin.getBytes(Charset.forName("GBK"));

            // ASCII chars encode to one byte and skip this check. Any GBK double-byte symbol in
            // range counts as well, so a full-width comma also makes the result true.
            if (bs.length == 2) {
                int[] bi = new int[2];
                bi[0] = bs[0] & 0xff;
                bi[1] = bs[1] & 0xff;

                if (bi[0] >= 129 && bi[0] <= 254
                        && bi[1] >= 64 && bi[1] <= 254) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 字符串长度
     *
     * @param str
     * @return
     */
    public static int getStringLength(String str) {
        // The result equals str.length(): one per UTF-16 char, so a character outside the Basic
        // Multilingual Plane counts as 2.
        int l = 0;
        for (int i = 0; i < str.length(); i++) {
            l += 1;
        }
        return l;
    }

    /**
     * 是否全是空白
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        // regex is a non-null literal, so the result is str.matches("\\s*"). That is true for ""
        // and whitespace-only text; a null str throws NullPointerException.
        String regex = "\\s*";
        return ((regex == null) || str.matches(regex));
    }

    /**
     * 将字符串转为新的内存地址
     *
     * @param str
     * @return
     */
    public static String copyString(String str) {
        // Returns a new String with equal content, so == against the argument is false while
        // equals is true. A null str gives the text "null".
        return new StringBuffer().append(str).toString();
    }

    /**
     * 是否是手机号码
     *
     * @param mobiles
     * @return
     */
    public static boolean isPhoneNumber(String mobiles) {
        // The whole string must be exactly 11 digits starting 13, 14, 15, 17 or 18, so
        // "13800000000" passes. A "+86" prefix, spaces, or a start of 16 or 19 fail.
        String telRegex = "((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$";
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

    /**
     * 是否是电子邮件地址
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        return Pattern.compile(regex).matcher(email).matches();
    }

    /**
     * 时间格式化
     *
     * @param date
     * @return
     */
    public static String formatDate(Date date) {
        // A new formatter is made per call, since SimpleDateFormat instances are not thread-safe.
        // Output is always UTC+8 whatever the device zone: epoch 0 formats as 1970-01-01 08:00:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  // 此处是设定时间格式

        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));   // 此处是设定时区  ＋08:00是中国。

        return simpleDateFormat.format(date);
    }

    /**
     * 获取随机整数
     *
     * @param base
     * @return
     */
    public static int randomInt(int base) {
        // The result is 0 to base-1. base must be positive, or nextInt throws
        // IllegalArgumentException.
        Random random = new Random();

        return random.nextInt(base);
    }

    /**
     * 获取随机字母
     *
     * @param length
     * @return
     */
    public static String randomLetters(int length) {
        // Each position is drawn independently from the 26 lower-case ASCII letters. A length of 0
        // or less returns "".
        Random random = new Random();
        String allLetters = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer sbf = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(allLetters.length());
            sbf.append(allLetters.charAt(number));
        }
        return sbf.toString();
    }


    /**
     * 确认和获得SDCard目录
     *
     * @return
     */
    public static String getSdcardPath() {
        File sdDir = null;
        // Only MEDIA_MOUNTED counts. Any other state, including a read-only mount, shows a toast
        // and returns null, so callers must handle null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);  // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        } else {
            showToast(MyApplication.instance.getString(R.string.sd_no_exist));
        }
        return sdDir == null ? null : sdDir.toString();
    }

    /**
     * 根据URL获取图片字节数组
     *
     * @param url:网络地址
     * @return
     */
    public static byte[] downloadBytes(String url) {
        URL web = null;
        InputStream imgIn = null;
        HttpURLConnection conn = null;

        // The connection blocks the calling thread. On Android's main thread,
        // NetworkOnMainThreadException is thrown, and it is not caught here because it is not an
        // IOException.
        try {
            web = new URL(url);
            conn = (HttpURLConnection) web.openConnection();
            int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                imgIn = conn.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A non-200 status or a caught exception leaves imgIn null. readStreamToBytes then fails
        // on it and returns null, so these failures all come back as null.
        return readStreamToBytes(imgIn);
    }

    /**
     * 把一个输入流转换为字节数组
     *
     * @param stream
     * @return
     */
    public static byte[] readStreamToBytes(InputStream stream) {
        byte[] bytes = null;

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int buff = -1;
            // Reads one byte per call until end of stream. Any exception, a null stream included,
            // is printed, and null is returned rather than partial bytes.
            while ((buff = stream.read()) != -1) {
                out.write(buff);
            }

            bytes = out.toByteArray();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 获取工程中资源ID对应的字符串
     *
     * @param resID
     * @return
     */
    public static String getResString(int resID) {
        // Uses the application context, so no activity is needed. An unknown id throws
        // Resources.NotFoundException.
        return MyApplication.instance.getResources().getString(resID);
    }

    /**
     * Toast信息
     *
     * @param info
     */
    public static void showToast(String info) {
        // null and "" are skipped. Toast.makeText must be called on a thread with a Looper, such
        // as the main thread.
        if (!TextUtils.isEmpty(info)) {
            Toast.makeText(MyApplication.instance, info, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 打开一个activity（带Bundle）
     *
     * @param target 页面
     * @param data   Bundle对象
     * @param next   要打开的对象
     */
    public static void startActivityWithBundle(Activity target, Bundle data, Class<?> next) {
        // target serves both as the context for the explicit component and as the caller that
        // starts it. A null data simply adds no extras.
        Intent it = new Intent();
        if (data != null)
            it.putExtras(data);

        it.setClass(target, next);
        target.startActivity(it);
    }

    /**
     * 打开拨号界面
     *
     * @param activity    页面
     * @param phoneNumber 电话号码
     */
    public static void dialPhone(Activity activity, String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // ACTION_DIAL only fills in the dialer and places no call. If no app handles it,
            // ActivityNotFoundException is thrown, and it is not caught here.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        }
    }

    /**
     * Follows a link of a page that has the app's JavaScript bridge: a page on the host of home stays
     * in the view; any other address is handed to another app, away from the bridge.
     */
    public static void openLink(WebView view, String url, String home) {
        if (isSameHost(url, home)) {
            view.loadUrl(url);
        } else {
            try {
                // No app may handle the address, which throws ActivityNotFoundException. That
                // exception, like any other here, is only printed.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Whether url names a host, and it is the host of home. */
    public static boolean isSameHost(String url, String home) {
        String host = Uri.parse(url).getHost();
        return host != null && home != null && host.equalsIgnoreCase(Uri.parse(home).getHost());
    }

    /**
     * 打开QQ会话
     *
     * @param activity 页面
     * @param qq       QQ号
     */
    public static void openQqChat(Activity activity, String qq) {
        if (!TextUtils.isEmpty(qq)) {
            // qq is appended without encoding. If nothing handles the mqqwpa scheme, the exception
            // is caught and a toast asks the user to install the app.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                showToast("请安装QQ");
            }
        }
    }


    /**
     * 弹出确认提示
     *
     * @param activity
     */
    private static void buildExitDialog(Activity activity) {
        // The button labelled R.string.cancel is the positive one and only closes the dialog. The
        // one labelled R.string.ok sits on the negative side and passes activity to
        // PromptOkListener.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.prompt_title))
                .setMessage(activity.getString(R.string.prompt))
                .setPositiveButton(activity.getString(R.string.cancel),
                        new NoOpClickListener())
                .setNegativeButton(activity.getString(R.string.ok),
                        new PromptOkListener(activity)).show();
    }

    /**
     * 是否是身份证号
     * @param str
     * @return
     */
    public static boolean isIdCard(String str){
        boolean b = false;
        // Accepts 15 or 18 digits, or 17 digits plus a lower-case x. An upper-case X fails, and no
        // date or check digit is verified.
        if(str.matches("[0-9]{17}x")
                || str.matches("[0-9]{15}")
                || str.matches("[0-9]{18}")){
            b = true;
        }
        return b;
    }

    /**
     * 弹出确认提示
     *
     * @param activity
     */
    public static void showExitDialog(Activity activity) {
        // Public entry to the private builder; within this class, nothing else calls
        // buildExitDialog.
        AppCommonUtils.buildExitDialog(activity);
    }

}
