/*
 * Shows the user's coupons as three swipeable fragment pages under three tab labels, with a cursor
 * image that slides beneath the selected tab. initData reads the requested start page, sizes the
 * tabs and cursor, builds the pager and its listener, and prepares filter entries for a type
 * popup. Tab clicks and swipes both go through the ViewPager. That way CouponPageChangeListener
 * alone moves the cursor and recolors the labels, using currentPage as the animation start and
 * updating it on every selection.
 */
package com.jalvanor.qgy.ui.my;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CouponTypeEntity;
import com.jalvanor.qgy.ui.adapter.CouponTypeAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.gamecenter.UnusedCouponFragment;
import com.jalvanor.qgy.ui.my.coupon.CouponPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout viewPagerLayout; 
      private TextView guideTab1, guideTab2,guideTab3;
     
    // 滑动的游标
    ImageView cursorImage;
    // 游标ImageView图片的宽
    int cursorWidth;
    // ViewPager 偏移移量
    int offset = 0;
    // 当前所在页
    int currentPage = 0;
    
    PopupWindow typePopupWindow;
    List<CouponTypeEntity> couponTypes;
    private ListView typeListView;
    private CouponTypeAdapter typeAdapter;
    
    
    UnusedCouponFragment allCouponFragment;
    UnusedCouponFragment redCouponFragment;
    UnusedCouponFragment buyCoinCouponFragment;
    private ViewPager couponViewPager;
    /**
     * Page order here is tab order: indexes 0, 1 and 2 match tv_guid1, tv_guid2 and tv_guid3 in
     * onClick and onPageSelected.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private int currentIndex = 0;
    private int tabCount = 3;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_coupon);
        viewPagerLayout = (LinearLayout) findViewById(R.id.ll_viewpager);
        guideTab1 = (TextView) findViewById(R.id.tv_guid1);
        guideTab2 = (TextView) findViewById(R.id.tv_guid2);
        guideTab3 = (TextView) findViewById(R.id.tv_guid3);
        couponViewPager = (ViewPager) findViewById(R.id.coupon_viewpager);
        cursorImage = (ImageView) findViewById(R.id.cursor);
    }

    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            // If the extras lack this key, getInt yields 0, so the first page is shown.
            currentIndex = getIntent().getExtras().getInt("setcurrentIndex");//设置当前页码
        }
        // initCursor must run before CouponPageChangeListener is constructed, because the listener
        // copies offset and cursorWidth into pageWidth at creation; built earlier, pageWidth would
        // be 0.
        initCursor();
        allCouponFragment = new UnusedCouponFragment("0","0");
        redCouponFragment = new UnusedCouponFragment("0","1");
        buyCoinCouponFragment = new UnusedCouponFragment("0","2");
        
        fragments.add(allCouponFragment);
        fragments.add(redCouponFragment);
        fragments.add(buyCoinCouponFragment);
        CouponPagerAdapter pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments);
        couponViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps both other pages alive, so no fragment is torn down
        // while switching tabs.
        couponViewPager.setOffscreenPageLimit(2);
        couponViewPager.setOnPageChangeListener(new CouponPageChangeListener());
        // Only page 1 can be requested from outside; 2 or any other value falls back to page 0.
        if (currentIndex == 1) {
            couponViewPager.setCurrentItem(1);
        }else {
            couponViewPager.setCurrentItem(0);
        }
        initCouponTypes();
    }

    @Override
    protected void setListener() {
        guideTab1.setOnClickListener(CouponActivity.this);
        guideTab2.setOnClickListener(CouponActivity.this);
        guideTab3.setOnClickListener(CouponActivity.this);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.all_coupon);
        getMyActionBar().getTitleTextView().setOnClickListener(new CouponPopupClickListener(this));
    }

    /**
     * Builds four filter entries in display order, one more than there are pages. Only the first,
     * matching the title set in initBar, starts as chosen.
     */
    private void initCouponTypes() {
        couponTypes = new ArrayList<CouponTypeEntity>();
        CouponTypeEntity entity1 = new CouponTypeEntity();
        entity1.setType(getString(R.string.all_coupon));
        entity1.setChoose(true);

        CouponTypeEntity entity2 = new CouponTypeEntity();
        entity2.setType(getString(R.string.coupon_red));
        entity2.setChoose(false);

        CouponTypeEntity entity3 = new CouponTypeEntity();
        entity3.setType(getString(R.string.buy_coin_coupon));
        entity3.setChoose(false);

        CouponTypeEntity entity4 = new CouponTypeEntity();
        entity4.setType(getString(R.string.coupon_dis));
        entity4.setChoose(false);

        couponTypes.add(entity1);
        couponTypes.add(entity2);
        couponTypes.add(entity3);
        couponTypes.add(entity4);
    }

    /**
     * * 初始化游标 *
     */
    private void initCursor() {
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cursor).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int sreenWidth = dm.widthPixels;
        // Each tab and the cursor's minimum width get an equal share of the screen width; integer
        // division drops any remainder.
        cursorImage.setMinimumWidth(sreenWidth / tabCount);
        guideTab1.setWidth(sreenWidth / tabCount);
        guideTab2.setWidth(sreenWidth / tabCount);
        guideTab3.setWidth(sreenWidth / tabCount);
        // Example: a 1080 px screen gives 360 px per tab. With a 60 px cursor, offset = (360 - 60)
        // / 3 = 100, so the listener's pageWidth becomes 100 * 3 + 60 = 360, one tab width.
        offset = ((sreenWidth / tabCount) - cursorWidth) / tabCount;

        Matrix matrix = new Matrix();
        // The matrix shifts the cursor right by offset inside its ImageView; page changes then
        // translate the whole view on top of this.
        matrix.postTranslate(offset, 0);
        cursorImage.setImageMatrix(matrix);

    }


    @Override
    public void onClick(View v) {
        // Tabs only switch the pager; the page listener then animates the cursor and recolors the
        // labels.
        switch (v.getId()) {
            case R.id.tv_guid1:
                couponViewPager.setCurrentItem(0);
                break;
            case R.id.tv_guid2:
                couponViewPager.setCurrentItem(1);
                break;
            case R.id.tv_guid3:
                couponViewPager.setCurrentItem(2);
                break;
        }
    }

    public class CouponPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Fixed when the listener is created, from the offset and cursorWidth set by initCursor.
         */
        private int pageWidth = offset*tabCount + cursorWidth;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Moves from the old page's x to the new one. For example, page 0 to 2 with pageWidth
            // 360 goes from 0 to 720 px. currentPage must be read here before it is overwritten.
            Animation animation = new TranslateAnimation(currentPage * pageWidth, pageWidth * position, 0, 0);
            currentPage = position;
            animation.setFillAfter(true); // True:图片停在动画结束位置
            animation.setDuration(200);
            cursorImage.startAnimation(animation);
            // The selected label gets #fc3663 and the other two get #595968; a position outside 0
            // to 2 leaves the colors as they were.
            if (currentPage == 0) {
                guideTab1.setTextColor(Color.parseColor("#fc3663"));
                guideTab2.setTextColor(Color.parseColor("#595968"));
                guideTab3.setTextColor(Color.parseColor("#595968"));
            } else if (currentPage == 1) {
                guideTab1.setTextColor(Color.parseColor("#595968"));
                guideTab2.setTextColor(Color.parseColor("#fc3663"));
                guideTab3.setTextColor(Color.parseColor("#595968"));
            } else if (currentPage == 2) {
                guideTab1.setTextColor(Color.parseColor("#595968"));
                guideTab2.setTextColor(Color.parseColor("#595968"));
                guideTab3.setTextColor(Color.parseColor("#fc3663"));
            }
        }

    }

    /**
     * Builds a new popup on each call, replacing typePopupWindow, typeListView and typeAdapter. It
     * is as wide as the action bar, closes on outside touches and lists couponTypes, so
     * initCouponTypes must already have run. Item clicks go to CouponTypeFilterListener with this
     * activity.
     */
    final PopupWindow createTypePopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_coupon_type, null);
        typePopupWindow = new PopupWindow(this);
        typePopupWindow.setTouchable(true);
        typePopupWindow.setWidth(getMyActionBar().getWidth());
        typePopupWindow.setHeight(-1 - getMyActionBar().getHeight());
        typePopupWindow.setContentView(popupView);
        typePopupWindow.setOutsideTouchable(true);
        typePopupWindow.setFocusable(true);
        Drawable drawable = getResources().getDrawable(R.drawable.transparent);
        typePopupWindow.setBackgroundDrawable(drawable);
        typeListView = (ListView) popupView.findViewById(R.id.lv_type);
        typeAdapter = new CouponTypeAdapter(this,couponTypes);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(new CouponTypeFilterListener(this));
        return typePopupWindow;
    }
}
