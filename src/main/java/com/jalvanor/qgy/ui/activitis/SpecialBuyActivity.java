/*
 * Lists special-buy activities with pull-to-refresh and load-more. The first page is requested in
 * initData with an empty id. Later pages come from SpecialBuyLoadMoreTask, which sends the last
 * loaded item's id. One SpecialBuyResponseHandler answers every request. It reads requestType to
 * decide whether the reply replaces specialBuyList or is appended to it. It also ends the refresh
 * and load-more indicators and dismisses mLoadingDialog, all fields of this activity.
 */
package com.jalvanor.qgy.ui.activitis;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ListView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.HotActivities;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.ui.adapter.HotActivitiesListAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class SpecialBuyActivity extends BaseActivity {

    ListView specialBuyListView;


    /**
     * Replaced by each first-page reply and appended to by later pages; the load-more task reads
     * its last item as the paging cursor.
     */
    List<HotActivities> specialBuyList;
    HotActivitiesListAdapter specialBuyAdapter;

    LoadMoreListViewContainer mLoadMoreListViewContainer;

    Dialog mLoadingDialog;

    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * 547 makes the response handler replace the list and 546 makes it append;
     * SpecialBuyLoadMoreTask sets 546 before each next-page request.
     */
    int requestType=547;

    /**
     * One listener is shared by the first-page request and every load-more request.
     */
    BaseRequest.ResponseListener activitiesCallback=new SpecialBuyResponseHandler(this);

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_special_buy);
        specialBuyListView=(ListView)findViewById(R.id.special_buy_activities_lv);
        initAdapter();
        initPullRefresh();
    }

    @Override
    protected void initData() {
        if(NetworkUtils.isNetworkConnected(MyApplication.instance)){
            String userId= AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
            // An empty selected city starts no request and shows no dialog.
            if(!TextUtils.isEmpty(userId)){
                mLoadingDialog= DialogUtils.showLoadingDialog(this);
                mLoadingDialog.show();
                // An empty id asks for the first page; load-more passes the last item's id
                // instead.
                ActivityApi.getPackageActivityList("",userId,activitiesCallback);
            }
        }else{
            AppCommonUtils.showToast(getString(R.string.my_net_connect));
        }

    }


    /**
     * Hands the current specialBuyList to the adapter; the response handler calls it after
     * replacing the list.
     */
    final void bindData(){
        specialBuyAdapter.setActivities(specialBuyList);
    }

    private void initAdapter(){
        specialBuyAdapter=new HotActivitiesListAdapter(this);
        specialBuyListView.setAdapter(specialBuyAdapter);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Both widgets come from the layout set in initView, so this must run after setMyContentView.
     */
    private void initPullRefresh() {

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

        // Pull gestures go to PullRefreshHandler and reaching the list end goes to
        // SpecialBuyLoadMoreHandler.
        mPtrFrameLayout.setPtrHandler(new PullRefreshHandler(this));
        mLoadMoreListViewContainer.setLoadMoreHandler(new SpecialBuyLoadMoreHandler(this));
    }



    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.special_buy));
    }
}
