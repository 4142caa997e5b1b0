/*
 * Shows a filterable list of integral-store goods, with pull-to-refresh and load-more. On start it
 * loads the classify tree and, when launched with extras, asks for goods under the "itemId" extra.
 * setupDropDown reads sortList, which is set outside this class, turns its first three groups into
 * the three drop-down lists and preselects the launch item. loadGoods sends keyword, itemId,
 * sortId and classifyId together with pageNum, the stored token, city and coordinates. Results and
 * paging are handled by helper callbacks and tasks built on this activity, and showEmptyView swaps
 * in an empty page.
 */
package com.jalvanor.qgy.ui.integral;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.IntegralClassifyDataEntity;
import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.service.api.IntegralHomeApi;
import com.jalvanor.qgy.ui.adapter.GirdDropDownAdapter;
import com.jalvanor.qgy.ui.adapter.IntegralSearchResultAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.DropDownMenu;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class IntegralFiltrateActivity extends BaseActivity implements View.OnClickListener {
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    PtrClassicFrameLayout mPtrFrameLayout;
    ListView listView;
    private View backLayout;
    private EditText searchEdit;
    private Button shoppingCarButton;
    private TextView searchingView;
    DropDownMenu dropDownMenu;
    private RelativeLayout parentView;

    List<IntegralSearchResultEntity.DataBean.GoodsListBean> goodsList;
    List<IntegralClassifyDataEntity.DataBean.SortListBean> sortList;
    IntegralSearchResultAdapter listAdapter;
    GirdDropDownAdapter firstAdapter, secondAdapter, thirdAdapter;
    List<IntegralClassifyDataEntity.DataBean.SortListBean.SubItemsBean> firstSubItems, secondSubItems, thirdSubItems;

    /**
     * Page number that loadGoods sends. The search button resets it to 1, and it is
     * package-visible, so the helper classes built with this activity can change it.
     */
    int pageNum = 1;
    private String token = "";
    /** 传入的分类id **/
    String itemId = "", sortId = "", classifyId = "";
    /** 搜索关键字 **/
    private String keyword = "";
    boolean loggedIn;
    Dialog mLoadingDialog;

    /**
     * setupDropDown fills these parallel lists. titles gets one name per sort group, and each
     * Ids/Names pair is appended together, so index i in a names list, which is also the drop-down
     * row, matches index i in its ids list.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> firstNames = new ArrayList<>(), secondNames = new ArrayList<>(), thirdNames = new ArrayList<>();
    ArrayList<String> firstIds = new ArrayList<>(), secondIds = new ArrayList<>(), thirdIds = new ArrayList<>();

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_integral_filtrate);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container_integral_filtrate);
        mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_integral_filtrate);
        listView = (ListView) findViewById(R.id.listview_integral_filtrate);
        backLayout = findViewById(R.id.bar_left_layout1_back);
        searchEdit = (EditText) findViewById(R.id.search_edit_integral_store);
        shoppingCarButton = (Button) findViewById(R.id.btn_shopping_car);
        searchingView = (TextView) findViewById(R.id.tv_searching);
        searchingView.setEnabled(true);
        searchingView.setVisibility(View.VISIBLE);
        dropDownMenu = (DropDownMenu) findViewById(R.id.drop_down_menu);
        parentView = (RelativeLayout) findViewById(R.id.my_parent_view);
        initRefresh(mLoadMoreListViewContainer, mPtrFrameLayout, listView, new FiltrateRefreshTask(this), new FiltrateLoadMoreTask(this));
    }

    /**
     * Returns whether the stored login state is 1 and, if so, copies the stored token into token.
     * When not logged in, token keeps whatever it already held.
     */
    private boolean loadLoginToken() {// token存放在偏好设置对象里面
        if (AppPreferences.getInstance().getLoginState(MyApplication.appContext) == 1) {// 已登录
            token = AppPreferences.getInstance().getToken(MyApplication.appContext);
            return true;
        } else {// 未登录
            return false;
        }
    }

    @Override
    protected void initData() {
        // Shown before the requests go out. This class never dismisses it; the field is
        // package-visible to the helpers that receive this activity.
        mLoadingDialog = DialogUtils.showLoadingDialog(this);
        mLoadingDialog.show();
        loggedIn = loadLoginToken();
        Intent intent = getIntent();
        // Goods are requested here only when the launch intent has extras. itemId becomes null if
        // the extras lack that key, since Bundle.getString returns null for a missing key.
        // Classify data is requested either way.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                itemId = bundle.getString("itemId");
                loadGoods("1");
            }
        }
        loadClassifyData();
    }

    private void loadClassifyData() {
        IntegralHomeApi api = new IntegralHomeApi();
        api.queryClassifyList(new FiltrateClassifyCallback(IntegralFiltrateActivity.this));
    }

    /**
     * Groups 0, 1 and 2 of sortList supply the first, second and third drop-down lists, and every
     * group adds a tab title. Ids and names are appended rather than replaced.
     */
    final void setupDropDown() {
        if (sortList != null) {
            for (int i = 0; i < sortList.size(); i++) {
                if (i == 0) {
                    firstSubItems = sortList.get(i).getSubItems();
                }
                if (i == 1) {
                    secondSubItems = sortList.get(i).getSubItems();
                }
                if (i == 2) {
                    thirdSubItems = sortList.get(i).getSubItems();
                }
                titles.add(sortList.get(i).getItemName());
            }
            for (int i = 0; i < firstSubItems.size(); i++) {
                firstIds.add(firstSubItems.get(i).getItemId());
                firstNames.add(firstSubItems.get(i).getItemName());
            }
            for (int i = 0; i < secondSubItems.size(); i++) {
                secondIds.add(secondSubItems.get(i).getItemId());
                secondNames.add(secondSubItems.get(i).getItemName());
            }
            for (int i = 0; i < thirdSubItems.size(); i++) {
                thirdIds.add(thirdSubItems.get(i).getItemId());
                thirdNames.add(thirdSubItems.get(i).getItemName());
            }
        } else {
            // With no sort list the menu is still built, from the empty title and name lists.
            Log.d("tag", "items == null");
        }
        final ListView view1, view2, view3;
        view1 = new ListView(this);
        firstAdapter = new GirdDropDownAdapter(this, firstNames);
        view1.setDivider(new ColorDrawable(Color.GRAY));
        // Divider height example: 0.3dp at density 3.0 is 0.9px, plus 0.5 gives 1.4, so 1px.
        view1.setDividerHeight(dpToPx(0.3f));
        view1.setAdapter(firstAdapter);
        view2 = new ListView(this);
        secondAdapter = new GirdDropDownAdapter(this, secondNames);
        view2.setDivider(new ColorDrawable(Color.GRAY));
        view2.setDividerHeight(dpToPx(0.3f));
        view2.setAdapter(secondAdapter);
        view3 = new ListView(this);
        thirdAdapter = new GirdDropDownAdapter(this, thirdNames);
        view3.setDivider(new ColorDrawable(Color.GRAY));
        view3.setDividerHeight(dpToPx(0.3f));
        view3.setAdapter(thirdAdapter);
        //init popViews
        ArrayList<ListView> popViews = new ArrayList<>();
        // popViews is built in the same order as titles: first, second, then third sub-item group.
        popViews.add(view1);
        popViews.add(view2);
        popViews.add(view3);
        //init dropDownMenu
        dropDownMenu.setDropDownViews(titles, popViews);

        view1.setOnItemClickListener(firstItemListener);
        view2.setOnItemClickListener(secondItemListener);
        view3.setOnItemClickListener(thirdItemListener);
        // Runs last because it uses firstAdapter and dropDownMenu, which must already be set up
        // above.
        selectInitialItem();
    }

    /**
     * Highlights the first-tab entry whose id equals the launch extra "itemId", and puts its name
     * on the tab. It reads the extras again; without them nothing is selected. If no id matches, nothing is
     * selected; if several match, the last one wins.
     */
    private void selectInitialItem() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String id = bundle != null ? bundle.getString("itemId") : null;
        for (int i = 0; i < (firstIds.size()); i++) {
            if ((firstIds.get(i)).equals(id)) {
                firstAdapter.setSelectedIndex(i);
                dropDownMenu.setFirstTabText(firstNames.get(i));
            }
        }
    }

    /**
     * Created during field initialization, before initView runs, with this activity passed in.
     * setupDropDown attaches them to the three drop-down lists.
     */
    AdapterView.OnItemClickListener firstItemListener = new FiltrateTabClickListener(IntegralFiltrateActivity.this);
    AdapterView.OnItemClickListener secondItemListener = new FiltrateSortClickListener(IntegralFiltrateActivity.this);
    AdapterView.OnItemClickListener thirdItemListener = new FiltrateFilterItemListener(IntegralFiltrateActivity.this);

    @Override
    protected void setListener() {
        shoppingCarButton.setOnClickListener(new FiltrateCartClickListener(IntegralFiltrateActivity.this));
        backLayout.setOnClickListener(this);
        searchingView.setOnClickListener(this);
        listView.setOnItemClickListener(new FiltrateGoodsItemClickListener(IntegralFiltrateActivity.this));
    }

    @Override
    protected void initBar() {
        hideMyActionBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_left_layout1_back:
                finish();
                break;
            case R.id.tv_searching:
                // Only a non-blank, trimmed entry replaces keyword, and pageNum goes back to 1 so
                // the new query starts on the first page; itemId, sortId and classifyId are kept.
                // A blank entry shows a toast and leaves keyword unchanged.
                if (searchEdit.getText().toString()
                        .trim().length() > 0) {
                    keyword = searchEdit.getText().toString()
                            .trim();
                    pageNum = 1;
                    loadGoods("1");
                } else {
                    showToast(getString(R.string.search_text_empty), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * The page string goes only to FiltrateSearchCallback, while the request itself sends pageNum,
     * so pageNum has to be set before the call. For example, the search button sets pageNum to 1
     * and passes "1".
     */
    final void loadGoods(final String page) {
        // The token is re-read on every request, so a login made after start-up is picked up here.
        if (AppPreferences.getInstance().getLoginState(MyApplication.appContext) == 1) {// 已登录
            token = AppPreferences.getInstance().getToken(MyApplication.appContext);
        }
        IntegralHomeApi api = new IntegralHomeApi();
        String city = AppPreferences.getInstance().getSelectedCity(MyApplication.appContext);
        String longitude = String.valueOf(AppPreferences.getInstance().getLonPosition(MyApplication.appContext));
        String latitude = String.valueOf(AppPreferences.getInstance().getLatPosition(MyApplication.appContext));
        api.searchGoods(itemId, sortId, classifyId, keyword, token, pageNum, city, longitude, latitude, new FiltrateSearchCallback(IntegralFiltrateActivity.this, page));
    }

    /**
     * Replaces every child of parentView with the inflated empty page sized to fill it. The page's
     * browse link gets FiltrateCloseListener.
     */
    final void showEmptyView() {
        parentView.removeAllViews();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.shop_empty_view, null, false);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        emptyView.findViewById(R.id.casually_browse_tv).setOnClickListener(new FiltrateCloseListener(IntegralFiltrateActivity.this));
        parentView.addView(emptyView);
    }

    /**
     * Converts dp to whole pixels, rounding to nearest by adding 0.5 before the int cast. For
     * example, 0.3dp at density 1.0 gives 0.8, which truncates to 0.
     */
    public int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics()) + 0.5);
    }
}
