/*
 * Robolectric tests of searching from the home screen, each starting from the search screen that
 * @Before opens. The backend starts once for the class, and @Before saves a city and a finished
 * first run, so MainActivity opens at once with 北京 as the current city. The search helper types a
 * word, presses the title bar's right button and waits for the replies. The tests then read the
 * result screen's store tab, its empty-result panel, or the hot words shown on a later search
 * screen.
 */
package com.jalvanor.qgy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import android.support.v4.app.Fragment;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Screens;
import com.jalvanor.qgy.ui.gamecenter.StoreSearchFragment;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.search.SearchActivity;
import com.jalvanor.qgy.ui.search.SearchResultActivity;
import com.jalvanor.qgy.ui.store.StoreDetailActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the home search box; results by tab, the city's first; hot words from what was searched. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private AppHost host;

    /**
     * Runs once per class, so every test talks to the same backend server that AppHost.backend
     * started for the JVM.
     */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void home() {
        // The first run is marked done and a city saved, so the app starts as on a later run with
        // 北京 as its city; the store results below depend on that city.
        AppPreferences.getInstance().setFirstIn(MyApplication.instance, "1");
        AppPreferences.getInstance().setSelectedCity(MyApplication.instance, "北京");
        host = new AppHost();
        // MainActivity is started by its class rather than through launch, so no splash or guide
        // screen comes first.
        host.start(new Intent(MyApplication.instance, MainActivity.class));
        host.waitMillis(300);
        host.tap("id/search_edit"); // the search box in the home title bar
        assertTrue(host.current() instanceof SearchActivity);
        host.waitMillis(300);
    }

    /**
     * Leaves the result screen current; the 500 ms wait also lasts while the app's Volley requests
     * are unanswered, so the result lists are filled when it returns.
     */
    private void search(String key) {
        host.type("id/search_edit", key);
        host.tap("id/bar_right_layout1");
        assertTrue(host.current() instanceof SearchResultActivity);
        host.waitMillis(500);
    }

    @Test
    public void storesOfTheCityAreFoundAndOpenTheirDetail() {
        search("星际");
        AdapterView<?> stores = null; // the store tab's list; the package tab's list has the same id
        // Both tabs' lists share the id my_city_list, so host.find could return the package tab's
        // list; this walks the fragments and keeps the one that StoreSearchFragment holds.
        for (Fragment f : ((SearchResultActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreSearchFragment) stores = (AdapterView<?>) f.getView().findViewById(R.id.my_city_list);
        }
        assertTrue(Screens.texts(stores).contains("星际电玩"));
        assertTrue(Screens.texts(stores).contains("星际电玩城（王府井店）"));
        assertTrue(!Screens.texts(stores).contains("星际电玩城（南京路店）")); // in 上海, not the current city
        Screens.tapItem(stores, "星际电玩城（王府井店）");
        // The tap's Intent is read from the result screen's shadow rather than being followed, so
        // the test checks the target class and extra without opening the detail screen.
        Intent next = shadowOf(host.current()).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), next.getComponent().getClassName());
        // S1 is the store id that the backend's data gives this store.
        assertEquals("S1", next.getStringExtra("store_id"));
    }

    @Test
    public void noStoreFoundShowsTheBrowseSuggestion() {
        search("潜水艇");
        // A word that matches no store leaves the browse suggestion visible.
        assertEquals(View.VISIBLE, host.find("id/casually_browse_tv").getVisibility());
    }

    @Test
    public void searchedWordsBecomeHotWords() {
        // The word is searched twice, each time from a fresh search screen, before a third search
        // screen is checked for it as the first hot word.
        search("套餐");
        host.start(new Intent(MyApplication.instance, SearchActivity.class));
        host.waitMillis(300);
        search("套餐");
        host.start(new Intent(MyApplication.instance, SearchActivity.class));
        host.waitMillis(300);
        assertEquals("套餐", Screens.texts(host.find("id/hot_search_grid")).get(0));
    }
}
