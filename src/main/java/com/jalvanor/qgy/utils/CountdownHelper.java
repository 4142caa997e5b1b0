/*
 * Counts a duration in seconds down on screen. The constructor splits the duration into hours,
 * minutes and seconds. start launches a background CountdownRunnable that posts a tick each
 * second, and the CountdownHandler calls computeTime and refreshes the views held here. The
 * package-private fields are the state those two classes share. Static helpers also format
 * durations, timestamps and elapsed times.
 */
package com.jalvanor.qgy.utils;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.jalvanor.qgy.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 定时器
 */
public class CountdownHelper {

    View timerView;
    TextView hourView;
    TextView minuteView;
    TextView secondView;

    long hours;
    long minutes;
    long seconds;
    boolean running = true;
    /**
     * Created in the field initializer, so ticks are delivered on the Looper of the thread that
     * constructs the helper, which is where the views get updated.
     */
    Handler handler = new CountdownHandler(this);


    public CountdownHelper() {

    }

    Handler mHandler;
    /**
     * time 单位为秒
     *
     * @param time
     */
    public CountdownHelper(int time, View timerView, TextView hourView, TextView minuteView, TextView secondView, Handler handler) {
        this.timerView = timerView;
        this.hourView = hourView;
        this.minuteView = minuteView;
        this.secondView = secondView;
        this.mHandler = handler;
        setTime(time);

    }

    public void start() {
        new Thread(new CountdownRunnable(this)).start();
    }

    /**
     * Borrows down the chain: seconds wrap to 59 and take a minute, and minutes wrap to 59 and
     * take an hour, so 1:00:00 becomes 0:59:59.
     */
    final void computeTime() {
        seconds = seconds - 1;
        if (seconds < 0) {
            minutes = minutes - 1;
            seconds = 59;
            if (minutes < 0) {
                minutes = 59;
                hours = hours - 1;
                if (hours < 0) {
                    hours = 1;
                }
            }
        }
    }

    /**
     * Splits whole seconds into fields; for example, 3725 gives 1 hour, 2 minutes and 5 seconds.
     */
    private void setTime(int time) {
        hours = time / 3600;
        time = time % 3600;
        minutes = time / 60;
        seconds = time % 60;

    }

    /**
     * 格式化：转小时、分钟、秒
     *
     * @param duration 单位为秒
     * @return
     */
    public static String formatDuration(int duration) {
        long min = duration / 60;
        long sec = duration % 60;
        long hour = min/60;
        min = min - hour*60;
        return hour+AppCommonUtils.getResString(R.string.hour) + min+AppCommonUtils.getResString(R.string.minute) + sec+AppCommonUtils.getResString(R.string.second);
    }

    /**
     * 格式化：转日期
     *
     * @param time
     * @return
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd HH:mm");
        return 0 == time ? "" : formatter.format(new Date(time));
    }

    /**
     * 格式化: 转换为 * 多久以前
     *
     * @param time 单位为秒
     * @return
     */
    public static String formatTimeAgo(long time) {
        // The comparisons are strict, so exactly 60 seconds still falls through to the last
        // branch.
        if (time > 3600 * 24) {
            return time / (3600 * 24) + "天前";
        } else if (time > 3600) {
            return time / 3600 + "小时前";
        } else if (time > 60) {
            return time / 60 + "分钟前";
        } else {
            return "刚刚";
        }
    }
}
