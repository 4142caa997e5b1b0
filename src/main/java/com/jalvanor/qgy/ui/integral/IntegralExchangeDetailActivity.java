/*
 * Shows one points-exchange record. initData reads the session token, exchange id and two point
 * counts from the launching Intent, saves their difference and starts the record request through
 * ExchangeRecordCallback. showRecordInfo fills the goods header, and bindRecordDetail fills the
 * status, model, contact and address rows; for shipped records it also starts a logistics query
 * answered through LogisticsCallback and rendered by showLogisticsInfo. loadExpressInfo separately
 * requests the order's merchant vouchers. Views are bound once in initView, and the listeners
 * attached in setListener are built with this activity.
 */
package com.jalvanor.qgy.ui.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.IntegralLogisticsInfoEntity;
import com.jalvanor.qgy.entity.IntegralRecordInfoEntity;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.service.api.IntegralRecordApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.integral.voucher.CouponListAdapter;
import com.jalvanor.qgy.ui.my.entity.CouponDetailEntity;
import com.jalvanor.qgy.ui.sign.SignLinearLayoutManager;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.StringUtils;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IntegralExchangeDetailActivity extends BaseActivity {


    //    当前兑换记录详情信息
    IntegralRecordInfoEntity.DataBean.RecordInfoBean recordInfo;

    /**
     * Both hold decimal strings from the extras "intNum" and "integralInt"; initData saves
     * integralNum minus intNum as the stored integral count.
     */
    String intNum;
    String integralNum;
    private boolean comeFromCustom;

    private ImageView storeImage;
    private TextView descText;
    private TextView integralCountText;
    private TextView exNumText;
    private TextView exIntegralText;
    private TextView exTimeText;
    private TextView exStatusText;
    private TextView exTypeText;
    private TextView exUserNameText;
    private TextView exPhoneText;
    private TextView exAddressText;
    private TextView exUserRemarkText;

    private LinearLayout addressContentLayout;

    /**
     * These are copied from the record in bindRecordDetail; logisticsNo and logisticsCompany are
     * the arguments of the logistics query made when sendStatus is 1.
     */
    String logisticsCompany;
    String logisticsNo;
    String exchangeId;
    String token;
    int sendStatus;
    private TextView statusText;
    private TextView inputText;
    private TextView codeText;
    private TextView phoneText;
    private LinearLayout userNameLayout;
    private LinearLayout phoneLayout;
    private LinearLayout addressLayout;
    ListView waybillList;
    WaybillAdapter waybillAdapter;
    LinearLayout logisticsOpenLayout;
    RelativeLayout waybillLayout;
    ImageView switchImage;

    private View exTypeLayout;
    private View userRemarkLayout;
    List<CouponDetailEntity> vouchers;
    private RecyclerView voucherRecyclerView;
    CouponListAdapter voucherAdapter;
    private LinearLayout addressViewLayout;//地址查看布局
    private LinearLayout qdLayout;
    private TextView detailAddressText;//地址View

    @Override
    protected void initView() {
        // The content view has to be set before the lookups below, since each findViewById
        // searches that layout.
        setMyContentView(R.layout.activity_exchang_detail);
        storeImage = (ImageView) findViewById(R.id.store_iamge);
        descText = (TextView) findViewById(R.id.desc_text_exchange);
        integralCountText = (TextView) findViewById(R.id.integral_count_exchange);
        exNumText = (TextView) findViewById(R.id.ex_num);
        exIntegralText = (TextView) findViewById(R.id.ex_integral);
        exTimeText = (TextView) findViewById(R.id.ex_time);
        exStatusText = (TextView) findViewById(R.id.ex_status);
        exTypeText = (TextView) findViewById(R.id.ex_type);
        exTypeLayout = findViewById(R.id.ex_type_ll);
        exUserNameText = (TextView) findViewById(R.id.ex_user_name);
        exPhoneText = (TextView) findViewById(R.id.ex_phone_num);
        exAddressText = (TextView) findViewById(R.id.ex_address);
        exUserRemarkText = (TextView) findViewById(R.id.ex_user_remark);
        userNameLayout = (LinearLayout) findViewById(R.id.ll_ex_user_name);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_ex_phone_num);
        addressLayout = (LinearLayout) findViewById(R.id.ll_ex_address);
        userRemarkLayout = findViewById(R.id.ll_ex_user_remark);
        statusText = (TextView) findViewById(R.id.status_text);
        inputText = (TextView) findViewById(R.id.input_text);
        codeText = (TextView) findViewById(R.id.code_text);
        phoneText = (TextView) findViewById(R.id.phone_text);
        waybillList = (ListView) findViewById(R.id.waybill_list);
        waybillLayout = (RelativeLayout) findViewById(R.id.waybill_layout);
        addressContentLayout = (LinearLayout) findViewById(R.id.lin_address_content);
        logisticsOpenLayout = (LinearLayout) findViewById(R.id.logistice_open_layout);
        switchImage = (ImageView) findViewById(R.id.switch_image);
        voucherRecyclerView = (RecyclerView) findViewById(R.id.rlv_voucher);
        // The adapter is created and attached only here, so later voucher data can be given to
        // this voucherAdapter without rebinding the RecyclerView.
        voucherAdapter = new CouponListAdapter(this);
        voucherRecyclerView.setLayoutManager(new SignLinearLayoutManager(this));
        voucherRecyclerView.setAdapter(voucherAdapter);
        addressViewLayout = (LinearLayout) findViewById(R.id.lin_address_view);
        detailAddressText = (TextView) findViewById(R.id.tv_detail_address);
        qdLayout = (LinearLayout) findViewById(R.id.lin_qd);
        // Taps on voucher items go to a CouponShareListener built with this activity.
        voucherAdapter.setOnItemClickListener(new CouponShareListener(this));
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing Intent or missing extras skips everything, including the record request, so
        // the views stay unfilled.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                token = bundle.getString("token");
                exchangeId = bundle.getString("exchangeId");
                intNum = bundle.getString("intNum");
                integralNum = bundle.getString("integralInt");
                comeFromCustom = bundle.getBoolean("isComeFromCustom");
                // Stays 0 when either number is missing. A 0 result is never saved, so the stored
                // count keeps its old value.
                int surplusIntegral = 0;
                // Null or empty in either string skips the subtraction; otherwise both must be
                // decimal integers, because Integer.parseInt throws NumberFormatException on other
                // text and nothing here catches it.
                if (("".equals(integralNum) || integralNum == null) || (intNum == null || "".equals(intNum))) {
                    Log.d("TAG", "integralInt == null ; intnum == null");
                } else {
                    // Example: integralInt "500" and intNum "120" give 380, which is saved; "120"
                    // and "500" give -380, which is also saved, since only 0 is filtered out.
                    surplusIntegral = Integer.parseInt(integralNum) - Integer.parseInt(intNum);
                }
                if (surplusIntegral == 0) {
                    Log.d("TAG", "saveIntegral==0");
                } else {
                    AppPreferences.getInstance().setIntegralConut(this, String.valueOf(surplusIntegral));
                }
//                获取网络数据 请求接口
                requestRecordInfo(token, exchangeId);
            }
        }
    }


    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.dhxq));
        getMyActionBar().getLeftView().setOnClickListener(new FinishAllActivitiesListener(this));
    }

    @Override
    protected void setListener() {
        // This relies on initView having assigned these views first; otherwise each call would be
        // made on a null field.
        logisticsOpenLayout.setOnClickListener(new ToggleExpandListener(this));
        addressContentLayout.setOnClickListener(new ExchangeAddressClickListener(this));
        storeImage.setOnClickListener(new GoodsDetailClickListener(this));
        descText.setOnClickListener(new ExchangeGoodsClickListener(this));
        detailAddressText.setOnClickListener(new ExchangeDetailMapListener(this));
    }

    /**
     * 兑换详情
     */
    private void requestRecordInfo(String sessionid, String exchangeId) {
        // A new IntegralRecordApi is built for each request, and the callback receives this
        // activity and the exchange id along with the reply.
        IntegralRecordApi api = new IntegralRecordApi();
        api.queryRecordInfo(sessionid, exchangeId, new ExchangeRecordCallback(this, exchangeId));
    }

    /**
     * Only the voucher request is made here, with no logistics query; ExchangeVouchersCallback
     * receives this activity to handle the reply.
     */
    final void loadExpressInfo(String exchangeId) {
//        获取商家提货券
        ApiRequests.getOrderVouchers(exchangeId, new ExchangeVouchersCallback(this));
    }

    /**
     * 展示数据
     *
     * @param recordInfoBean
     */
    void showRecordInfo(IntegralRecordInfoEntity.DataBean.RecordInfoBean recordInfoBean) {
        String img = recordInfoBean.getGoodsImg();
        String title = recordInfoBean.getGoodsName();
        int integral = recordInfoBean.getIntegral();
        int exNum = recordInfoBean.getExNum();
        // The image URL is kept as the view's tag as well as loaded, so reading storeImage's tag
        // later gives the URL of the record shown.
        storeImage.setTag(img);
        ImageLoader.getInstance().displayImage(img, storeImage);
        descText.setText("" + title);//名字
        // integral is treated as the total for the whole exchange and divided by exNum with int
        // division, so 250 points over 3 items shows 83 and the remainder is dropped.
        integralCountText.setText("" + integral / exNum);//单件积分
//        兑换数量
        exNumText.setText("" + exNum);
        // A non-empty merchant voucher shows the shop address view and hides qdLayout; otherwise
        // the reverse. bindRecordDetail applies the same test to hide the logistics and address
        // rows.
        if (StringUtils.isNotEmpty(recordInfoBean.getMercVoucher())) {
            addressViewLayout.setVisibility(View.VISIBLE);
            qdLayout.setVisibility(View.GONE);
            detailAddressText.setText(recordInfoBean.getVoucherShopAddress());
        } else {
            addressViewLayout.setVisibility(View.GONE);
            qdLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 绑定兑换记录详情
     */
    final void bindRecordDetail(IntegralRecordInfoEntity.DataBean.RecordInfoBean recordInfoBean) {
        String time = recordInfoBean.getExchangeTime();
//        兑现状态
        sendStatus = recordInfoBean.getSendStatus();
        // Only 0 and 1 get a label; any other value leaves statusText as it was.
        if (sendStatus == 0) {
            statusText.setText("未发货");
        } else if (sendStatus == 1) {
            statusText.setText("已发货");
        }
//        快递公司
        logisticsCompany = recordInfoBean.getLogisticsCompany();
//        单号
        logisticsNo = recordInfoBean.getLogisticsNo();
        String type = recordInfoBean.getStandardDetail();
//        型号 积分
        exIntegralText.setText("" + recordInfoBean.getIntegral());
//        兑换时间
        exTimeText.setText("" + time);
        exStatusText.setText("兑换成功");
        // The model row is hidden for a null or empty standard detail; type already holds the same
        // value for the non-empty case.
        if (recordInfoBean.getStandardDetail() == null || "".equals(recordInfoBean.getStandardDetail())) {
            exTypeLayout.setVisibility(View.GONE);
        } else {
            exTypeText.setText("" + type);
            exTypeLayout.setVisibility(View.VISIBLE);
        }

        // The name, phone and address checks share one pattern. A present value is shown in black
        // and makes addressContentLayout unclickable. A missing value shows a red prompt and makes
        // it clickable only when goodsType is non-zero and an address is required; otherwise its
        // row is hidden. Each check may set the clickable flag, and the last one to set it wins: a
        // missing required name followed by a present phone and a present address ends
        // unclickable.
        if (recordInfoBean.getUserName() == null || "".equals(recordInfoBean.getUserName())) {
            if (recordInfoBean.getGoodsType() != 0 && recordInfoBean.isMustAddress()) {
                exUserNameText.setText("请填写收货人");
                exUserNameText.setTextColor(getResources().getColor(R.color.red_color));
                userNameLayout.setVisibility(View.VISIBLE);
                addressContentLayout.setClickable(true);
            } else {
                userNameLayout.setVisibility(View.GONE);
            }
        } else {
            exUserNameText.setText(recordInfoBean.getUserName());
            userNameLayout.setVisibility(View.VISIBLE);
            exUserNameText.setTextColor(getResources().getColor(R.color.black));
            addressContentLayout.setClickable(false);
        }

        if (recordInfoBean.getPhoneNum() == null || "".equals(recordInfoBean.getPhoneNum())) {
            if (recordInfoBean.getGoodsType() != 0 && recordInfoBean.isMustAddress()) {
                exPhoneText.setText("请填写联系方式");
                exPhoneText.setTextColor(getResources().getColor(R.color.red_color));
                phoneLayout.setVisibility(View.VISIBLE);
                addressContentLayout.setClickable(true);
            } else {
                phoneLayout.setVisibility(View.GONE);
            }
        } else {
            exPhoneText.setText(recordInfoBean.getPhoneNum());
            phoneLayout.setVisibility(View.VISIBLE);
            addressContentLayout.setClickable(false);
            exPhoneText.setTextColor(getResources().getColor(R.color.black));
        }
        // A required but missing address also hides logisticsOpenLayout, while a present address
        // shows it; the two checks at the end of this method can still hide both rows again.
        if (recordInfoBean.getAddress() == null || "".equals(recordInfoBean.getAddress())) {
            if (recordInfoBean.getGoodsType() != 0 && recordInfoBean.isMustAddress()) {
                exAddressText.setText("请填写联系方式");
                exAddressText.setTextColor(getResources().getColor(R.color.red_color));
                addressLayout.setVisibility(View.VISIBLE);
                addressContentLayout.setClickable(true);
                logisticsOpenLayout.setVisibility(View.GONE);

            } else {
                addressLayout.setVisibility(View.GONE);
            }
        } else {
            exAddressText.setText("" + recordInfoBean.getAddress());
            logisticsOpenLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            exAddressText.setTextColor(getResources().getColor(R.color.black));
            addressContentLayout.setClickable(false);
        }

        if (recordInfoBean.getUserRemark() == null || "".equals(recordInfoBean.getUserRemark())) {
            userRemarkLayout.setVisibility(View.GONE);
        } else {
            exUserRemarkText.setText("" + recordInfoBean.getUserRemark());
            userRemarkLayout.setVisibility(View.VISIBLE);
        }
        // Only sendStatus 1 starts the logistics query. Any other status hides the logistics and
        // address rows whatever the address check decided, so an unshipped record with a full
        // address still hides addressLayout.
        if (sendStatus == 1) {
            requestLogistics(logisticsNo, logisticsCompany);
        } else {
            logisticsOpenLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
        }
        // A merchant voucher overrides everything above: its record never shows the logistics or
        // address rows, even when shipped, though a logistics query started just before still
        // runs.
        if (StringUtils.isNotEmpty(recordInfoBean.getMercVoucher())) {
            logisticsOpenLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 物流信息查询
     */
    private void requestLogistics(String logisticsNo, String logisticsCompany) {
        // The number and company are passed as bindRecordDetail stored them, and LogisticsCallback
        // receives this activity to handle the reply.
        IntegralRecordApi api = new IntegralRecordApi();
        api.queryLogistics(logisticsNo, logisticsCompany, new LogisticsCallback(this));
    }

    /**
     * 物流
     *
     * @param showapiResBodyBean
     */
    void showLogisticsInfo(IntegralLogisticsInfoEntity.DataBeanX.InfoBean.ShowapiResBodyBean showapiResBodyBean) {
        String statusDesc = showapiResBodyBean.getStatusDesc();
        String expTextName = showapiResBodyBean.getExpTextName();
        String mailNo = showapiResBodyBean.getMailNo();
        String tel = showapiResBodyBean.getTel();
        // This replaces the shipped label set by bindRecordDetail with the carrier's status
        // description; the "" + prefix shows a null field as the text "null" instead of throwing.
        statusText.setText("" + statusDesc);
        inputText.setText("" + expTextName);
        codeText.setText("" + mailNo);
        phoneText.setText("" + tel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs on every resume, so each return to this screen saves the point difference
        // from the same extras again and requests the record again.
        initData();
    }

    /**
     * Renders tracking steps as a timeline: row 0 hides its top connector and uses the first icon
     * with red text, while every other row shows the connector, the second icon and line-colored
     * text.
     */
    class WaybillAdapter extends BaseListAdapter<IntegralLogisticsInfoEntity.DataBeanX.InfoBean.ShowapiResBodyBean.DataBean> {
        WaybillAdapter(List<IntegralLogisticsInfoEntity.DataBeanX.InfoBean.ShowapiResBodyBean.DataBean> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so both branches below set visibility, icon and both colors; if
            // one branch skipped any of them, a reused first row could keep its red style.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.integral_waybill_item, parent, false);
            }
            View topView = findView(convertView, R.id.top_view);
            ImageView cirileIamge = (ImageView) findView(convertView, R.id.cirile_iamge);
            TextView titleText = (TextView) findView(convertView, R.id.title_text);
            TextView timeText = (TextView) findView(convertView, R.id.time_text);
            if (position == 0) {
                topView.setVisibility(View.INVISIBLE);
                cirileIamge.setImageResource(R.drawable.ic_shop_logistics1);
                titleText.setTextColor(ContextCompat.getColor(IntegralExchangeDetailActivity.this, R.color.red_color));
                timeText.setTextColor(ContextCompat.getColor(IntegralExchangeDetailActivity.this, R.color.red_color));
            } else {
                topView.setVisibility(View.VISIBLE);
                cirileIamge.setImageResource(R.drawable.ic_shop_logistics2);
                titleText.setTextColor(ContextCompat.getColor(IntegralExchangeDetailActivity.this, R.color.line_color));
                timeText.setTextColor(ContextCompat.getColor(IntegralExchangeDetailActivity.this, R.color.line_color));
            }
            IntegralLogisticsInfoEntity.DataBeanX.InfoBean.ShowapiResBodyBean.DataBean bodyBean = getItem(position) == null ? null : getItem(position);
            // A null item leaves the recycled row's earlier title and time in place.
            if (bodyBean != null) {
                String time = bodyBean.getTime();
                titleText.setText("" + bodyBean.getContext());
                timeText.setText("" + time);
            }
            return convertView;
        }
    }
}
