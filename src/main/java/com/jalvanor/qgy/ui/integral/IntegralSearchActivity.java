/*
 * Search entry page for the integral store. It requests hot keywords through IntegralHomeApi,
 * shows saved history from SearchHistoryDao, and opens IntegralSearchResultActivity with the text
 * in the search box. Tapping a hot word or a history row copies it into the box and opens the
 * results at once. The search button saves the query first and refreshes the history list in
 * place.
 */
package com.jalvanor.qgy.ui.integral;

import android.content.Context;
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
import com.jalvanor.qgy.db.SearchHistoryDao;
import com.jalvanor.qgy.service.api.IntegralHomeApi;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.widget.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntegralSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    GridView hotSearchGrid;
    private ListView historyList;
    private TextView cleanHistoryButton;
    LinearLayout historyLayout;
    private EditText searchEdit;

    /**
     * initData points historyWords at the DAO's list before building the adapter, so this field
     * and SearchHistoryAdapter share one list object.
     */
    SearchHistoryDao historyStore;
    /**
     * onItemClick reads this list using the grid position as the index.
     */
    List<String> hotWords = new ArrayList<String>();
    View historyView;
    List<String> historyWords = new ArrayList<String>();
    HotSearchAdapter hotSearchAdapter;
    SearchHistoryAdapter historyAdapter;
    private int selectedPosition = -1;
    private int pendingIndex = 0;

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_search);

        hotSearchGrid = (GridView) findViewById(R.id.hot_search_grid);
        historyList = (ListView) findViewById(R.id.history_list);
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
        loadHotWords();

        historyStore = new SearchHistoryDao(this);
        historyWords = historyStore.getSearchHistory();
        // An empty history at start hides both the section and history_view. refreshHistory shows
        // them again after a save.
        if (historyWords.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            historyView.setVisibility(View.GONE);
        }
        historyAdapter = new SearchHistoryAdapter(historyWords, this);
        historyList.setAdapter(historyAdapter);
    }

    private void loadHotWords() {
        IntegralHomeApi api = new IntegralHomeApi();
        api.querySearchKeywords(new SearchKeywordsCallback(IntegralSearchActivity.this));
    }

    @Override
    protected void setListener() {
        cleanHistoryButton.setOnClickListener(this);
        hotSearchGrid.setOnItemClickListener(this);
        historyList.setOnItemClickListener(this);
    }

    @Override
    protected void initBar() {
        hideMyActionBar();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One handler serves both lists, told apart by the parent's id, and the position indexes
        // hotWords or historyWords. The cursor is moved to the end of the text before the result
        // page opens.
        switch (parent.getId()) {
            case R.id.hot_search_grid:
                searchEdit.setText(hotWords.get(position));
                searchEdit.setSelection(searchEdit.getText().length());
                openResult();
                break;
            case R.id.history_list:
                searchEdit.setText(historyWords.get(position));
                searchEdit.setSelection(searchEdit.getText().length());
                openResult();
                break;
        }
    }

    /**
     * Passes the box text as it is, untrimmed.
     */
    private void openResult() {
        startActivity(IntegralSearchResultActivity.createIntent(IntegralSearchActivity.this, searchEdit.getText().toString()));
    }

    /**
     * removeAll with the list itself empties it, and it is then refilled from the DAO. Reusing the
     * same list object keeps the adapter's data current, and setting the adapter again makes the
     * list redraw. The section is shown unconditionally because this runs only after a save.
     */
    private void refreshHistory() {
        historyWords.removeAll(historyWords);
        historyWords.addAll(historyStore.getSearchHistory());
        historyList.setAdapter(historyAdapter);
        historyLayout.setVisibility(View.VISIBLE);
        historyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_text:
                finish();
                break;
            case R.id.clean_history:
                // Nothing is cleared here. The prompt receives a cancel listener and a confirm
                // listener, both built on this activity.
                showPromptDialog(getString(R.string.ts), getString(R.string.isok), getString(R.string.yes), getString(R.string.no), new SearchDialogCancelListener(IntegralSearchActivity.this), new SearchClearConfirmListener(IntegralSearchActivity.this));
                break;
            case R.id.bar_left_layout1:
                finish();
                break;
            case R.id.bar_right_layout1:
                // The check trims, but the untrimmed text is what gets saved and sent on; a
                // whitespace-only entry gets the empty-search toast. Saving comes before
                // refreshHistory so the new entry appears in the re-read list.
                if (searchEdit.getText().toString().trim().length() > 0) {
                    historyStore.saveSearch(searchEdit.getText().toString());
                    refreshHistory();
                    openResult();
                } else {
                    showToast(getString(R.string.search_text_empty), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    class HotSearchAdapter extends BaseListAdapter<String> {
        public HotSearchAdapter(List<String> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.hot_search_item, parent, false);
            }
            TextView hotWord = (TextView) findHolderView(convertView, R.id.hot_item);
            // A null word skips setText, so a recycled cell keeps its old text.
            String entity = getItem(position) == null ? null : getItem(position);
            if (entity != null) {
                hotWord.setText(entity);
            }
            return convertView;
        }
    }

    class SearchHistoryAdapter extends BaseListAdapter<String> {
        public SearchHistoryAdapter(List<String> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.search_history_item, parent, false);
            }
            TextView history = (TextView) findHolderView(convertView, R.id.history_item);
            // Unlike the hot-word cell, the text is set even when the entry is null.
            String entity = getItem(position) == null ? null : getItem(position);
            history.setText(entity);
            return convertView;
        }
    }
}
