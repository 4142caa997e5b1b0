/*
 * Screen with a grid of hot cities and a "guess you like" grid. Hot cities come from the shared
 * AppState.cityList; the guess grid's content is requested from ActivityApi for the city saved in
 * AppPreferences, with KeyBuyDataListener receiving the reply. Tapping the text view opens
 * SelectCityActivity and closes this screen.
 */
package com.jalvanor.qgy.ui.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LocalDataDao;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.adapter.CityAdapter;
import com.jalvanor.qgy.ui.adapter.GuessYouLikeAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.home.SelectCityActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.MyOpenGridView;

public class AKeyBuyActivity extends BaseActivity implements View.OnClickListener {
    private MyOpenGridView hotCityGrid;
    private MyOpenGridView guessLikeGrid;
    private TextView csTextView;
    CityAdapter hotCityAdapter;
    GuessYouLikeAdapter guessLikeAdapter;
    LocalDataDao buyPresenter;
    /**
     * Built at field initialization with this activity, so the listener can reach the adapters
     * once the request returns.
     */
    private BaseRequest.ResponseListener hotCityCallback = new KeyBuyDataListener(this);

    @Override
    protected void initView() {
        this.setMyContentView(R.layout.activity_a_key_buy);
        this.csTextView = (TextView) this.findViewById(R.id.cs_tv);
        this.hotCityGrid = (MyOpenGridView) this.findViewById(R.id.hot_city_gv);
        this.guessLikeGrid = (MyOpenGridView) this.findViewById(R.id.guess_you_like_gv);
        // Sets the guess adapter up in initView, so the grid has an adapter before any reply
        // arrives.
        this.initGuessLikeGrid();
        // Giving the text view focus in touch mode makes it, not either grid, hold focus when the
        // screen opens.
        this.csTextView.setFocusable(true);
        this.csTextView.setFocusableInTouchMode(true);
        this.csTextView.requestFocus();
    }

    @Override
    protected void initData() {
        this.buyPresenter = new LocalDataDao(this);
        // Wraps the shared city list directly; the grid shows whatever AppState.cityList holds at
        // this point.
        this.hotCityAdapter = new CityAdapter(this, AppState.cityList);
        this.hotCityGrid.setAdapter(this.hotCityAdapter);
        //加载猜你喜欢的
        String selectedCity = AppPreferences.getInstance().getSelectedCity(MyApplication.instance);
        // No request is made when no city is stored, leaving the guess grid empty.
        if (!TextUtils.isEmpty(selectedCity)) {
            ActivityApi.getGuessYouLike(selectedCity, this.hotCityCallback);
        }
    }

    private void initGuessLikeGrid() {
        this.guessLikeAdapter = new GuessYouLikeAdapter(this);
        this.guessLikeGrid.setAdapter(this.guessLikeAdapter);
    }

    @Override
    protected void setListener() {
        this.csTextView.setOnClickListener(this);
        // Item clicks on the hot-city grid go to KeyBuyItemClickListener, which receives this
        // activity.
        this.hotCityGrid.setOnItemClickListener(new KeyBuyItemClickListener(this));
    }

    @Override
    protected void initBar() {
        this.getMyActionBar().setTitleText(this.getString(R.string.yjgb));
    }

    @Override
    public void onClick(View v) {
        // A null bundle starts SelectCityActivity with no extras.
        AppCommonUtils.startActivityWithBundle(this, null, SelectCityActivity.class);
        // Finishing removes this screen from the back stack, so backing out of city selection does
        // not return here.
        this.finish();
    }
}
