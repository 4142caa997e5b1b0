/*
 * Robolectric tests that walk the news and game-strategy screens against the test backend. The
 * first test opens an article from the KWZX news list, checks its view counter and loaded content,
 * then posts a comment and finds it on the comment list and in the server's count. The second taps
 * the list's load-more footer while the network is down. The third reaches a strategy article from
 * a game's detail page. Fixed waits let the screens' asynchronous loads finish before each
 * assertion.
 */
package com.jalvanor.qgy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Screens;
import com.jalvanor.qgy.ui.game.GameDetailActivity;
import com.jalvanor.qgy.ui.game.GameStrategyDetailActivity;
import com.jalvanor.qgy.ui.game.GameStrategyListActivity;
import com.jalvanor.qgy.ui.news.NewsActivity;
import com.jalvanor.qgy.ui.news.NewsCommentListActivity;
import com.jalvanor.qgy.ui.news.NewsDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** Home "快讯 more" → news list → article → comment; a game's strategies from its detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void readANewsItemAndComment() throws Exception {
        Member.signIn();
        // The view count is read from the server before the article opens, so the later check
        // expects exactly one more: 5 before must show "6人浏览".
        int viewsBefore = Member.ask("query_news", "newsId", "N1").getAsJsonObject("data").get("newsViews").getAsInt();
        // HomeFragment: bundle "newsType" = "KWZX" → NewsActivity
        Intent intent = Member.intent(NewsActivity.class);
        intent.putExtra("newsType", "KWZX");
        AppHost host = Member.open(intent);
        // The news row is tapped by its title text, and host.idle() comes before the current
        // activity is checked.
        Screens.tapText(host.current().getWindow().getDecorView(), "暑期电玩嘉年华开幕");
        host.idle();
        assertTrue(host.current() instanceof NewsDetailActivity);
        host.waitMillis(800);
        assertEquals((viewsBefore + 1) + "人浏览", ((TextView) host.find("id/news_activities_detail_visits_tv")).getText().toString());
        // The content WebView must load the article's h5/news/N1.html, and fetching that same URL
        // must return the expected phrase.
        assertTrue(Member.loaded(host, "id/news_activities_detail_content_wv").endsWith("h5/news/N1.html"));
        assertTrue(Member.fetch(Member.loaded(host, "id/news_activities_detail_content_wv")).contains("会员到店可领取游戏币"));

        // A comment is typed and sent, then the count text opens the comment list, where the
        // comment must appear.
        host.type("id/input_edit", "已经去过了，很好玩");
        host.tap("id/send_text");
        host.waitMillis(800);
        host.tap("id/count_text");
        assertTrue(host.current() instanceof NewsCommentListActivity);
        host.waitMillis(800);
        assertTrue(Screens.texts(host.find("id/comment_list")).contains("已经去过了，很好玩"));
        // The server is queried again; expecting a commentSize of exactly 1 relies on N1 having no
        // comments before this test.
        JsonObject n1 = Member.ask("query_news", "newsId", "N1").getAsJsonObject("data");
        assertEquals(1, n1.get("commentSize").getAsInt());
    }

    /** Offline, the member taps "load more" under the news list; once it fails, the footer can be tapped again. */
    @Test
    public void loadMoreOfflineCanBeTappedAgain() {
        Member.signIn();
        AppHost host = Member.open(Member.intent(NewsActivity.class).putExtra("newsType", "KWZX"));
        // The network is switched to a disconnected Wi-Fi state only after the list has opened, so
        // just the load-more request meets no connection.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        host.tap("点击加载更多");
        host.waitMillis(800);
        List<String> shown = Screens.texts(host.current().getWindow().getDecorView());
        // After the failed load, the footer must show the tap prompt again rather than the loading
        // text, which means it can be tapped again.
        assertTrue(shown.toString(), shown.contains("点击加载更多") && !shown.contains("加载中…"));
    }

    @Test
    public void readAGamesStrategy() {
        Member.signIn();
        // MyGameItemClickListener / GameItemClickListener: bundle "gameId" → GameDetailActivity
        Intent intent = Member.intent(GameDetailActivity.class);
        intent.putExtra("gameId", "GM1");
        AppHost host = Member.open(intent);
        // The game's detail page must already show a strategy count of "1" before any navigation.
        assertEquals("1", ((TextView) host.find("id/game_strategy_num_tv")).getText().toString());
        host.tap("id/game_strategy_layout");
        assertTrue(host.current() instanceof GameStrategyListActivity);
        host.waitMillis(800);
        // The strategy row is chosen by its title text in the list view, not by its position.
        Screens.tapItem((AdapterView<?>) host.find("id/game_strategy_xlistview"), "赛车游戏通关技巧");
        host.idle();
        assertTrue(host.current() instanceof GameStrategyDetailActivity);
        host.waitMillis(800);
        // The detail screen's title must match the tapped row, which shows the right article
        // opened.
        assertEquals("赛车游戏通关技巧", ((TextView) host.find("id/news_activities_detail_title_tv")).getText().toString());
    }
}
