/*
 * Shows search results in four tabs, one fragment each, for the keyword passed as the
 * "search_name" extra. initView reads the keyword, binds the indicator and pager, and builds the
 * pages and their adapter. initData then links the indicator to the pager on tab 0.
 * getSearchName() returns the keyword, or null when the extra was absent.
 */
package com.jalvanor.qgy.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.gamecenter.PackageSearchFragment;
import com.jalvanor.qgy.ui.gamecenter.SearchActivityFragment;
import com.jalvanor.qgy.ui.gamecenter.SearchNewsFragment;
import com.jalvanor.qgy.ui.gamecenter.StoreSearchFragment;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    private ViewPagerIndicator indicator;
    private ViewPager viewPager;
    private String searchName;
    /**
     * Titles are resolved when the activity object is created. Their order must match the order of
     * the fragments added in initPages, since SearchPagerAdapter pairs them by index.
     */
    String[] tabTitles = new String[]{
            AppCommonUtils.getResString(R.string.md),
            AppCommonUtils.getResString(R.string.pakges),
            AppCommonUtils.getResString(R.string.hd),
            AppCommonUtils.getResString(R.string.zx)
    };

    List<Fragment> fragments = new ArrayList<>();
    StoreSearchFragment medicineFragment;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_search_result);

        Bundle bundle = getIntent().getExtras();
        // Without extras, searchName stays null.
        if (bundle != null) {
            searchName = bundle.getString("search_name");
        }

        indicator = (ViewPagerIndicator) findViewById(R.id.viewpager_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_searchs);

        initPages();
    }

    private void initPages() {
        final int tabsSize = tabTitles.length;
        // The tab count comes from tabTitles, so the indicator and SearchPagerAdapter.getCount
        // always agree.
        indicator.setTabCount(tabsSize);
        indicator.setTabTitles(Arrays.asList(tabTitles), true);

        // The first tab's fragment is kept in a field; the others are reachable only through the
        // fragments list.
        medicineFragment = new StoreSearchFragment();
        fragments.add(medicineFragment);

        PackageSearchFragment packageFragment = new PackageSearchFragment();
        fragments.add(packageFragment);

        SearchActivityFragment activityFragment = new SearchActivityFragment();
        fragments.add(activityFragment);

        SearchNewsFragment newsFragment = new SearchNewsFragment();
        fragments.add(newsFragment);

        // All four fragments are added before the adapter is set, so getItem has every position
        // the pager asks for.
        SearchPagerAdapter adapter = new SearchPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        selectFirstTab();
    }

    private void selectFirstTab() {
        // This needs the adapter that initPages set, so it must run after initView.
        indicator.setViewPager(viewPager, 0);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.search_result));
    }

    public String getSearchName() {
        return searchName;
    }
}
