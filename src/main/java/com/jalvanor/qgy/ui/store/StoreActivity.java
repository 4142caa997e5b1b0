/*
 * Loads the stores for the user's selected city and shows one StoreDetailFragment per store in a
 * ViewPager, with a title tab indicator when there is more than one store. initData starts the
 * StoreApi request, handled by a StoreListCallback built with this activity. setupTabs then needs
 * storeList, tabTitles and tabCount filled, because it builds the fragments and adapter before
 * attaching them.
 */
package com.jalvanor.qgy.ui.store;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.StoreApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.gamecenter.StoreDetailFragment;
import com.jalvanor.qgy.ui.gamecenter.TitleFragment;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏界面
 * 
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * ViewPager的Adapter
	 */
	private FragmentPagerAdapter pagerAdapter;
	/**
	 * ViewPager指示条
	 */
	private ViewPagerIndicator tabIndicator;
	/**
	 * ViewPager
	 */
	private ViewPager viewPager;
	/**
	 * 标题的Fragment列表
	 */
	private List<Fragment> tabFragments = new ArrayList<Fragment>();
	/**
	 * 游戏的列表
	 */
	List<Fragment> storeFragments = new ArrayList<Fragment>();
	/**
	 * 标题的列表
	 */
	List<String> tabTitles = new ArrayList<String>();
	/**
	 * 游戏的列表
	 */
	List<StoreList> storeList = new ArrayList<StoreList>();
	/**
	 * ViewPager数量
	 */
	int tabCount;
	// 请求游戏列表成功后的回调接口
	private BaseRequest.ResponseListener storeListLoadListener = new StoreListCallback(
			this);
	/**
	 * 加载的Dialog
	 */
	Dialog mLoadingDialog;

	@Override
	protected void initView() {
		// 设置自定义的内容布局
		setMyContentView(R.layout.tab);
		// 获取ViewPager指示条
		tabIndicator = (ViewPagerIndicator) findViewById(R.id.viewpager_indicator);
		// 获取ViewPager
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}

	// 游戏界面数据的初始化
	private void buildTabFragments() {
		// Reads storeList.get(i) and, for more than one store, tabTitles.get(i) up to tabCount, so
		// both lists need at least tabCount entries. The lists are appended to without clearing,
		// so a second call adds another set.
		for (int i = 0; i < tabCount; i++) {
			// Title fragments are only made when there are several tabs, which matches setupTabs
			// hiding the indicator for a single tab.
			if (tabCount > 1) {
				// 该标题的Fragment
				TitleFragment tabTitleFragment = TitleFragment
						.newInstance(tabTitles.get(i));
				tabFragments.add(tabTitleFragment);
			}
			// 获取该游戏
			StoreList store = storeList.get(i);
			// 该游戏的Fragment
			StoreDetailFragment storeDetailFragment = new StoreDetailFragment();
			// 给Fragment设置数据
			storeDetailFragment.setStore(store);
			storeFragments.add(storeDetailFragment);
		}
		// 设置ViewPager的Adapter
		pagerAdapter = new StorePagerAdapter(this, getSupportFragmentManager());
	}

	@Override
	protected void initData() {
		// With no network only a toast is shown and nothing is requested. With no selected city,
		// nothing happens at all.
		if (NetworkUtils.isNetworkAvailable(MyApplication.instance)) {
			// 获取用户选择的城市
			String selectCity = AppPreferences.getInstance()
					.getSelectedCity(MyApplication.instance);
			if (!TextUtils.isEmpty(selectCity)) {
				// The loading dialog is kept in a field, so it can still be reached after initData
				// returns.
				mLoadingDialog = DialogUtils
						.showLoadingDialog(StoreActivity.this);
				mLoadingDialog.show();
				// 通过城市获取游戏列表
				StoreApi.queryStores(selectCity, storeListLoadListener);
			}
		} else {
			AppCommonUtils.showToast(getString(R.string.my_net_connect));
		}
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initBar() {
		// 设置标题为游戏
		getMyActionBar().setTitleText(getString(R.string.yjgb));
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 设置ViewPager指示条以及ViewPager
	 */
	final void setupTabs() {
		// With one store or none, the indicator is hidden and the ViewPager gets a 2 dp top margin
		// instead. For example, on a density of 3, 2 dp becomes 6 px.
		if (tabCount > 1) {
			// 显示TabIndicator
			tabIndicator.setVisibility(View.VISIBLE);
			tabIndicator.setTabCount(tabCount);// 设置ViewPager的数量
			tabIndicator.setTabItemTitles(tabTitles);// 设置ViewPager的标题
		} else {
			tabIndicator.setVisibility(View.GONE);
			int padding = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
							.getDisplayMetrics());
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager
					.getLayoutParams();
			layoutParams.setMargins(0, padding, 0, 0);
			viewPager.setLayoutParams(layoutParams);
		}
		// 设置ViewPager的Fragment内容
		buildTabFragments();
		// 设置ViewPager的Adapter
		viewPager.setAdapter(pagerAdapter);
		// The adapter must be set before the indicator is linked to the pager at page 0;
		// pagerAdapter only exists after buildTabFragments.
		tabIndicator.setViewPager(viewPager, 0);
	}
}
