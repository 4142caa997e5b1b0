/*
 * Search entry screen that shows server-provided hot keywords in a grid and locally stored history
 * in a list, and opens SearchResultActivity with the chosen text. initView binds the views that
 * initData and setListener then use, so it must run first. Tapping a hot or history item copies it
 * into the search field and opens results. The search button also saves non-blank text to history
 * first. Clearing history goes through a confirmation dialog whose listener works on the shared
 * historyStore, historyKeywords, historyAdapter and layout fields.
 */
package com.jalvanor.qgy.ui.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.db.SearchHistoryDao;
import com.jalvanor.qgy.service.api.SearchApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.store.NewAKeyBuyActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Package-private so HotSearchCallback can attach its adapter once the keywords arrive.
     */
    GridView hotSearchGrid;
    private ListView historyListView;
    private TextView cleanHistoryButton;
    /**
     * historyStore and the history views and adapter below are shared with
     * ClearHistoryClickListener.
     */
    SearchHistoryDao historyStore;
    LinearLayout historyLayout;
    View historyView;
    HotSearchAdapter hotSearchAdapter;
    HistoryAdapter historyAdapter;
    private EditText searchEdit;
    /**
     * Stays empty until HotSearchCallback replaces it, and the grid has no adapter before then, so
     * there is nothing to tap.
     */
    List<String> hotSearchKeywords = new ArrayList<>();
    /**
     * Replaced in initData by the DAO's list and later refilled in place by refreshHistory or
     * emptied by ClearHistoryClickListener.
     */
    List<String> historyKeywords = new ArrayList<>();

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_search);
        hotSearchGrid = (GridView) findViewById(R.id.hot_search_grid);
        historyListView = (ListView) findViewById(R.id.history_list);
        cleanHistoryButton = (TextView) findViewById(R.id.clean_history);
        findViewById(R.id.more_text).setOnClickListener(this);
        historyLayout = (LinearLayout) findViewById(R.id.search_history_layout);
        historyView = findViewById(R.id.history_view);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        findViewById(R.id.search_code).setVisibility(View.GONE);
        findViewById(R.id.bar_left_layout1).setOnClickListener(this);
        findViewById(R.id.bar_right_layout1).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The hot-search request completes later through HotSearchCallback, while history is read
        // from the DAO directly below.
        loadHotSearch();
        historyStore = new SearchHistoryDao(this);
        historyKeywords = historyStore.getSearchHistory();
        // With no stored history the header and list are hidden; only refreshHistory, after a
        // search, shows them again.
        if (historyKeywords.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            historyView.setVisibility(View.GONE);
        }
        historyAdapter = new HistoryAdapter(historyKeywords, this);
        historyListView.setAdapter(historyAdapter);
    }

    private void loadHotSearch() {
        SearchApi api = new SearchApi();
        api.hotSearch(new HotSearchCallback(this));
    }

    @Override
    protected void setListener() {
        cleanHistoryButton.setOnClickListener(this);
        hotSearchGrid.setOnItemClickListener(this);
        historyListView.setOnItemClickListener(this);
    }

    @Override
    protected void initBar() {
        hideMyActionBar();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The grid and the list share this listener, so the parent's id tells which one was
        // tapped, and position indexes that view's own keyword list.
        switch (parent.getId()) {
            case R.id.hot_search_grid:
                searchEdit.setText(hotSearchKeywords.get(position));
                searchEdit.setSelection(searchEdit.getText().length());
                // A tapped keyword opens results without being saved to history; only the search
                // button saves.
                openSearchResult();
                break;

            case R.id.history_list:
                searchEdit.setText(historyKeywords.get(position));
                searchEdit.setSelection(searchEdit.getText().length());
                openSearchResult();
                break;
        }
    }

    private void openSearchResult() {
        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        intent.putExtra("search_name", searchEdit.getText().toString());
        startActivity(intent);
    }

    /**
     * Refills the existing list in place and re-sets the adapter to redraw the rows. It also
     * reveals the history section that initData or a clear may have hidden.
     */
    private void refreshHistory() {
        historyKeywords.clear();
        historyKeywords.addAll(historyStore.getSearchHistory());
        historyListView.setAdapter(historyAdapter);
        historyLayout.setVisibility(View.VISIBLE);
        historyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_text:
                if (Boolean.valueOf(AppPreferences.getInstance()
                        .getSelectedCityHasStore(MyApplication.instance))) {
                    AppCommonUtils.startActivityWithBundle(this, null, NewAKeyBuyActivity.class);
                } else {
                    AppCommonUtils.startActivityWithBundle(this, null, NewAKeyBuyActivity.class);
                }
                break;

            case R.id.clean_history:
                // Only ClearHistoryClickListener deletes history; CancelDialogClickListener just
                // closes the dialog.
                showPromptDialog(getString(R.string.ts), getString(R.string.isok), getString(R.string.yes),
                        getString(R.string.no), new CancelDialogClickListener(this), new ClearHistoryClickListener(this));
                break;

            case R.id.bar_left_layout1:
                finish();
                break;
            case R.id.bar_right_layout1:
                // Blank input such as "   " trims to length 0 and only shows a toast. Otherwise
                // the untrimmed text is saved, history is refreshed, and then results open.
                if (searchEdit.getText().toString().trim().length() > 0) {
                    historyStore.saveSearch(searchEdit.getText().toString());
                    refreshHistory();
                    openSearchResult();
                } else {
                    showToast(getString(R.string.search_text_empty), Toast.LENGTH_SHORT);
                }

                break;
        }
    }

    /**
     * Renders each history keyword into a search_history_item row, inflating a new view only when
     * no recycled one is passed in.
     */
    class HistoryAdapter extends BaseListAdapter<String> {
        HistoryAdapter(List<String> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.search_history_item, parent, false);
            }
            TextView tv = (TextView) findViewById(convertView, R.id.history_item);
            String history = getItem(position) != null ? getItem(position) : null;
            // A null item gives the row empty text, because TextView shows null as empty.
            tv.setText(history);
            return convertView;
        }
    }

    /**
     * Renders hot keywords into hot_search_item cells the same way, except that a null item leaves
     * whatever text a recycled cell already had.
     */
    class HotSearchAdapter extends BaseListAdapter<String> {
        HotSearchAdapter(List<String> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.hot_search_item, parent, false);
            }
            TextView tv = (TextView) findViewById(convertView, R.id.hot_item);
            String hot = getItem(position) != null ? getItem(position) : null;
            if (hot != null) {
                tv.setText(hot);
            }
            return convertView;
        }
    }

}
