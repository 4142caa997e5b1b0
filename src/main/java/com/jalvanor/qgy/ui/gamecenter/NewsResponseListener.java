/*
 * Handles every news-list answer for a NewsListFragment and writes the results straight into the
 * fragment's fields. A successful answer carries groups, each tagged with a category. Depending on
 * the fragment's requestType when the answer arrives, each group is either appended to the adapter
 * (546) or stored as that category's list and shown (any other value). Empty answers, error codes
 * and network errors all close the pull header and the load-more footer. The loading dialog is
 * dismissed on network errors and, through the finally block, on every path of handleResponse.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.NewsList;
import com.jalvanor.qgy.entity.NewsListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

import java.util.List;

class NewsResponseListener implements BaseRequest.ResponseListener {
    final NewsListFragment fragment;

    NewsResponseListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((NewsListEntity) response);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // On a network failure the dialog, the header and the footer are all closed, and
        // requestType is left as it was.
        DialogUtils.dismissDialog(fragment.mLoadingDialog);
        fragment.mPtrFrameLayout.refreshComplete();
        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
    }

    public void handleResponse(NewsListEntity data) {
        try {
            // Only code "1" counts as success, and a null data list is treated like an empty one.
            if ("1".equals(data.getCode())) {
                int size = data.getData() != null ? data.getData().size() : 0;
                if (size > 0) {
                    List<NewsList> newsLists = data.getData();
                    for (NewsList newsList : newsLists) {
                        // An empty entry stops handling at once. Remaining entries, the lastNewsId
                        // update and the requestType reset are skipped. A load-more request closes
                        // the footer as exhausted, any other resets it, the header is completed,
                        // and finally still dismisses the dialog.
                        if (newsList.getNewsList().size() == 0) {
                            finishEmpty();
                            return;
                        }
                        // 546 is a load-more: the group's items are appended to the adapter, and
                        // only the loaded flag is written to the fragment.
                        if (fragment.requestType == 546) {
                            // A group whose type matches none of the three changes nothing, but it
                            // still finishes the footer.
                            if ("KWZX".equals(newsList.getNewsType())) {
                                fragment.kwzxLoaded = true;
                                fragment.newsAdapter.appendNews(newsList.getNewsList());
                            } else if ("YXGL".equals(newsList.getNewsType())) {
                                fragment.yxglLoaded = true;
                                fragment.newsAdapter.appendNews(newsList.getNewsList());
                            } else if ("XJSJ".equals(newsList.getNewsType())) {
                                fragment.xjsjLoaded = true;
                                fragment.newsAdapter.appendNews(newsList.getNewsList());
                            }
                            fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                        } else {
                            // Otherwise the group's list becomes that category's stored list and
                            // replaces the adapter contents. With several groups in one answer,
                            // the adapter ends up showing the last matching one. Example: groups
                            // KWZX then YXGL leave YXGL's items on screen.
                            if ("KWZX".equals(newsList.getNewsType())) {
                                fragment.kwzxLoaded = true;
                                fragment.kwzxNews = newsList.getNewsList();
                                fragment.newsAdapter.setNews(fragment.kwzxNews);
                            } else if ("YXGL".equals(newsList.getNewsType())) {
                                fragment.yxglLoaded = true;
                                fragment.yxglNews = newsList.getNewsList();
                                fragment.newsAdapter.setNews(fragment.yxglNews);
                            } else if ("XJSJ".equals(newsList.getNewsType())) {
                                fragment.xjsjLoaded = true;
                                fragment.xjsjNews = newsList.getNewsList();
                                fragment.newsAdapter.setNews(fragment.xjsjNews);
                            }
                            fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                        // lastNewsId follows the fragment's current category, not the group's
                        // type. It is taken from whichever category is selected when the answer
                        // arrives, and a category with no stored list gives null.
                        if ("KWZX".equals(fragment.category)) {
                            fragment.lastNewsId = fragment.lastNewsIdOf(fragment.kwzxNews);
                        } else if ("YXGL".equals(fragment.category)) {
                            fragment.lastNewsId = fragment.lastNewsIdOf(fragment.yxglNews);
                        } else if ("XJSJ".equals(fragment.category)) {
                            fragment.lastNewsId = fragment.lastNewsIdOf(fragment.xjsjNews);
                        }
                    }
                    // Reset so that a later request that does not set requestType itself, such as
                    // requestCategory, is handled as a first page.
                    fragment.requestType = 547;
                    fragment.mPtrFrameLayout.refreshComplete();
                } else {
                    // A success with no groups is handled like an empty group.
                    finishEmpty();
                }
            } else {
                // Any code other than 1 shows the server message and closes the header and footer.
                AppCommonUtils.showToast(data.getMessage());
                fragment.mPtrFrameLayout.refreshComplete();
                fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
            }
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, and the finally block still dismisses the
            // dialog.
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(fragment.mLoadingDialog);
        }
    }

    /**
     * An empty answer: a load-more closes the footer as exhausted, any other request resets it,
     * and the header is completed.
     */
    private void finishEmpty() {
        if (fragment.requestType == 546) {
            fragment.mLoadMoreListViewContainer.loadMoreFinish(false, false);
        } else {
            fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
        fragment.mPtrFrameLayout.refreshComplete();
    }
}
