/*
 * Changes the home city from the title bar. One test uses a located fix, the other a hot city from
 * the backend, and both read the chosen city back from AppPreferences.
 * AMapLocationClient.setTestLocation supplies the fix the app's location client reports, and it is
 * cleared after each test.
 */
package com.jalvanor.qgy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Screens;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.home.SelectCityActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change the current city from the home title bar: hot cities from the backend, the located city. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Clearing the fix keeps one test's location from reaching the next.
     */
    @After
    public void noFix() {
        AMapLocationClient.setTestLocation(null);
    }

    /**
     * Stores a first start already done with 北京 chosen, so the title bar shows "北京" for the tap
     * that opens the city picker.
     */
    private AppHost home() {
        AppPreferences.getInstance().setFirstIn(MyApplication.instance, "1");
        AppPreferences.getInstance().setSelectedCity(MyApplication.instance, "北京");
        AppHost host = new AppHost();
        host.start(new Intent(MyApplication.instance, MainActivity.class));
        host.waitMillis(500);
        return host;
    }

    @Test
    public void locatedCityBecomesTheHomeCity() {
        // Location permissions let the app's location client run and deliver the fix.
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocation fix = new AMapLocation("gps");
        fix.setCity("上海市");
        // The fix says "上海市" while the stored choice is "上海", so the located city is stored
        // without the 市 suffix.
        AMapLocationClient.setTestLocation(fix);
        AppHost host = home();
        Activity main = host.current();
        host.tap("北京"); // the city label in the home title bar
        assertTrue(host.current() instanceof SelectCityActivity);
        host.waitMillis(500);
        // The hot cities are exactly the two the backend returns, in this order.
        assertEquals(java.util.Arrays.asList("北京", "上海"), Screens.texts(host.find("id/hot_city_gv"))); // the stores' cities
        host.tap("id/city_layout"); // the located city
        assertEquals("上海", AppPreferences.getInstance().getSelectedCity(MyApplication.instance));
        assertSame(main, host.current()); // the city choice hands its result back to home
        assertTrue(Screens.texts(main.getWindow().getDecorView()).contains("上海"));
    }

    /**
     * History is hidden on a first visit. After a hot city is picked, the picker started again
     * with the isHome extra lists it under history.
     */
    @Test
    public void pickedHotCityIsKeptInHistory() {
        AppHost host = home();
        host.tap("北京");
        host.waitMillis(500);
        assertEquals(View.GONE, host.find("id/history_vist_city_tv").getVisibility());
        Screens.tapItem((AdapterView<?>) host.find("id/hot_city_gv"), "上海");
        assertEquals("上海", AppPreferences.getInstance().getSelectedCity(MyApplication.instance));
        // The picker is started directly with the same extra the home title bar is expected to
        // send.
        host.start(new Intent(MyApplication.instance, SelectCityActivity.class).putExtra("isHome", "isHome"));
        host.waitMillis(300);
        assertEquals(View.VISIBLE, host.find("id/history_vist_city_tv").getVisibility());
        assertTrue(Screens.texts(host.find("id/history_vist_city_gv")).contains("上海"));
    }
}
