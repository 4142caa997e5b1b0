/*
 * A fragment that shows a row of ImageViews in a BaseViewPager with a dot indicator, optionally
 * looping and auto-advancing. setData fills the page list, builds one dot per real page and
 * attaches the inner adapter. onPageSelected maps the pager index to a dot index and a real page.
 * When the scroll settles, onPageScrollStateChanged jumps to that page without animation, so a
 * looping list wraps through a copy page at each end. onCreateView must run before setData or
 * setAutoPlay, since both use the views and the handler it creates. The loop setting must be made
 * before setData, because it decides the dot count and the start offset.
 */
package com.jalvanor.qgy.ui.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.SlideInfo;
import com.jalvanor.qgy.service.decode.ContextHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持无限循环滚动的ViewPager
 */
@SuppressLint("NewApi")
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {
    BaseViewPager viewPager;
    ContextHandler handler;
    private boolean loop;

    boolean autoPlay;

    List<ImageView> imageViews = new ArrayList<ImageView>();

    // default is 5 seconds
    int time = 5000;
    private LinearLayout indicatorLayout;
    private FrameLayout contentLayout;
    private ImageView[] indicatorViews;

    CycleSlideClickListener listener;

    /**
     * Pager index last selected, with wrap copies mapped back to their real pages in loop mode;
     * the idle state jumps here.
     */
    int currentPosition = 0;
    List<SlideInfo> slideInfos;

    long lastScrollTime = 0;
    int scrollMessage = 100;
    int resumeMessage = 101;
    boolean scrolling;

    private CyclePagerAdapter pagerAdapter;
    private BaseViewPager parentPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_content, null);
        viewPager = (BaseViewPager) view.findViewById(R.id.viewPager);
        // The ancestor asked to stop intercepting is the pager's direct parent in the inflated
        // layout.
        viewPager.setNestedpParent((ViewGroup) viewPager.getParent());
        indicatorLayout = (LinearLayout) view.findViewById(R.id.viewpager_indicator_layout);
        contentLayout = (FrameLayout) view.findViewById(R.id.viewager_content_layout);
        handler = new CycleHandler(this,getActivity());
        return view;
    }

    public void setData(List<ImageView> views, List<SlideInfo> slideInfos, CycleSlideClickListener listener) {
        setData(views, slideInfos, listener, 0);
    }

    public void setData(List<ImageView> views, List<SlideInfo> slideInfos, CycleSlideClickListener listener, int position) {
        this.listener = listener;
        this.slideInfos = slideInfos;
        imageViews.clear();

        // An empty list hides the whole content area and leaves the adapter and the dots as they
        // were.
        int len = views.size();
        if (len == 0) {
            contentLayout.setVisibility(View.GONE);
            return;
        } else {
            for (ImageView view : views)
                imageViews.add(view);
        }

        if (len == 1) {
            indicatorLayout.setVisibility(View.GONE);
        } else if (len > 1) {
            indicatorViews = new ImageView[views.size()];
            if (isLoop()) {
                // In loop mode the first and last views are wrap copies, so five views give three
                // dots.
                indicatorViews = new ImageView[views.size() - 2];
            }
            indicatorLayout.removeAllViews();
            for (int i = 0, j = indicatorViews.length; i < j; i++) {
                View indicator = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_indicator, null);

                ImageView indicatorImageView = (ImageView) indicator.findViewById(R.id.indicator_iv);

                indicatorViews[i] = indicatorImageView;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 10;
                params.rightMargin = 10;
                indicatorLayout.addView(indicator, params);
            }
            updateIndicator(0);
        }

        pagerAdapter = new CyclePagerAdapter();
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);

        // An out-of-range start falls back to 0. In loop mode it then moves past the leading copy,
        // so 0 selects pager index 1.
        if (position < 0 || position >= views.size()) {
            position = 0;
        }

        if (isLoop()) {
            position = position + 1;
        }
        viewPager.setCurrentItem(position);
    }

    public void setIndicatorBottomCenter() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(params);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    /**
     * Loop is turned on whether autoplay is enabled or disabled. Enabling it posts autoScrollTask
     * to handler after time milliseconds.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        this.loop = true;
        if (autoPlay) {
            handler.postDelayed(autoScrollTask, time);
        }
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void fillParentAndRefresh() {
        getView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        notifyDataChanged();
    }

    public void setInterval(int seconds) {
        time = seconds;
    }

    public void notifyDataChanged() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void hide() {
        contentLayout.setVisibility(View.GONE);
    }

    public BaseViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager's dragging state and 0 its idle state. On idle the parent pager is
        // re-enabled, the time is recorded, and the pager snaps without animation to
        // currentPosition, which turns a wrap copy into the real page.
        if (state == 1) {
            scrolling = true;
        } else {
            if (state == 0) {
                if (parentPager != null) {
                    parentPager.setScrollable(true);
                }
                lastScrollTime = System.currentTimeMillis();
                viewPager.setCurrentItem(currentPosition, false);
            }
            scrolling = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With 5 views, count is 4. Selecting 0 maps to page 3 and dot 2; selecting 4 maps to page
        // 1 and dot 0; selecting 2 stays page 2 with dot 1. Outside loop mode the position is used
        // as the dot index.
        int count = imageViews.size() - 1;
        currentPosition = position;
        if (isLoop()) {
            // 如果是循环状态，始终设置除去第一个View后，viewpager的position为从1开始
            if (position == 0) {
                position = count - 1;
                currentPosition = count - 1;
            } else if (position == count) {
                currentPosition = 1;
            }
            position = currentPosition - 1;
        }
        updateIndicator(position);
    }

    final Runnable autoScrollTask = new CycleRunnable(this);

    public void setScrollable(boolean scrollable){
        viewPager.setScrollable(scrollable);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Every dot is cleared first; the dot at position is highlighted only when position is within
     * the array.
     */
    private void updateIndicator(int position) {
        int len = indicatorViews.length;
        // 把全部indicator设为未选中状态
        for (int i = 0; i < len; i++) {
            indicatorViews[i].setBackgroundResource(R.drawable.home_ban_radio0);
        }
        if (len > position) {
            indicatorViews[position].setBackgroundResource(R.drawable.home_ban_radio1);
        }
    }

    /**
     * Stops the given outer pager from paging until this pager next reaches the idle state.
     */
    public void disableScroll(BaseViewPager parentPager) {
        this.parentPager = parentPager;
        if (parentPager != null) {
            parentPager.setScrollable(false);
        }

    }

    public void setPagerTouchListener(View.OnTouchListener listener) {
        viewPager.setOnTouchListener(listener);
    }

    /**
     * The ImageViews themselves are served as pages, so each page object is its own view.
     */
    class CyclePagerAdapter extends PagerAdapter {
        final CycleViewPager pager = CycleViewPager.this;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public View createPageView(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            // A click listener is attached only when setData received a listener.
            if (listener != null) {
                imageView.setOnClickListener(new CycleClickListener(this));
            }

            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public interface CycleSlideClickListener {
        void onItemClick(SlideInfo item, int position, View view);
    }
}
