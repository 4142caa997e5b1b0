/*
 * Shows the goods that match a search keyword, as a list with pull-to-refresh and load-more. The
 * keyword arrives through an intent extra built by createIntent and read in initData. initData
 * opens a loading dialog and calls loadGoods. loadGoods collects the token, city and position from
 * AppPreferences and hands the request to IntegralHomeApi with a callback that keeps this
 * activity. When there are no results, showEmptyView replaces the whole content of the parent
 * layout with an empty-state view.
 */
package com.jalvanor.qgy.ui.integral;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.service.api.IntegralHomeApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分搜索结果页面
 */
public class IntegralSearchResultActivity extends BaseActivity {

    /**
     * The same key is used to write the keyword in createIntent and to read it in initData.
     */
    private static String EXTRA_REQ_ITEM = "req_item";

    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    @Bind(R.id.result_list)
    ListView mListView;
    List<IntegralSearchResultEntity.DataBean.GoodsListBean> goodsList = new ArrayList<IntegralSearchResultEntity.DataBean.GoodsListBean>();
    GoodsAdapter goodsAdapter;
    @Bind(R.id.my_parent_view)
    RelativeLayout mParentLayout;

    private String searchKeyword;
    private Button shoppingCarButton;
    /**
     * The token starts empty and is only overwritten when the login state is 1, so otherwise it
     * keeps its last value.
     */
    private String token = "";
    Dialog mLoadingDialog;

    /**
     * This field, not the page argument of loadGoods, is the page number sent in the search
     * request.
     */
    int pageNum = 1;
    public static Intent createIntent(Context context, String reqItem) {
        Intent intent = new Intent(context, IntegralSearchResultActivity.class);
        intent.putExtra(EXTRA_REQ_ITEM, reqItem);
        return intent;
    }

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_integral_search_result);
        // Binding must come after setMyContentView, because the bound ids are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);

        //init refresher
        initRefresh(
                mLoadMoreListViewContainer,
                mPtrFrameLayout,
                mListView,
                new SearchResultRefreshTask(this),
                new SearchResultLoadTask(this)
        );

        // setListener dereferences this button, so it must be assigned before setListener runs.
        shoppingCarButton = (Button) findViewById(R.id.btn_shopping_car);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // If there are no extras, searchKeyword stays null and is sent that way in the request.
        if (null != extras) {
            searchKeyword = extras.getString(EXTRA_REQ_ITEM);
        }
        mLoadingDialog = DialogUtils.showLoadingDialog(this);
        mLoadingDialog.show();
        // The first request asks for page "1", which matches the initial pageNum of 1.
        loadGoods("1");
    }

    final void loadGoods(final String page) {
        // The stored token is read only when the login state equals 1.
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            token = AppPreferences.getInstance().getToken(MyApplication.instance);
        }
        IntegralHomeApi integralHomeApi = new IntegralHomeApi();

        String city = AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
        String longitude = String.valueOf(AppPreferences.getInstance().getLonPosition(MyApplication.instance));
        String latitude = String.valueOf(AppPreferences.getInstance().getLatPosition(MyApplication.instance));

        // The first three arguments are sent as empty strings. The page string goes only to the
        // callback, while the request itself uses pageNum.
        integralHomeApi.searchGoods("", "", "", searchKeyword, token, pageNum, city,longitude,latitude, new SearchResultCallback(this, page));
    }

    /**
     * 无搜索内容显示操作
     */
    final void showEmptyView() {
        //移除所有View
        mParentLayout.removeAllViews();
        //这里是把search_empty_view布局添加到父容器中
        View searchEmpty =LayoutInflater.from(this).inflate(R.layout.search_empty_view, null, false);
        //设置高宽为match_parent
        searchEmpty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Tapping the casual-browse text is handled by the close listener, which holds this
        // activity.
        searchEmpty.findViewById(R.id.casually_browse_tv).setOnClickListener(new SearchResultCloseListener(this));
        mParentLayout.addView(searchEmpty);
    }

    @Override
    protected void setListener() {
        // The login state is read once here and passed into the footer listener, so later changes
        // in login are not seen by that listener.
        int loginState = AppPreferences.getInstance().getLoginState(MyApplication.instance);
        mListView.setOnItemClickListener(new SearchResultItemClickListener(this));

        shoppingCarButton.setOnClickListener(new SearchResultFooterClickListener(this,loginState));

    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.search_result);

    }

    /**
     * Fills each row with a goods item's image, name, description, points and exchange count.
     */
    class GoodsAdapter extends BaseListAdapter<IntegralSearchResultEntity.DataBean.GoodsListBean> {

        GoodsAdapter(List<IntegralSearchResultEntity.DataBean.GoodsListBean> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and a new row is inflated only when there is nothing
            // to reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.integral_classify_content_list, parent, false);
            }
            TextView title = findView(convertView, R.id.tv_title_goods);
            TextView content = findView(convertView, R.id.tv_content_goods);
            TextView integral = findView(convertView, R.id.tv_integral_qidou_cuont);
            TextView count = findView(convertView, R.id.tv_yidui_count_goods);
            ImageView imageView = findView(convertView, R.id.iv_goods_content_list);

            //init data
            IntegralSearchResultEntity.DataBean.GoodsListBean data = getItem(position)==null?null:getItem(position);
            if (null != data) {
                // The image view is tagged with the image URL before the loader is asked to
                // display that URL.
                imageView.setTag(data.getGoodsImg());
                ImageLoader.getInstance().displayImage(data.getGoodsImg(), imageView);
                content.setText(data.getGoodsDesc());
                title.setText(data.getGoodsName());
                // The numbers are turned into strings, because TextView.setText with an int would
                // treat the value as a resource id.
                integral.setText(String.valueOf(data.getIntegral()));
                count.setText(String.valueOf(data.getExchangeNum()));
            }
            return convertView;
        }

    }


}
