/*
 * A fragment that pages through ImageViews in a BaseViewPager, with a dot per real page, optional
 * looping and autoplay, and a listener that receives slide titles. setData builds the pages and
 * dots and attaches SlideCyclePagerAdapter. onPageSelected turns the pager index into a dot index
 * and remembers the real page. When scrolling settles, onPageScrollStateChanged snaps to that page
 * without animation, which is how the copy pages at each end of a looping list wrap around.
 * onCreateView must run first, since setData and setAutoPlay use the views and handler it creates.
 * The loop setting must come before setData, because it sizes the dots and shifts the start.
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
import com.jalvanor.qgy.service.decode.ContextHandler;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SlideCycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {
	BaseViewPager viewPager;
	ContextHandler handler;
	private boolean loop = false;

	boolean autoPlay = false;
	
	List<ImageView> imageViews = new ArrayList<ImageView>();

	// default is 5 seconds
	int time = 5000;
	private LinearLayout indicatorLayout;
	private FrameLayout contentLayout;
	private ImageView[] indicatorViews;

	SlideClickListener listener;
	
	
	int currentPosition = 0;
	List<String> slideTitles;

	long lastScrollTime = 0;
	int scrollMessage = 100;
	int resumeMessage = 101;
	boolean scrolling = false;

	private SlideCyclePagerAdapter pagerAdapter;

	private BaseViewPager parentPager;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_content, null);
		viewPager = (BaseViewPager) view.findViewById(R.id.viewPager);
		// The ancestor asked to stop intercepting is the pager's immediate parent in the inflated
		// layout.
		viewPager.setNestedpParent((ViewGroup) viewPager.getParent());
		indicatorLayout = (LinearLayout) view.findViewById(R.id.viewpager_indicator_layout);
		contentLayout = (FrameLayout) view.findViewById(R.id.viewager_content_layout);
        handler = new PagerHandler(this, getActivity());
		return view;
	}

	public void setData(List<ImageView> views, List<String> titles, SlideClickListener listener) {
		setData(views, titles, listener, 0);
	}

	public void setData(List<ImageView> views, List<String> titles, SlideClickListener l, int position) {
		this.listener = l;
		this.slideTitles = titles;
		imageViews.clear();
		
		int len = views.size();
		// No views hides the content area and returns before any adapter is set.
		if(len == 0) {
			contentLayout.setVisibility(View.GONE);
			return;
		} else {
			for(ImageView view: views)
				imageViews.add(view);
		}
		
		if(len == 1) {
			indicatorLayout.setVisibility(View.GONE);
		} else if(len > 1) {
			indicatorViews = new ImageView[views.size()];
			// Looping lists carry a wrap copy at each end, so they get two dots fewer than views:
			// four views give two dots.
			if(isLoop()) {
				indicatorViews = new ImageView[views.size() - 2];
			}
			indicatorLayout.removeAllViews();
			for(int i = 0, j =  indicatorViews.length; i < j; i++) {
				View indicator = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_indicator, null);
				
				ImageView indicatorImageView =  (ImageView) indicator.findViewById(R.id.indicator_iv);
				
				indicatorViews[i] = indicatorImageView;
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 10;
				params.rightMargin = 10;
				indicatorLayout.addView(indicator, params);
			}
			updateIndicator(0);
		} 
		
		pagerAdapter = new SlideCyclePagerAdapter();
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(pagerAdapter);
		
		// A bad start index becomes 0; looping then adds 1 to skip the leading copy.
		if(position < 0 || position >= views.size())
			position = 0;
		
		if(isLoop()) {
			position = position + 1;
		}
		viewPager.setCurrentItem(position);
	}

	public void setIndicatorBottomCenter(){
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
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
	 * Loop is forced on even when autoplay is being turned off. Turning autoplay on posts
	 * autoScrollTask to handler with a delay of time.
	 */
	public void setAutoPlay(boolean isAutoPlay) {
		this.autoPlay = isAutoPlay;
		this.loop = true;
		if(isAutoPlay)
			handler.postDelayed(autoScrollTask, time);
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public void fillParentAndRefresh() {
		getView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        notifyDataChanged();
	}
	
	public void setInterval(int seconds) {
		this.time = seconds;
	}
	
	public void notifyDataChanged() {
		if(pagerAdapter != null) {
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
		// scrolling = true ,recording last scrolling time
		if (state == 1) {
			scrolling = true;
		} else {
			if(state == 0){
				if (parentPager != null){
					parentPager.setScrollable(true);
				}
				lastScrollTime = System.currentTimeMillis();
				// Snapping here, after onPageSelected has remapped a wrap copy to its real page,
				// moves to that page without animation.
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
		// Four views give count 3. Index 0 becomes page 2 and dot 1; index 3 becomes page 1 and
		// dot 0; index 2 stays page 2 with dot 1.
		int count = imageViews.size() - 1;
		currentPosition = position;
		if(isLoop()) {
			// 如果是循环状态，始终设置除去第一个View后，viewpager的position为从1开始
			if(position == 0) {
				position = count - 1;
				currentPosition = count -1;
			} else if(position == count) {
				currentPosition = 1;
			}
			position = currentPosition-1;
		}
		updateIndicator(position);
	}

	final Runnable autoScrollTask = new AutoSlideTask(this);

	public void setScrollable(boolean scrollable){
		viewPager.setScrollable(scrollable);
	}

	public int getCurrentPosition(){
		return currentPosition;
	}

	private void updateIndicator(int position) {
		int len = indicatorViews.length;
		// 把全部indicator设为未选中状态
		for (int i = 0; i < len; i++) {
			indicatorViews[i].setBackgroundResource(R.drawable.home_ban_radio0);
		}
		// A position past the last dot leaves every dot unselected.
		if(len > position) {
			indicatorViews[position].setBackgroundResource(R.drawable.home_ban_radio1);
		}
	}
	
	class SlideCyclePagerAdapter extends PagerAdapter {
		final SlideCycleViewPager pager = SlideCycleViewPager.this;
		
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
		
		/**
		 * The page is the stored ImageView itself; a click listener is attached only when a
		 * listener was given.
		 */
		public View createPageView(ViewGroup container, int position) {
			ImageView imageView = imageViews.get(position);
			if(listener != null) {
				imageView.setOnClickListener(new PageClickListener(this));
			}

			container.addView(imageView);
			return imageView;
		}
		
		@Override
		public int getItemPosition(Object object) {
		    return POSITION_NONE;
		}
	}

	/**
	 * Keeps the outer pager from paging until this pager next goes idle.
	 */
	public void disableScroll(BaseViewPager parentPager) {
		this.parentPager = parentPager;
		if (parentPager != null){
			parentPager.setScrollable(false);
		}

	}

	public interface SlideClickListener {
		void onItemClick(String title, int position, View view);
	}
}
