/*
 * Robolectric tests of the launcher's start path, each through AppHost.launch, which starts
 * whatever activity the manifest names for MAIN and LAUNCHER. The saved first-in flag and city
 * decide the path: with nothing saved the guide pages come first, otherwise the splash countdown.
 * Without a city the countdown leads to the city choice, and with one it leads straight to
 * MainActivity.
 */
package com.jalvanor.qgy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Screens;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.home.SelectCityActivity;
import com.jalvanor.qgy.ui.welcome.GuideActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher's start screen, then city choice when no city is saved, then the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void firstRunShowsGuidePagesThenCityThenTabs() {
        // Robolectric gives each test a fresh application with empty preferences, so neither the
        // first-in flag nor a city is saved here and the launcher shows the guide.
        AppHost host = new AppHost();
        host.launch();
        assertTrue(host.current() instanceof GuideActivity);
        ((ViewGroup) host.find("id/dot_layout")).getChildAt(3).performClick(); // the last page's dot
        host.waitMillis(500);
        // Tapping by text: host.find looks for the shown TextView with these words, and the tap
        // goes to its nearest clickable view.
        host.tap("立即体验");
        assertTrue(host.current() instanceof SelectCityActivity);
        host.waitMillis(500); // hot cities from the backend
        Screens.tapItem((AdapterView<?>) host.find("id/hot_city_gv"), "上海");
        // idle follows the Intent the city tap started, so MainActivity is current once it
        // returns.
        host.idle();
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("上海", AppPreferences.getInstance().getSelectedCity(MyApplication.instance));
        // host.find throws IllegalArgumentException when a text is missing, so this loop checks
        // that all four tab labels are there.
        for (String tab : new String[]{"首页", "积分商城", "奇G秀", "我的"}) host.find(tab);
    }

    @Test
    public void laterRunSplashSkipGoesToCityChoiceWhenNoCitySaved() {
        AppPreferences.getInstance().setFirstIn(MyApplication.instance, "1"); // left by an earlier run
        AppHost host = new AppHost();
        host.launch();
        // The countdown's first text is read straight after launch, before any looper time has
        // passed.
        assertEquals("3 跳过", ((android.widget.TextView) host.find("id/tv_time_down")).getText().toString());
        host.tap("id/tv_time_down");
        assertTrue(host.current() instanceof SelectCityActivity);
        assertEquals(View.GONE, host.find("id/history_vist_city_gv").getVisibility()); // no city picked yet
    }

    @Test
    public void laterRunCountdownGoesStraightToTabsWhenCitySaved() {
        AppPreferences.getInstance().setFirstIn(MyApplication.instance, "1");
        AppPreferences.getInstance().setSelectedCity(MyApplication.instance, "北京");
        AppHost host = new AppHost();
        host.launch();
        host.waitMillis(3600); // 3 → 0, one a second
        assertTrue(host.current() instanceof MainActivity);
    }
}
