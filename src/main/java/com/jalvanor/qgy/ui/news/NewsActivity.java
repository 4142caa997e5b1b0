/*
 * Hosts three news-category tabs in a ViewPager driven by a ViewPagerSelectIndicator, with one
 * NewsListFragment per entry in tabTitles. setupPager builds the fragments and the adapter.
 * initData then reads the optional "newsType" extra, loads the matching category into its fragment
 * and selects that tab. The indicator gets this activity as its PreviewListener, and onChanged
 * loads the category for whatever index the indicator reports as selected. NewsPagerAdapter serves
 * its pages from the same fragments list.
 */
package com.jalvanor.qgy.ui.news;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.gamecenter.NewsListFragment;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.widget.ViewPagerSelectIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsActivity extends BaseActivity implements PreviewListener {
    private String newsType;

    private ViewPagerSelectIndicator indicator;
    private ViewPager viewPager;

    private FragmentPagerAdapter pagerAdapter;
    /**
     * Category codes passed to NewsListFragment.loadCategory. typeAll is used only when no
     * newsType extra is given.
     */
    private final String typeAll = "ALL";
    private final String typeKwzx = "KWZX";
    private final String typeYxgl = "YXGL";
    private final String typeXjsj = "XJSJ";
    /**
     * Order matters: indexes 0, 1 and 2 must match the KWZX, YXGL and XJSJ branches in
     * loadSelectedType and onChanged.
     */
    String[] tabTitles = new String[]{
            AppCommonUtils.getResString(R.string.kwzx),
            AppCommonUtils.getResString(R.string.yxgl),
            AppCommonUtils.getResString(R.string.xjsj)
    };

    /**
     * setupPager fills this with one fragment per tab, in tab order. loadSelectedType and
     * onChanged index it directly, so it must hold three entries before either one runs.
     */
    List<NewsListFragment> fragments = new ArrayList<>();

    public NewsActivity() {

    }

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_news);

        indicator = (ViewPagerSelectIndicator) findViewById(R.id.viewpager_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_news);

        setupPager();
    }

    private void setupPager() {
        indicator.setTabCount(tabTitles.length);
        indicator.setTabItemTitles(Arrays.asList(tabTitles));
        // Keeping the instances here lets loadSelectedType and onChanged call loadCategory on the
        // same objects that the adapter returns.
        for (int i = 0, count = tabTitles.length; i < count; i++) {
            NewsListFragment fragment = new NewsListFragment();
            fragments.add(fragment);
        }
        pagerAdapter = new NewsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void loadSelectedType() {
        // With no newsType, the first tab is selected but loaded with the ALL category rather than
        // KWZX. A non-empty value that matches none of the three codes loads nothing and selects
        // no tab.
        if (!TextUtils.isEmpty(newsType)) {
            if (typeKwzx.equals(newsType)) {
                fragments.get(0).loadCategory(typeKwzx, NewsActivity.this);
                indicator.setViewPager(viewPager, 0);
            } else if (typeYxgl.equals(newsType)) {
                fragments.get(1).loadCategory(typeYxgl, NewsActivity.this);
                indicator.setViewPager(viewPager, 1);
            } else if (typeXjsj.equals(newsType)) {
                fragments.get(2).loadCategory(typeXjsj, NewsActivity.this);
                indicator.setViewPager(viewPager, 2);
            }
        } else {
            fragments.get(0).loadCategory(typeAll, NewsActivity.this);
            indicator.setViewPager(viewPager, 0);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // newsType stays null when the intent lacks the extra, and loadSelectedType treats
            // null as empty.
            newsType = intent.getStringExtra("newsType");
        }

        loadSelectedType();
    }

    @Override
    protected void setListener() {
        indicator.setCallback(this);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.news));
    }

    @Override
    public void onChanged() {
        // Each selection change it receives triggers loadCategory on that tab's fragment, with no
        // check for an earlier load. An index outside 0 to 2 does nothing.
        if (indicator.getSelectIndex() == 0) {
            fragments.get(0).loadCategory(typeKwzx, NewsActivity.this);
        } else if (indicator.getSelectIndex() == 1) {
            fragments.get(1).loadCategory(typeYxgl, NewsActivity.this);
        } else if (indicator.getSelectIndex() == 2) {
            fragments.get(2).loadCategory(typeXjsj, NewsActivity.this);
        }
    }

}
