/*
 * Shows images full-screen in a pager, from local files or network URLs. The two intent factories
 * put the path list, start index and load mode into extras; initView reads them, inflates one
 * PhotoView page per path and selects the start page. Images are not loaded up front.
 * onPageSelected updates the "n/total" counter and loads only the selected page through Universal
 * Image Loader, choosing local or remote loading from loadFrom. Taps on a photo go to
 * PhotoViewTapFinishListener, and both the back key and onDestroy detach the pager's views.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.adapter.GuidePagerAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.views.MultipleTouchViewPager;
import com.jalvanor.qgy.widget.photoview.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final String EXTRA_PATHS = "extra:paths";
    public static final String EXTRA_LOAD_FROM = "extra:load_from";
    /**
     * These are the only loadFrom values that load anything; any other value makes loadImageByMode
     * do nothing.
     */
    private static final int LOAD_FROM_LOCAL = 1;
    private static final int LOAD_FROM_NET = 2;
    private static final String TAG = ViewPagerActivity.class.getSimpleName();
    public static final String EXTRA_INDEX = "extra:index";
    private List<String> imagePaths;
    /*
        display options
    */
    private DisplayImageOptions displayOptions;

    private ArrayList<View> pageViews;

    private GuidePagerAdapter pagerAdapter;

    private MultipleTouchViewPager pager;

    private int index;

    private TextView countText;
    private int loadFrom;

    /**
     * Marks the paths as network images; entries that are not URLs still fall back to local
     * loading in loadRemoteImage.
     */
    public static Intent newNetworkIntent(Context context, ArrayList<String> paths, int index) {
        Intent intent = new Intent(context, ViewPagerActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_LOAD_FROM, LOAD_FROM_NET);
        return intent;
    }

    public static Intent newLocalIntent(Context context, ArrayList<String> paths, int index) {
        Intent intent = new Intent(context, ViewPagerActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_LOAD_FROM, LOAD_FROM_LOCAL);
        return intent;
    }


    @Override
    protected void initView() {
        imagePaths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        index = getIntent().getIntExtra(ViewPagerActivity.EXTRA_INDEX, 0);
        // A missing load-mode extra defaults to network loading.
        loadFrom = getIntent().getIntExtra(EXTRA_LOAD_FROM, LOAD_FROM_NET);
        if (index < 0)
            index = 0;
        setMyContentView(R.layout.activity_view_pager);
        // init display options
        displayOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build();
        pageViews = new ArrayList<>();
        pager = (MultipleTouchViewPager) findViewById(R.id.pager);
        pager.addOnPageChangeListener(this);
        countText = (TextView) findViewById(R.id.count);
        // The counter is 1-based: start index 2 in a list of 5 shows "3/5".
        countText.setText(String.format("%s/%s", index + 1, imagePaths.size()));
        //viewpager 逻辑
        initPages(imagePaths);
        // onPageSelected is called directly only for start index 0, so the first page's image and
        // counter are set without waiting for a page change.
        if (index == 0)
            this.onPageSelected(index);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initBar() {
        initActionBar();
    }

    /**
     * 初始化pager相关
     *
     * @param list
     */
    private void initPages(List<String> list) {
        // A null list returns early and leaves the pager without an adapter.
        if (list == null) {
            return;
        }
        pageViews.clear();
        int paths = list.size();
        for (int i = 0; i < paths; i++) {
            // Every path gets its own page view up front, but no image is requested until that
            // page is selected.
            View pageView = LayoutInflater.from(this).inflate(R.layout.activity_show_big_image, null);
            PhotoView image = (PhotoView) pageView.findViewById(R.id.image);
            image.setOnViewTapListener(new PhotoViewTapFinishListener(this));
            pageView.setTag(false);
            pageViews.add(pageView);
        }
        pagerAdapter = new GuidePagerAdapter(pageViews);
        pager.setAdapter(pagerAdapter);
        // Selects the start page after the adapter is set; the clamp in initView keeps index at
        // least 0.
        pager.setCurrentItem(index);
    }

    /**
     * 隐藏标题栏,修改状态栏相关
     */
    private void initActionBar() {
        hideMyActionBar();
        setStatusBarColor(getResources().getColor(R.color.black));
    }


    // 返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and empties the pager at once, then still passes the
        // event to the superclass. onDestroy repeats the cleanup and checks for null because pager
        // may already have been cleared here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (null != this.pager) {
                this.pager.removeAllViews();
            }
            this.pager = null;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 销毁相关
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != this.pager) {
            this.pager.removeAllViews();
        }
        this.pager = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // 页面选择
    @Override
    public void onPageSelected(int index) {
        // The index parameter is the pager position and hides the field that holds the start
        // index; the counter, the page view and the path all use this position.
        countText.setText(String.format("%s/%s", index + 1, imagePaths.size()));
        loadImageByMode(this.pageViews.get(index), imagePaths.get(index));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 根据加载方式相应处理
     *
     * @param view
     * @param path
     */
    private void loadImageByMode(View view, String path) {
        switch (loadFrom) {
            case LOAD_FROM_LOCAL:
                //本地加载
                loadLocalImage(view, path);
                break;
            case LOAD_FROM_NET:
                //网络加载
                loadRemoteImage(view, path);
                break;
            default:
                break;
        }

    }

    private void loadLocalImage(View view, String path) {
        String prompt = getResources().getString(R.string.prompt_load_photo);
        PhotoView imageView = (PhotoView) view.findViewById(R.id.image);
        // A placeholder drawable is shown until the loader delivers the image; the loading
        // listener receives the page and its progress bar.
        imageView.setImageResource(R.drawable.show_big_image_logo);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_load_local);
        String imageUri;
        if (path.contains("file://")) {
            imageUri = path;
        } else {
            imageUri = "file://" + path;
        }
        ImageLoader.getInstance().displayImage(imageUri, imageView, displayOptions,
                new PagerImageLoadingListener(this, view, progressBar), new PagerImageProgressListener(this));
    }

    private void loadRemoteImage(View view, String path) {
        if (!path.contains("http://") && !path.contains("https://")) {
            loadLocalImage(view, path);
        } else {
            String prompt = getResources().getString(R.string.prompt_download_photo);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.image);
            imageView.setImageResource(R.drawable.show_big_image_logo);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_load_local);
            // Remote images use the tag-aware loading listener and the alternate progress
            // listener, while local images use the plain pair.
            ImageLoader.getInstance().displayImage(path, imageView, displayOptions, new PagerImageTagLoadingListener
                    (this, view, progressBar), new PagerImageProgressAltListener(this));
        }
    }
}
