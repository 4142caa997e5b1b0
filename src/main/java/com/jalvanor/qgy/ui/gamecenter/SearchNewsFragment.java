/*
 * Shows news search results for the search text of the host SearchResultActivity, with
 * pull-to-refresh and a load-more footer, following the same layout as SearchActivityFragment.
 * onCreateView inflates the layout once; initView finds the views and calls initPtr, which
 * installs NewsRefreshHandler and SearchNewsLoadMoreHandler; initData requests the current pageNum
 * with code 547. Refresh and load-more tasks set pageNum and call loadData, and the
 * SearchNewsResponseListener created there handles each reply. newsList, newsAdapter, pageNum and
 * the widgets are package-visible so these helpers can use them directly.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.SearchGameResultEntity;
import com.jalvanor.qgy.entity.SearchNewsResultEntity;
import com.jalvanor.qgy.service.api.SearchApi;
import com.jalvanor.qgy.ui.news.NewsDetailActivity;
import com.jalvanor.qgy.ui.search.SearchResultActivity;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.qgy.widget.loadmore.LoadMoreListViewContainer;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索资讯Fragment
 */
public class SearchNewsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Cached so a recreated view reuses the same layout and loaded rows.
     */
    private View mView;
    /**
     * News list; NewsRefreshHandler checks its scroll position, and it is the only list whose
     * clicks open details.
     */
    ListView mListView;
    private ListView otherListView;
    private LinearLayout mEmptyLayout;
    private TextView emptyDescText;
    NewsAdapter newsAdapter;
    private LinearLayout mParentLayout;
    /**
     * Footer container, looked up here in initView and again in initPtr.
     */
    LoadMoreListViewContainer mLoadMoreListViewContainer;
    PtrClassicFrameLayout mPtrFrameLayout;
    private TextView titleText;
    private TextView otherTitleText;
    /**
     * Source of onItemClick positions; NewsLoadMoreTask asks for another page only while it is
     * non-empty.
     */
    List<SearchNewsResultEntity.DataBean.NewsListBean> newsList = new ArrayList<>();

    public SearchNewsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup and the first request happen only once. Later calls detach the cached view from
        // its previous parent before returning it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_search, container, false);
            initView();
            initData();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    private void initView() {
        mParentLayout = (LinearLayout) mView.findViewById(R.id.search_parent_layout);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) mView.findViewById(R.id.load_more_list_view_container);
        mListView = (ListView) mView.findViewById(R.id.my_city_list);
        otherListView = (ListView) mView.findViewById(R.id.other_city_list);
        mEmptyLayout = (LinearLayout) mView.findViewById(R.id.empty_view);
        emptyDescText = (TextView) mView.findViewById(R.id.empty_desc_text);
        titleText = (TextView) mView.findViewById(R.id.this_text);
        otherTitleText = (TextView) mView.findViewById(R.id.other_text);

        titleText.requestFocus();
        titleText.setFocusableInTouchMode(true);
        titleText.setFocusable(true);
        // Both lists report to onItemClick, but it acts only for my_city_list.
        mListView.setOnItemClickListener(this);
        otherListView.setOnItemClickListener(this);
        initPtr();

    }

    private void initData() {
        // Only the first title is set here, using the other_game_count string.
        titleText.setText(R.string.other_game_count);
        // pageNum is still 1 when the view is first built, and code 547 makes the reply count as a
        // first page.
        loadData(pageNum, 547);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 下拉刷新加载更多
     */
    private void initPtr() {
        mPtrFrameLayout = (PtrClassicFrameLayout) mView.findViewById(R.id.ptr_frame);
        mPtrFrameLayout.setLoadingMinTime(0);
        mPtrFrameLayout.setResistance(2.5f);
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new NewsRefreshHandler(this));

        mLoadMoreListViewContainer = (LoadMoreListViewContainer) mView.findViewById(R.id.load_more_list_view_container);
        // Unlike SearchActivityFragment, this setup turns on the default footer and shows its
        // loading state for the first page as well.
        mLoadMoreListViewContainer.useDefaultFooter();
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
        // Load-more callbacks go to SearchNewsLoadMoreHandler, through which NewsLoadMoreTask
        // reaches this fragment.
        mLoadMoreListViewContainer.setLoadMoreHandler(new SearchNewsLoadMoreHandler(this));
    }


    /**
     * Page most recently requested: NewsRefreshTask resets it to 1, and NewsLoadMoreTask raises it
     * before each next-page request, e.g. 1 to 2.
     */
    int pageNum = 1;

    // requestCode 547 loads the first page, 546 appends the next page
    final void loadData(int pageIndex, int requestCode) {
        // Requires attachment to a SearchResultActivity, because the host is cast to read the
        // search text. SearchNewsResponseListener branches on requestCode.
        SearchApi searchApi = new SearchApi();
        // Each call builds a new API object and listener, so each reply is paired with the code of
        // the call that made it.
        searchApi.searchNews(pageIndex, ((SearchResultActivity) getActivity()).getSearchName(), new SearchNewsResponseListener(this, requestCode));
    }

    final void showEmptyView() {
        // Clears every child of mParentLayout, so afterwards only the empty view remains in it.
        mParentLayout.removeAllViews();
        // Inflated with no parent, so the params below make it fill the holder.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.search_empty_view, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The browse link closes the host activity with RESULT_OK through NewsEmptyClickListener.
        view.findViewById(R.id.casually_browse_tv).setOnClickListener(new NewsEmptyClickListener(this));
        mParentLayout.addView(view);
    }

    /**
     * 显示列表暂无数据信息
     */
    private void showEmptyMessage() {
        // Keeps the layout and switches to its built-in empty block with the empty_game text,
        // instead of replacing the layout.
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        emptyDescText.setText(R.string.empty_game);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click from any list id other than my_city_list falls through to the default case and
        // does nothing.
        switch (parent.getId()) {
            case R.id.my_city_list:
                Intent musicIntent = new Intent(getActivity(), NewsDetailActivity.class);
                // The position indexes newsList directly, and the id is passed under the key
                // news_id.
                musicIntent.putExtra("news_id", newsList.get(position).getNewsId());
                startActivity(musicIntent);
                break;
            default:
                break;
        }

    }

    /**
     * Binds game rows: the small image, the name, the description and a styled download count.
     */
    private class GameAdapter extends BaseListAdapter<SearchGameResultEntity.DataBean.GameListBean> {
        public GameAdapter(List<SearchGameResultEntity.DataBean.GameListBean> myData, Context context) {
            super(myData, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.search_game_result_item, parent, false);
            }
            ImageView logo = getViewById(convertView, R.id.imageView);
            TextView title = getViewById(convertView, R.id.search_title);
            TextView nickName = getViewById(convertView, R.id.search_title);
            TextView num = getViewById(convertView, R.id.speak_count);
            TextView time = getViewById(convertView, R.id.desc_text);
            SearchGameResultEntity.DataBean.GameListBean game = null;
            // A null item leaves the recycled row showing its previous content.
            if (getItem(position) != null) {
                game = this.getItem(position);
            }

            if (game != null) {
                ImageLoader.getInstance().displayImage(game.getSmallImgUrl(), logo);
                title.setText(game.getGameName());
                nickName.setText(game.getGameDesc());
                num.setVisibility(View.INVISIBLE);
                // The text is the xz string, then the download count, then the c string.
                SpannableString span = new SpannableString(SearchNewsFragment.this.getString(R.string.xz) + game.getDownloadNum() + SearchNewsFragment.this.getString(R.string.c));
                // The style covers index 3 up to length minus one. This lines up with the count
                // when the prefix is three characters and the suffix one: a count of 120 gives
                // seven characters, and indices 3 to 5 hold 120.
                span.setSpan(new TextAppearanceSpan(SearchNewsFragment.this.getActivity(), R.style.other_red_text_style), 3, span.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                time.setText(span, TextView.BufferType.SPANNABLE);

            }
            return convertView;
        }
    }

    /**
     * Binds one news item per row: image, title and release time, with the body removed and the
     * count left invisible.
     */
    class NewsAdapter extends BaseListAdapter<SearchNewsResultEntity.DataBean.NewsListBean> {
        public NewsAdapter(List<SearchNewsResultEntity.DataBean.NewsListBean> myData, Context context) {
            super(myData, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.search_game_result_item, parent, false);
            }
            ImageView logo = getViewById(convertView, R.id.imageView);
            TextView title = getViewById(convertView, R.id.search_title);
            TextView nickName = getViewById(convertView, R.id.search_body);
            TextView num = getViewById(convertView, R.id.speak_count);
            TextView time = getViewById(convertView, R.id.desc_text);
            SearchNewsResultEntity.DataBean.NewsListBean news = null;
            // For a null item nothing is bound, so a recycled row keeps its old text and image.
            if (getItem(position) != null) {
                news = this.getItem(position);
            }

            if (news != null) {
                ImageLoader.getInstance().displayImage(news.getNewsImageUrl(), logo);
                title.setText(news.getNewsTitle());
                nickName.setVisibility(View.GONE);
                num.setVisibility(View.INVISIBLE);
                time.setText(news.getNewsReleaseTime());
            }
            return convertView;
        }
    }

}
