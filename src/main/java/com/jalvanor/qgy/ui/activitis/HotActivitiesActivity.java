/*
 * Shows the hot-activities screen: a banner, two side tiles, a special-buy image with a grid, and
 * a guess-you-like grid. initView finds the views and creates both grid adapters. initData then
 * checks the network, reads the selected city, shows one loading dialog and starts two requests,
 * each answered through its own listener held in a field. bindActivities reads the shared
 * hotActivities list, which must be assigned before it runs. It routes each entry by its location
 * value into the matching view and click listener. The two section layouts open their own list
 * screens through onClick.
 */
package com.jalvanor.qgy.ui.activitis;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.a.ImageLoaderHelper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.HotActivities;
import com.jalvanor.qgy.entity.Store;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.ui.adapter.GuessYouLikeAdapter;
import com.jalvanor.qgy.ui.adapter.HotActivitiesGridAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HotActivitiesActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout storeActivitiesLayout;

    private LinearLayout specialBuyLayout;

    private ImageView bannerImage;

    private ImageView leftImage;

    private TextView leftNameText;

    private ImageView rightImage;

    private TextView rightNameText;

    private ImageView specialBuyImage;

    private GridView specialBuyGrid;

    private GridView guessYouLikeGrid;

    private HotActivitiesGridAdapter specialBuyAdapter;

    GuessYouLikeAdapter guessAdapter;

    /**
     * hotActivities is read only by bindActivities. specialBuyList is replaced with a new list on
     * every bindActivities call, so older grid entries are not kept.
     */
    List<HotActivities> hotActivities,specialBuyList;

    Dialog mLoadingDialog;

    /**
     * Black at alpha 75 of 255 (about 29% opaque), set behind the two side-tile titles.
     */
    private int translucentColor=Color.argb(75, 0, 0, 0);

    /**
     * Both listeners are built once with this activity and reused for every request this screen
     * starts.
     */
    private BaseRequest.ResponseListener hotActivitiesCallback=new HotActivityResponseListener(this);

    private BaseRequest.ResponseListener guessCallback=new HotActivityGuessLikeListener(this);

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_hot_activities);
        storeActivitiesLayout=(LinearLayout)findViewById(R.id.store_activities_layout);
        bannerImage=(ImageView)findViewById(R.id.hot_act_banner_iv);
        leftImage=(ImageView)findViewById(R.id.hot_act_left_iv);
        leftNameText=(TextView)findViewById(R.id.hot_act_left_name_tv);
        rightImage=(ImageView)findViewById(R.id.hot_act_right_iv);
        rightNameText=(TextView)findViewById(R.id.hot_act_right_name_tv);
        specialBuyLayout=(LinearLayout)findViewById(R.id.special_buy_layout);
        specialBuyImage=(ImageView)findViewById(R.id.special_buy_act_iv);
        specialBuyGrid=(GridView)findViewById(R.id.special_buy_gv);
        guessYouLikeGrid=(GridView)findViewById(R.id.guess_you_like_gv);
        initAdapters();
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.hot_activity));
    }

    @Override
    protected void initData() {
        // Without a connection, only a toast is shown: no dialog appears and no request starts.
        if(NetworkUtils.isNetworkConnected(MyApplication.instance)){
            String userId= AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
            // An empty selected city skips both requests silently, with no dialog and no toast.
            if(!TextUtils.isEmpty(userId)){
                // One dialog is shown for both requests, which are started back to back.
                mLoadingDialog= DialogUtils.showLoadingDialog(this);
                mLoadingDialog.show();
                ActivityApi.getHotActivity(userId,hotActivitiesCallback);
                ActivityApi.getGuessYouLike(userId,guessCallback);
            }
        }else{
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }

    /**
     * Routes each entry by location: "rmhd1" sets the banner, "rmhd2" entries are collected for
     * the side tiles, "rmhd3" sets the special-buy image and "rmhd4" entries fill the grid; other
     * locations are ignored. When a location repeats, as with "rmhd1" or "rmhd3", each later entry
     * overwrites the image and listener, so the last one wins.
     */
    final void bindActivities(){
        DisplayImageOptions options= ImageLoaderHelper.createDefaultOptions(true);
        List<HotActivities> sideActivities=new ArrayList<>();
        specialBuyList=new ArrayList<>();
        for(HotActivities hotActivitie:hotActivities){
            if("rmhd1".equals(hotActivitie.getLocation())){
                String activityId=hotActivitie.getActivityId();
                ImageLoader.getInstance().displayImage(hotActivitie.getImgUrl(),bannerImage,options);
                bannerImage.setOnClickListener(new HotActivityDetailOpenListener(this,activityId));
            }else if("rmhd2".equals(hotActivitie.getLocation())){
                sideActivities.add(hotActivitie);
            }else if("rmhd3".equals(hotActivitie.getLocation())){
                String activityId=hotActivitie.getActivityId();
                String type=hotActivitie.getActivityType();
                Store store=hotActivitie.getStore();
                ImageLoader.getInstance().displayImage(hotActivitie.getImgUrl(),specialBuyImage,options);
                specialBuyImage.setOnClickListener(new HotActivityTypeClickListener(this,type,store,activityId));
            }else if("rmhd4".equals(hotActivitie.getLocation())){
                specialBuyList.add(hotActivitie);
                // The adapter gets the same growing list after each "rmhd4" entry, so after the
                // loop it holds every one of them in input order.
                specialBuyAdapter.setActivities(specialBuyList);
            }
        }
        // At least two "rmhd2" entries are needed: with one, neither tile is filled. With three or
        // more, only the first two are used, the first on the left and the second on the right.
        if(null!=sideActivities&&sideActivities.size()>1){
            String activityId=sideActivities.get(0).getActivityId();
            ImageLoader.getInstance().displayImage(sideActivities.get(0).getImgUrl(), leftImage, options);
            // A null title is shown as an empty string rather than passed to setText.
            leftNameText.setText(sideActivities.get(0).getActivityTitle()==null?"":sideActivities.get(0).getActivityTitle());
            leftNameText.setBackgroundColor(translucentColor);
            leftImage.setOnClickListener(new HotActivityDetailClickListener(this,activityId));
            String id=sideActivities.get(1).getActivityId();
            ImageLoader.getInstance().displayImage(sideActivities.get(1).getImgUrl(), rightImage, options);
            rightNameText.setText(sideActivities.get(1).getActivityTitle()==null?"":sideActivities.get(1).getActivityTitle());
            rightNameText.setBackgroundColor(translucentColor);
            rightImage.setOnClickListener(new HotActivityOpenClickListener(this,id));
        }
    }

    /**
     * Called from initView after the grids are found, so specialBuyAdapter exists before
     * bindActivities adds "rmhd4" entries to it.
     */
    private void initAdapters(){
        specialBuyAdapter=new HotActivitiesGridAdapter(this);
        specialBuyGrid.setAdapter(specialBuyAdapter);
        guessAdapter=new GuessYouLikeAdapter(this);
        guessYouLikeGrid.setAdapter(guessAdapter);
    }

    /**
     * Sizes the guess-you-like grid to show all rows as two columns. It sums the measured heights
     * of items 0 to rows-1, so each row is taken to be as tall as one of those items. For more
     * than two items it adds one spacing per row. For example, 5 items of 200 px give 3 rows and
     * 3*200 + 3*spacing.
     */
    private void resizeGuessGrid() {
        GuessYouLikeAdapter listAdapter =(GuessYouLikeAdapter)guessYouLikeGrid.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int LineNUm = 0;//行数
            int listNum = listAdapter.getCount();

            int mHorizontalSpacing=AppCommonUtils.scaleToPx(10.0F);

            // Ceiling of half the count: 4 items give 2 rows, 5 give 3, 0 gives 0 and a height of
            // 0.
            if (listNum % 2 == 0) {
                LineNUm = listNum / 2;
            } else {
                LineNUm = listNum / 2 + 1;
            }
            for (int i = 0; i < LineNUm; i++) {
                // A null convertView makes the adapter build a new view for each measurement,
                // leaving the grid's own views untouched.
                View listItem = listAdapter.getView(i, null, guessYouLikeGrid);
                listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));  //计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight();  //按行数累加子项高度
            }
            ViewGroup.LayoutParams params = guessYouLikeGrid.getLayoutParams();
            // With one or two items there is a single row, so no spacing is added.
            if (listNum <= 2) {
                params.height = totalHeight;
            } else {
                params.height =mHorizontalSpacing * LineNUm + totalHeight;
            }
            guessYouLikeGrid.setLayoutParams(params);
        }
    }

    @Override
    protected void setListener() {
        storeActivitiesLayout.setOnClickListener(this);
        specialBuyLayout.setOnClickListener(this);
        // Only grid items get a separate listener; the two section layouts share this activity's
        // onClick.
        specialBuyGrid.setOnItemClickListener(new HotActivityItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The two layouts open their list screens with no extras; back_btn closes this screen.
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.store_activities_layout:
                AppCommonUtils.startActivityWithBundle(this,null,StoreActivitiesActivity.class);
                break;
            case R.id.special_buy_layout:
                AppCommonUtils.startActivityWithBundle(this,null,SpecialBuyActivity.class);
                break;
        }
    }

}
