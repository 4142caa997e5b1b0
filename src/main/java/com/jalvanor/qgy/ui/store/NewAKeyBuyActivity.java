/*
 * Drives a one-tap purchase screen made of a brand list, a slide banner, and either a hot-items
 * list or an expandable list of stores with their packages. loadData requests the hot-top data
 * from GoodsApi, and picking another brand requests that brand's quick-buy data; showTypes,
 * setupStores and showStores are the package-visible entry points that fill the lists. When the
 * store list is shown, the store nearest the saved location is expanded. A package's buy button
 * opens a quantity popup whose count is kept in buyCount and numText. A red-packet broadcast
 * receiver is registered in onResume and removed in onPause.
 */
package com.jalvanor.qgy.ui.store;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.a.ImageUtils;
import com.jalvanor.qgy.account.DialogHelper;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.GoodsItemEntity;
import com.jalvanor.qgy.entity.GoodsTypeEntity;
import com.jalvanor.qgy.entity.Packages;
import com.jalvanor.qgy.entity.ShoppingCartBean;
import com.jalvanor.qgy.entity.SlideInfo;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.service.api.GoodsApi;
import com.jalvanor.qgy.ui.adapter.CycleViewPager;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.qrcode.QrCodeActivity;
import com.jalvanor.qgy.ui.search.SearchActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.orhanobut.dialogplus.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键购买模式
 */
