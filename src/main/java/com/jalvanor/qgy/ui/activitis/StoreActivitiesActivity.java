/*
 * Lists store activities under a header that shows the first item of a page, with pull-to-refresh
 * and load-more. Every fetch goes through loadActivities. It builds a new
 * StoreActivitiesResponseHandler tagged with that request's type, 547 for a first page or 546 for
 * the next one, so each reply is handled by the type of its own request. Refresh and load-more
 * reach loadActivities through their handler and task classes. Load-more passes lastActivityId of
 * the activities field, which the response handler overwrites with each non-empty page it
 * receives.
 */
package com.jalvanor.qgy.ui.activitis;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.Activities;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.adapter.ActivitiesListAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StoreActivitiesActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private LinearLayout headerLayout;

    private ImageView bannerImage;

    private TextView titleText;

    private TextView descText;

    ListView activitiesListView;

    ActivitiesListAdapter activitiesAdapter;


    Dialog mLoadingDialog;

    PtrClassicFrameLayout mPtrFrameLayout;

    LoadMoreListViewContainer mLoadMoreListViewContainer;

    /**
     * Set only by initData and read by loadActivities; reloadData keeps its own local copy and
     * does not update this field.
     */
    private String userId;

    /**
     * Month-day hour:minute pattern, used only by formatTime.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Holds the most recent non-empty page, not every loaded item: after a load-more it is the new
     * page, so header clicks and the next cursor both use that page.
     */
    List<Activities> activities=new ArrayList<>();

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_store_activities);
        // The header is inflated without a parent and added before setAdapter below; older Android
        // releases reject addHeaderView once an adapter is set.
        View view= LayoutInflater.from(this).inflate(R.layout.store_activity_head_item,null);
        headerLayout=(LinearLayout)view.findViewById(R.id.store_activities_layout);
        bannerImage=(ImageView)view.findViewById(R.id.store_activities_banner_iv);
        titleText=(TextView)view.findViewById(R.id.store_activities_title_tv);
        descText=(TextView)view.findViewById(R.id.store_activities_desc_tv);
        activitiesListView=(ListView)findViewById(R.id.store_activities_lv);
        activitiesListView.addHeaderView(view);
        initAdapter();
        titleText.setFocusable(true);
        titleText.setFocusableInTouchMode(true);
        titleText.requestFocus();
        initPullRefresh();
    }

    /**
     * Both widgets come from the layout set in initView, so this must be called after
     * setMyContentView.
     */
    private void initPullRefresh(){
        // ptr framelayout
        mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);

        mLoadMoreListViewContainer.useDefaultFooter();
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);

        mPtrFrameLayout.setLoadingMinTime(0);
        mPtrFrameLayout.setResistance(2.5f);//刷新滑动阻力
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);

        mPtrFrameLayout.setPtrHandler(new StoreActivitiesPtrHandler(this));
        mLoadMoreListViewContainer.setLoadMoreHandler(new StoreActivitiesLoadMoreHandler(this));
    }

    /**
     * Each call gets its own response handler, so a first-page and a next-page request in flight
     * are told apart. lastId is "" for a first page.
     */
    final void loadActivities(int requestType,String lastId){
        BaseRequest.ResponseListener callback=new StoreActivitiesResponseHandler(this,requestType);
        ActivityApi.getActivitiesList(lastId,userId,callback);
    }

    @Override
    protected void initData() {
        if(NetworkUtils.isNetworkConnected(MyApplication.instance)){
            userId= AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
            if(!TextUtils.isEmpty(userId)){
                mLoadingDialog=DialogUtils.showLoadingDialog(this);
                mLoadingDialog.show();
                // Only this first load shows the loading dialog; refresh and load-more do not.
                loadActivities(547,"");
            }
        }else{
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }

    /**
     * A non-empty list puts its first item's image, title and description in the header, with null
     * text shown as "". An empty list hides the whole list view, header included.
     */
    final void bindHeader(List<Activities> activities){
        if(activities.size()>0){
            Activities firstActivity=activities.get(0);
            ImageLoader.getInstance().displayImage(firstActivity.getActivityImgUrl(), bannerImage);
            titleText.setText(firstActivity.getActivityTitle()==null?"":firstActivity.getActivityTitle());
            descText.setText(firstActivity.getActivityDesc()==null?"":firstActivity.getActivityDesc());
        }else{
            activitiesListView.setVisibility(View.GONE);
        }
    }

    private void initAdapter(){
        activitiesAdapter=new ActivitiesListAdapter(this);
        activitiesListView.setAdapter(activitiesAdapter);
    }

    /**
     * Requests the first page again, but without the dialog and without changing the userId field.
     * An empty city does nothing, and no connection shows the network toast.
     */
    private void reloadData() {
        if(NetworkUtils.isNetworkConnected(MyApplication.instance)){
            String userId=AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
            if(TextUtils.isEmpty(userId)){

            }else{
                loadActivities(547,"");
            }
        }else{
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }
    }

    /**
     * Sets the list height to the sum of every item's measured height, so three 100 px items give
     * 300 px. The header view and dividers are not counted.
     */
    private void resizeList() {
        ActivitiesListAdapter listAdapter = (ActivitiesListAdapter) activitiesListView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int listNum = listAdapter.getCount();
            for (int i = 0; i < listNum; i++) {
                // A null convertView builds a new view per item for measuring only.
                View listItem = listAdapter.getView(i, null, activitiesListView);
                listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));  //计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = activitiesListView.getLayoutParams();
            params.height = totalHeight;
            activitiesListView.setLayoutParams(params);
        }
    }

    @Override
    protected void setListener() {
        headerLayout.setOnClickListener(new StoreActivitiesHeaderClickListener(this));
        activitiesListView.setOnItemClickListener(this);
    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.store_activity));
    }

    /**
     * Opens the detail screen for the adapter item at position, passing its id as "activity_id".
     * It does nothing when the adapter holds no activities.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(activitiesAdapter.getActivities().size()>0){
            Activities activity=activitiesAdapter.getActivities().get(position);
            Bundle data=new Bundle();
            data.putString("activity_id",activity.getActivityId());
            AppCommonUtils.startActivityWithBundle(this,data,ActivitiesDetailActivity.class);
        }
    }

    /**
     * A time of 0 gives an empty string; any other value is formatted in the default time zone.
     */
    private String formatTime(long time) {
        return 0 == time ? "" : dateFormat.format(new Date(time));
    }

    /**
     * Runs reloadData on a background thread and logs any exception at debug level; it returns
     * null and does no work after finishing.
     */
    private class LoadActivitiesTask extends AsyncTask<Void, Void, String []>{

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                reloadData();
            }catch (Exception e){
                Log.d("StoreActivitiesActivity",e+"");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] tags) {
            super.onPostExecute(tags);
        }
    }

    /**
     * Returns the id of the last item, used as the next-page cursor, or null for a null or empty
     * list.
     */
    final String lastActivityId(List<Activities> activities){
        if(null!=activities&&activities.size()>0){
            return activities.get(activities.size()-1).getActivityId();
        }
        return null;
    }
}