public class NewAKeyBuyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Left-hand brand list; its item clicks are routed to onItemClick through setListener.
     */
    @Bind(R.id.types_list)
    ListView mTypeList;

    /**
     * Each group is a store and each child is one of that store's packages, bound by
     * StoreGroupAdapter.
     */
    @Bind(R.id.goods_list)
    ExpandableListView mExpandList;
    /**
     * Hidden once the user picks a different brand, so the expandable store list takes its place.
     */
    @Bind(R.id.hot_goods)
    LinearLayout mHotLayout;
    @Bind(R.id.goods_layout)
    LinearLayout mParentLayout;
    @Bind(R.id.hot_goods_list)
    ListView mHotList;
    /**
     * Container of the slide fragment; set to GONE when there are no activities to show.
     */
    @Bind(R.id.cycle_viewpager_content_fragment)
    FrameLayout mSlideLayout;


    /**
     * Rebuilt on every showStores call, so it always wraps the current storeList.
     */
    StoreGroupAdapter storeAdapter;
    private GoodsTypeAdapter typeAdapter;


    /**
     * Read by setupSlides, which turns each activity into one slide.
     */
    List<GoodsTypeEntity.DataBean.ActivityBean> activityList = new ArrayList<>();
    /**
     * Backs the brand list; showTypes needs at least one entry because it checks index 0.
     */
    List<GoodsTypeEntity.DataBean.BrandsInfoBean> brandList = new ArrayList<>();
    /**
     * Indexed by list position when a hot_goods_list row is clicked.
     */
    List<GoodsTypeEntity.DataBean.HotTopBean> hotList = new ArrayList<>();

    /**
     * Read by expandNearestStore; showStores replaces the whole list.
     */
    List<GoodsItemEntity.DataBean.StoreInfoBean> storeList = new ArrayList<>();

    CycleViewPager cycleViewPager;

    Dialog loadingDialog;

    /**
     * Quantity label inside the current buy popup; reassigned each time showBuyPopup inflates a
     * new popup.
     */
    TextView numText;

    com.orhanobut.dialogplus.DialogPlus popupDialog;


    private GoodsApi storeService;

    /**
     * Position of the brand currently marked as checked; it starts at 0 to match showTypes
     * checking the first brand.
     */
    private int selectedTypeIndex = 0;

    /**
     * Quantity shown in the popup; reset to 1 for each popup and never lowered below 1 by the
     * minus button.
     */
    int buyCount = 1;

    /**
     * Earth radius in metres, so distance returns metres.
     */
    private final double earthRadius = 6378137;

    private JPushReceiver jpushReceiver;


    /**
     * Registers on every resume and unregisters on every pause, so the red-packet dialog can only
     * appear while this screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerBroadcast();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause before any registration has happened.
        if (jpushReceiver != null) {
            unregisterReceiver(jpushReceiver);
        }
    }

    /**
     * Binds the layout, takes the banner fragment, and wires the bar buttons to onClick.
     */
    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_new_buy);
        ButterKnife.bind(this);
        cycleViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.cycle_viewpager_content_fragment);
        ImageView barRightImage = (ImageView) findViewById(R.id.search_code);
        // With focus off, a tap on the search box fires its click listener, which opens
        // SearchActivity instead of starting text entry.
        findViewById(R.id.search_edit).setFocusable(false);
        barRightImage.setOnClickListener(this);
        barRightImage.setVisibility(View.VISIBLE);
        findViewById(R.id.search_edit).setOnClickListener(this);
        findViewById(R.id.bar_left_layout1).setOnClickListener(this);
    }

    /**
     * The API object must exist before loadData runs, because loadData calls it immediately.
     */
    @Override
    protected void initData() {
        storeService = new GoodsApi();
        loadData();
    }

    @Override
    protected void setListener() {
        mTypeList.setOnItemClickListener(this);
    }

    @Override
    protected void initBar() {
        hideMyActionBar();
    }

    /**
     * One shared slide click handler, passed to every setData call on the banner.
     */
    private CycleViewPager.CycleSlideClickListener slideListener = new NewKeyBuySlideClickListener(this);

    /**
     * 加载数据
     */
    public void loadData() {
        // The dialog is stored in a field so that code outside this method can close it.
        loadingDialog = DialogUtils.showLoadingDialog(this);
        storeService.getHotTop(new NewKeyBuyGoodsTypeListener(this));
    }

    /**
     * 显示补货店列表
     */
    final void showStores(List<GoodsItemEntity.DataBean.StoreInfoBean> storeList) {
        this.storeList = storeList;
        storeAdapter = new StoreGroupAdapter(this.storeList, this);
        mExpandList.setAdapter(storeAdapter);
        expandNearestStore();
    }

    /**
     * 显示首个品牌的门店（hot_top_new 的 cStores，与 quick_buy 的门店同形）
     */
    final void setupStores(List<StoreList> stores) {
        List<GoodsItemEntity.DataBean.StoreInfoBean> list = new ArrayList<>();
        Gson gson = new Gson();
        // A null list is treated as empty; showStores then shows no groups, and expandNearestStore
        // returns early.
        for (StoreList store : stores == null ? new ArrayList<StoreList>() : stores) {
            // Fields whose JSON names match StoreInfoBean are carried over by the round trip;
            // coinWorth is added by hand because the source keeps that value under a different
            // getter.
            JsonObject o = gson.toJsonTree(store).getAsJsonObject();
            o.addProperty("coinWorth", store.getStoreCoinWorth());
            list.add(gson.fromJson(o, GoodsItemEntity.DataBean.StoreInfoBean.class));
        }
        showStores(list);
    }

    /**
     * 显示品牌列表
     */
    final void showTypes() {
        brandList.get(0).setIsCheck(true);
        typeAdapter = new GoodsTypeAdapter(brandList, this);
        mTypeList.setAdapter(typeAdapter);

    }

    /**
     * 加载幻灯片
     */
    private void setupSlides() {
        List<SlideInfo> infoList = new ArrayList<SlideInfo>();
        SlideInfo info;
        for (GoodsTypeEntity.DataBean.ActivityBean bean : activityList) {
            info = new SlideInfo();
            info.setId(bean.getActivityId());
            info.setType("1");//活动
            info.setContentType(String.valueOf(bean.getActivityType()));
            info.setUrl(bean.getImgUrl());
            info.setHtmlUrl(bean.getHtmlUrl());
            infoList.add(info);
        }
        int infoCount=(infoList == null ? 0 : infoList.size());
        //判断是否为空，若没有则隐藏我设计好的布局
        if (infoCount==0){
            mSlideLayout.setVisibility(View.GONE);
        }
        else{
            // 将最后一个ImageView添加进来
            List<ImageView> views = new ArrayList<ImageView>();
            // A single slide gets one view with looping and auto-play off, so there is nothing to
            // wrap around.
            if (activityList.size()==1) {
                views.add(ImageUtils.createImageView(this, infoList.get(infoList.size() - 1).getUrl()));
                cycleViewPager.setLoop(false);
                cycleViewPager.setData(views, infoList, slideListener);
                // 是否需要自动滚动
                cycleViewPager.setAutoPlay(false);
            }else {
                // 将最后一个ImageView添加进来
                views.add(ImageUtils.createImageView(this, infoList.get(infoList.size() - 1).getUrl()));
                for (int i = 0; i < infoList.size(); i++) {
                    views.add(ImageUtils.createImageView(this, infoList.get(i).getUrl()));
                }
                // 将第一个ImageView添加进来
                views.add(ImageUtils.createImageView(this, infoList.get(0).getUrl()));
                // 设置循环
                cycleViewPager.setLoop(true);
                // 直接可以显示图片
                cycleViewPager.setData(views, infoList, slideListener);
                // 是否需要自动滚动
                cycleViewPager.setAutoPlay(true);
                // Only set in the looping branch; the single-slide banner never auto-plays.
                cycleViewPager.setInterval(3000);
                cycleViewPager.setIndicatorBottomCenter();
            }
        }
    }

    /**
     * 加载套餐
     */
    private void loadStoreGoods(String brandId) {
        showProgressDialog(getString(R.string.qsh));
        storeService.getQuickBuy(brandId, new NewKeyBuyGoodsItemListener(this));
    }

    /**
     * 默认展开最近的补货店
     */
    final void expandNearestStore() {
        //未获取到定位地址或没有补货店则不展开，所有列表收缩
        double lat = AppPreferences.getInstance().getLatPosition(this);
        double lon = AppPreferences.getInstance()
                .getLonPosition(this);
        // The && binds tighter than ||, so this reads (lat and lon both 0) or no stores; a saved
        // 0,0 position is taken to mean no location.
        if (lat == 0 && lon == 0 || storeList.isEmpty()) {
            return;
        }

        double d = distance(lat, lon,
                storeList.get(0).getStoreLat(),
                storeList.get(0).getStoreLng());

        int in = 0;

        // Linear scan that keeps the smallest distance; the strict > keeps the earliest index on
        // ties, so distances 500, 300, 300 expand group 1.
        for (int i = 0; i < storeList.size(); i++) {
            if (d > distance(lat, lon, storeList.get(i).getStoreLat(),
                    storeList.get(i).getStoreLng())) {
                d = distance(lat, lon, storeList.get(i).getStoreLat(),
                        storeList.get(i).getStoreLng());
                in = i;
            }
        }

        mExpandList.expandGroup(in);
    }

    /**
     * 根据经纬度计算距离
     */
    private double distance(double lat1, double lng1, double lat2,
                            double lng2) {
        double radLat1 = (lat1 * Math.PI / 180.0);
        double radLat2 = (lat2 * Math.PI / 180.0);
        double a = radLat1 - radLat2;
        double b = (lng1 - lng2) * Math.PI / 180.0;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1)
                * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));

        s = s * earthRadius;
        // Math.round returns a long and is divided by the long 10000, so the fraction is lost:
        // 1234.56789 m becomes 12345679 after rounding and 1234 after division, returned as
        // 1234.0.
        s = Math.round(s * 10000) / 10000l;
        return s;
    }


    /**
     * Handles the bar buttons, the search box and the popup's close and minus buttons; the plus
     * button has its own listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_num_tv:
                showToast("没有电话。。", Toast.LENGTH_SHORT);
                break;
            case R.id.close_iv:
                dismissPopup();
                break;
            case R.id.bar_left_layout1:
                finish();
                break;
            case R.id.sub_tv:
                // The count floors at 1: from 2 it drops to 1, and at 1 the click does nothing.
                if (buyCount > 1) {
                    buyCount -= 1;
                    numText.setText("" + buyCount);
                }
                break;
            case R.id.search_edit:
                Intent searchIntent = new Intent(this, SearchActivity.class);
                startActivity(searchIntent);
                // This screen is closed after opening search, so returning from search does not
                // come back here.
                finish();
                break;
            case R.id.search_code:
                AppCommonUtils.startActivityWithBundle(this, null, QrCodeActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.types_list:
                // Tapping the brand that is already selected does nothing, which avoids a repeated
                // request.
                if (position != selectedTypeIndex) {
                    // Moves the check mark from the old brand to the new one before
                    // notifyDataSetChanged, so the list redraws one checked row.
                    brandList.get(selectedTypeIndex).setIsCheck(false);
                    brandList.get(position).setIsCheck(true);
                    mHotLayout.setVisibility(View.GONE);
                    mExpandList.setVisibility(View.VISIBLE);
                    loadStoreGoods(brandList.get(position).getBrandsId());
                    typeAdapter.notifyDataSetChanged();
                    // Updated last, after the old index has been used to clear its check.
                    selectedTypeIndex = position;
                }
                break;
            case R.id.hot_goods_list:
                Intent intent = new Intent(this, PackageDetailActivity.class);
                // The package id comes from hotList at the same position, so hotList must match
                // the rows shown in hot_goods_list.
                intent.putExtra("packages_id", hotList.get(position).getPackages().getPackagesId());
                startActivity(intent);
                break;
        }
    }

    /**
     * 展示购买弹框
     */
    private void showBuyPopup(StoreList storeInfo, Packages packages) {
        // The login state read here is passed to the confirm listener.
        int roleCode = AppPreferences.getInstance().getLoginState(this);
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View textEntryView = factory.inflate(R.layout.popup_store_buy_tc_view, null);
        popupDialog = com.orhanobut.dialogplus.DialogPlus.
                newDialog(this).setContentHolder(new ViewHolder(textEntryView)).create();
        TextView storeNameTv = (TextView) textEntryView.findViewById(R.id.popup_store_name_tv);
        ImageView storeImg = (ImageView) textEntryView.findViewById(R.id.popup_store_tc_iv);
        TextView packNameTv = (TextView) textEntryView.findViewById(R.id.popup_store_tc_name_tv);
        TextView packPriceTv = (TextView) textEntryView.findViewById(R.id.popup_store_tcj_tv);
        TextView subTv = (TextView) textEntryView.findViewById(R.id.sub_tv);
        TextView addTv = (TextView) textEntryView.findViewById(R.id.add_tv);
        numText = (TextView) textEntryView.findViewById(R.id.num_tv);
        // Each popup starts at quantity 1 whatever was picked in an earlier popup.
        buyCount = 1;
        numText.setText("" + buyCount);
        ImageView closeIm = (ImageView) textEntryView.findViewById(R.id.close_iv);
        Button moreBt = (Button) textEntryView.findViewById(R.id.popup_qr_btn);
        Button buyBt = (Button) textEntryView.findViewById(R.id.popup_ljgm_btn);

        storeNameTv.setText(storeInfo.getStoreFullName() == null ? "" : storeInfo.getStoreFullName());
        ImageLoader.getInstance().displayImage(packages.getPackagesSmallUrl(), storeImg);
        packNameTv.setText(packages.getPackagesName() == null ? "" : packages.getPackagesName());
        // A null new price shows an empty label; otherwise the value is formatted by
        // AppState.priceFormat after a yuan sign.
        packPriceTv.setText(packages.getPackagesNewPrice() == null ? "" : "￥" + AppState.priceFormat.format(packages.getPackagesNewPrice()));

        closeIm.setOnClickListener(this);
        subTv.setOnClickListener(this);
        // Plus uses its own listener with the package, while minus and close are handled by this
        // activity's onClick.
        addTv.setOnClickListener(new PackageCountClickListener(this, packages));
        moreBt.setOnClickListener(new PackageConfirmClickListener(this, roleCode, packages, storeInfo));
        buyBt.setOnClickListener(this);
        popupDialog.show();

    }

    /**
     * Expects popupDialog to have been created by showBuyPopup; it is called from the popup's
     * close button.
     */
    final void dismissPopup() {
        popupDialog.dismiss();
    }


    /**
     * 品牌类型列表
     */
    private class GoodsTypeAdapter extends BaseListAdapter<GoodsTypeEntity.DataBean.BrandsInfoBean> {

        public GoodsTypeAdapter(List<GoodsTypeEntity.DataBean.BrandsInfoBean> data, Context context) {
            super(data, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.goods_type_item, parent, false);
            }

            TextView typeNameTv = (TextView) getViewById(convertView, R.id.type_name);
            TextView buyCountTv = (TextView) getViewById(convertView, R.id.buy_count);
            View leftLine = getViewById(convertView, R.id.left_line);
            View rightLine = getViewById(convertView, R.id.right_line);

            GoodsTypeEntity.DataBean.BrandsInfoBean bean = getItem(position) == null ?
                    null : getItem(position);
            if (bean != null) {
                typeNameTv.setText(bean.getBrandsName());
                // A zero count hides the badge; any other count is shown as text.
                if (bean.getCount() == 0) {
                    buyCountTv.setVisibility(View.GONE);
                } else {
                    buyCountTv.setText(bean.getCount() + "");
                }

                // The checked brand shows the left line on white, and the others show the right
                // line on gray.
                if (bean.isCheck()) {
                    leftLine.setVisibility(View.VISIBLE);
                    rightLine.setVisibility(View.GONE);
                    convertView.setBackgroundResource(R.color.white);
                } else {
                    leftLine.setVisibility(View.GONE);
                    rightLine.setVisibility(View.VISIBLE);
                    convertView.setBackgroundResource(R.color.gray);
                }
            }
            return convertView;
        }
    }

    /**
     * 购买按钮点击监听
     */
    private class BuyClickListener implements View.OnClickListener {

        private Packages packages;
        private StoreList storeInfo = new StoreList();

        /**
         * Used by store-group children: copies the store's id, names, images and coin worth into
         * the StoreList that showBuyPopup expects.
         */
        public BuyClickListener(GoodsItemEntity.DataBean.StoreInfoBean store, Packages packages) {
            this.packages = packages;
            storeInfo.setStoreId(store.getStoreId());
            storeInfo.setStoreAnotherName(store.getStoreAnotherName());
            storeInfo.setStoreFullName(store.getStoreFullName());
            storeInfo.setStoreShortName(store.getStoreShortName());
            storeInfo.setStoreBigImgUrl(store.getStoreBigImgUrl());
            storeInfo.setStoreSmallImgUrl(store.getStoreSmallImgUrl());
            storeInfo.setStoreSmallImgUrl(store.getStoreAddress());
            storeInfo.setStoreCoinWorth(store.getCoinWorth());
        }

        /**
         * Used by hot rows, whose bean carries only the store id and full name, so the other
         * StoreList fields stay at their defaults.
         */
        public BuyClickListener(GoodsTypeEntity.DataBean.HotTopBean hot) {
            this.packages = hot.getPackages();
            storeInfo.setStoreId(hot.getStoreId());
            storeInfo.setStoreFullName(hot.getStoreFullName());
        }

        @Override
        public void onClick(View view) {
            // Only the go_go_buy button opens the popup, so the same listener does nothing on
            // other views.
            switch (view.getId()) {
                case R.id.go_go_buy:
                    showBuyPopup(storeInfo, packages);
                    break;
            }
        }
    }

    /**
     * 套餐详情点击监听
     */
    private class PackageDetailClickListener implements View.OnClickListener {

        private String packageId;

        public PackageDetailClickListener(String packageId) {
            this.packageId = packageId;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(NewAKeyBuyActivity.this, PackageDetailActivity.class);
            intent.putExtra("packages_id", packageId);
            startActivity(intent);
        }
    }

    /**
     * Two-level adapter: group i is stores.get(i) and its children are that store's packages.
     */
    class StoreGroupAdapter extends BaseExpandableListAdapter {

        private List<GoodsItemEntity.DataBean.StoreInfoBean> stores = new ArrayList<>();

        private Context context;

        public StoreGroupAdapter(List<GoodsItemEntity.DataBean.StoreInfoBean> gouped, Context context) {
            // A null list keeps the empty default, so getGroupCount returns 0 instead of throwing.
            if (gouped != null) {
                this.stores = gouped;
            }
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return stores.size();
        }

        @Override
        public int getChildrenCount(int i) {
            // Assumes every store has a non-null package list.
            return stores.get(i).getPackages().size();
        }

        @Override
        public Object getGroup(int i) {
            return stores.get(i);
        }

        @Override
        public Object getChild(int i, int i2) {
            return stores.get(i).getPackages().get(i2);
        }

        @Override
        public long getGroupId(int i) {
            // Ids are just positions, which is why hasStableIds returns false.
            return i;
        }

        @Override
        public long getChildId(int i, int i2) {
            return i2;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int i, boolean isExpanded, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.goods_group_item, viewGroup, false);
            }
            TextView groupTitle = (TextView) BaseListAdapter.ViewHolder.findView(convertView, R.id.goods_group_title);
            TextView groupAddress = (TextView) BaseListAdapter.ViewHolder.findView(convertView, R.id.goods_group_address);
            ImageView statusImage = (ImageView) BaseListAdapter.ViewHolder.findView(convertView, R.id.status_image);

            GoodsItemEntity.DataBean.StoreInfoBean bean = stores.get(i);
            if (bean != null) {
                groupTitle.setText(bean.getStoreFullName());
                groupAddress.setText(bean.getStoreAddress());
            }
            // The arrow image follows isExpanded, so it flips every time a group opens or closes.
            if (isExpanded) {
                statusImage.setImageResource(R.drawable.ic_dpp_down);
            } else {
                statusImage.setImageResource(R.drawable.ic_dpp_up);
            }
            return convertView;
        }

        @Override
        public View getChildView(int i, int i2, boolean b, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.goods_child_item, viewGroup, false);
            }

            ImageView hotImageIv = (ImageView) BaseListAdapter.ViewHolder.findView(convertView, R.id.hot_iamge);
            TextView hotTitleTv = (TextView) BaseListAdapter.ViewHolder.findView(convertView, R.id.hot_title_text);
            TextView hotOldPriceTv = (TextView) BaseListAdapter.ViewHolder.findView(convertView, R.id.hot_old_price);
            TextView hotPriceTv = (TextView) BaseListAdapter.ViewHolder.findView(convertView, R.id.hot_price);
            TextView hotBuyCountTv = (TextView) BaseListAdapter.ViewHolder.findView(convertView, R.id.hot_buy_count);
            Button hotBuyBtn = (Button) BaseListAdapter.ViewHolder.findView(convertView, R.id.go_go_buy);
            LinearLayout hotLimitLayout = (LinearLayout) BaseListAdapter.ViewHolder.findView(convertView, R.id.limit_buy_layout);
            TextView hotLimitTv = (TextView) BaseListAdapter.ViewHolder.findView(convertView, R.id.limit_desc);

            // The same lookup as getChild; a null package leaves the recycled row's old content in
            // place.
            Packages packages = stores.get(i).getPackages().get(i2);
            if (packages != null) {
                ImageLoader.getInstance().displayImage(packages.getPackagesSmallUrl(), hotImageIv);
                hotTitleTv.setText(packages.getPackagesName());
                hotOldPriceTv.setText(String.format("%s%s%s", getString(R.string.yj), packages.getPackagesOldPrice(), getString(R.string.y)));
                hotPriceTv.setText(String.format("%s", packages.getPackagesNewPrice()));
                hotBuyCountTv.setText(String.format("%s%s%s", getString(R.string.ys), packages.getPackagesSales(), getString(R.string.b)));
                // Tapping the whole row opens package details, since isChildSelectable returns
                // false and list child clicks are not used.
                convertView.setOnClickListener(new PackageDetailClickListener(packages.getPackagesId()));

                // Package type 1 shows the limit banner with its tips text; other types hide it.
                if (packages.getPackagesType() == 1) {
                    hotLimitLayout.setVisibility(View.VISIBLE);
                    hotLimitTv.setText(packages.getPackagesTips());
                } else {
                    hotLimitLayout.setVisibility(View.GONE);
                }

                // Buy flag 2 enables buying with the normal button; flags 0 and 1 clear the
                // listener and show the gray button with their own labels.
                if (packages.getPackagesBuyFlag() == 2) {
                    hotBuyBtn.setOnClickListener(new BuyClickListener(stores.get(i), packages));
                    hotBuyBtn.setBackgroundResource(R.drawable.default_btn);
                    hotBuyBtn.setText(getString(R.string.label_go_buy));
                } else if (packages.getPackagesBuyFlag() == 0) {
                    hotBuyBtn.setOnClickListener(null);
                    hotBuyBtn.setBackgroundResource(R.drawable.default_gary_cornor);
                    hotBuyBtn.setText(getString(R.string.ysw));
                } else if (packages.getPackagesBuyFlag() == 1) {
                    hotBuyBtn.setOnClickListener(null);
                    hotBuyBtn.setBackgroundResource(R.drawable.default_gary_cornor);
                    hotBuyBtn.setText(getString(R.string.nygm));
                }
            }
            return convertView;
        }

        /**
         * Returning false leaves child clicks to the listeners attached in getChildView.
         */
        @Override
        public boolean isChildSelectable(int i, int i2) {
            return false;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }
    }

    /**
     * 热门推荐Adapter
     */
    private class HotGoodsAdapter extends BaseListAdapter<GoodsTypeEntity.DataBean.HotTopBean> {

        public HotGoodsAdapter(List<GoodsTypeEntity.DataBean.HotTopBean> data, Context context) {
            super(data, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.hot_list_item, parent, false);
            }

            TextView headTv = (TextView) getViewById(convertView, R.id.head_text);
            ImageView hotImageIv = (ImageView) getViewById(convertView, R.id.hot_iamge);
            TextView hotTitleTv = (TextView) getViewById(convertView, R.id.hot_title_text);
            TextView hotOldPriceTv = (TextView) getViewById(convertView, R.id.hot_old_price);
            TextView hotPriceTv = (TextView) getViewById(convertView, R.id.hot_price);
            TextView hotBuyCountTv = (TextView) getViewById(convertView, R.id.hot_buy_count);
            Button hotBuyBtn = (Button) getViewById(convertView, R.id.go_go_buy);

            ImageView arrImage = (ImageView) getViewById(convertView, R.id.array_image);
            ImageView loginImage = (ImageView) getViewById(convertView, R.id.login_imag);

            // The package from bean is dereferenced without a check, so each hot bean must carry
            // one.
            GoodsTypeEntity.DataBean.HotTopBean bean = getItem(position) == null ? null : getItem(position);
            if (bean != null) {
                Packages packages = bean.getPackages();

                switch (position) {
                    case 0:
                        arrImage.setImageResource(R.drawable.ic_dpp_no1);
                        break;
                    case 1:
                        arrImage.setImageResource(R.drawable.ic_dpp_no2);
                        break;
                    case 2:
                        arrImage.setImageResource(R.drawable.ic_dpp_no3);
                        break;
                }

                ImageLoader.getInstance().displayImage(bean.getLogoUrl(), loginImage);
                headTv.setText(bean.getStoreFullName());
                ImageLoader.getInstance().displayImage(packages.getPackagesSmallUrl(), hotImageIv);
                hotTitleTv.setText(packages.getPackagesName());
                hotOldPriceTv.setText(String.format("%s%s%s", getString(R.string.yj), packages.getPackagesOldPrice(), getString(R.string.y)));
                hotPriceTv.setText(String.format("%s", packages.getPackagesNewPrice()));
                hotBuyCountTv.setText(String.format("%s%s%s", getString(R.string.ys), packages.getPackagesSales(), getString(R.string.b)));
                // Uses the hot-bean constructor, so the popup shows only the store id and full
                // name.
                hotBuyBtn.setOnClickListener(new BuyClickListener(bean));
                convertView.setOnClickListener(new PackageDetailClickListener(bean.getPackages().getPackagesId()));
            }
            return convertView;
        }
    }

    /**
     * Cart rows show the package description, its new price and the item count; the minus and plus
     * images send their clicks to this adapter.
     */
    private class ShoppingCartAdapter extends BaseListAdapter<ShoppingCartBean> implements View.OnClickListener {

        public ShoppingCartAdapter(List<ShoppingCartBean> data, Context context) {
            super(data, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.shopping_car_item, parent, false);
            }

            TextView headTv = (TextView) getViewById(convertView, R.id.head_text);
            TextView priceTv = (TextView) getViewById(convertView, R.id.hot_price);
            ImageView reduceImg = (ImageView) getViewById(convertView, R.id.reduce_iamge);
            TextView countTv = (TextView) getViewById(convertView, R.id.add_count);
            ImageView plusImg = (ImageView) getViewById(convertView, R.id.plus_image);

            ShoppingCartBean bean = getItem(position) == null ? null : getItem(position);
            if (bean != null) {
                headTv.setText(bean.getCPackages().getPackagesDesc());
                priceTv.setText(bean.getCPackages().getPackagesNewPrice());
                reduceImg.setOnClickListener(this);
                plusImg.setOnClickListener(this);
                countTv.setText(bean.getCount() + "");
            }
            return convertView;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.add_edit_tv:
                    break;
                case R.id.reduce_iamge:
                    break;
                case R.id.plus_image:
                    break;
            }
        }
    }

    /**
     * Shows the red-packet dialog for "jpushAction" broadcasts, reading the price and type from
     * the extras, which must be present.
     */
    private class JPushReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("jpushAction".equals(intent.getAction())) {
                new DialogHelper().showRedPacket(NewAKeyBuyActivity.this, intent.getExtras().getString("red_price"), intent.getExtras().getString("red_type"));
            }
        }
    }

    /**
     * 注册监听红包的广播
     */
    protected void registerBroadcast() {
        // The receiver is created once and reused; each resume registers it again after onPause
        // has unregistered it.
        if (jpushReceiver == null) {
            jpushReceiver = new JPushReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("jpushAction");
        registerReceiver(jpushReceiver, intentFilter);
    }

}
