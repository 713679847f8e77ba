/*
 * Robolectric tests of the articles tab against the stub server. The helpers open the main screen
 * on the tab, find an article in the first list (paging on with simulated scrolls until it
 * appears), start its detail screen and read what a list shows by flattening every row's TextViews
 * into one '|'-separated string. The tests then check the detail and comment list, posting a
 * comment, the favourite toggle, lists reloading after a session error and the search screen.
 */
package com.android.sexycat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sexycat.activity.ArticleDetActivity;
import com.android.sexycat.activity.InfoSearchActivity;
import com.android.sexycat.activity.MainActivity;
import com.android.sexycat.bean.InfoDetInfo;
import com.android.sexycat.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Articles from the articles tab: detail with comments and favourite, and search (issue 8). */
public class ArticleTest extends AppTest {

    /** The main screen on its articles tab. */
    private static MainActivity articlesTab() throws Exception {
        MainActivity main = StartTest.launch();
        ((LinearLayout) main.findViewById(R.id.activity_main_foot_rl)).getChildAt(1).performClick();
        return main;
    }

    /** Taps the article's row in the first articles list (scrolling on to later pages) and opens the screen it starts. */
    private static ArticleDetActivity openArticle(String id) throws Exception {
        MainActivity main = articlesTab();
        final ListView list = (ListView) main.findViewById(R.id.fragment_lv_infoindex_lv);
        waitFor(() -> StartTest.rows(list) > 1);
        int at;
        // Each pass fakes a scroll to the last row and the end of scrolling, which makes the list
        // ask for its next page, then waits for the row count to grow. An id that never shows up
        // ends in waitFor's timeout.
        while ((at = position(list, id)) < 0) {
            final int rows = StartTest.rows(list);
            AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
            // Arguments are first visible row rows - 1, one visible row and rows in total, so the
            // last row counts as on screen.
            scroll.onScroll(list, rows - 1, 1, rows);
            scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            waitFor(() -> StartTest.rows(list) > rows);
        }
        // The adapter position is passed as both position and row id.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        final ArticleDetActivity article = Robolectric.buildActivity(ArticleDetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The comment count header "评论(" shows once the detail has loaded, so the screen is ready.
        waitFor(() -> shown(article, R.id.activity_articledet_comment_lv).contains("评论("));
        return article;
    }

    private static int position(ListView list, String id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows whose item is not an InfoDetInfo are passed over; only article items are
            // compared by id.
            if (list.getAdapter().getItem(i) instanceof InfoDetInfo && ((InfoDetInfo) list.getAdapter().getItem(i)).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** The texts of the list's rows (header included), one string. */
    private static String shown(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, header positions included, so the text
            // reflects the adapter's current data rather than what was laid out.
            texts(list.getAdapter().getView(i, null, list), sb);
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            // The '|' after each text keeps neighbouring texts from running together in contains
            // checks.
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void articleShowsContentAndComments() throws Exception {
        final ArticleDetActivity article = openArticle("1");
        // Comments can arrive after the header, so the test waits for one comment's text before
        // reading everything at once.
        waitFor(() -> shown(article, R.id.activity_articledet_comment_lv).contains("写得很好"));
        String shown = shown(article, R.id.activity_articledet_comment_lv);
        assertTrue(shown, shown.contains("宫颈癌预防那些事(第1篇)") && shown.contains("评论(3)") && shown.contains("涨知识了"));
        WebView content = (WebView) article.findViewById(R.id.head_articledet_content_wv);
        // The body goes into the WebView by loadDataWithBaseURL, and the shadow records the last
        // data passed.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("关于宫颈癌预防，这里是一段科普正文。"));
    }

    @Test
    public void postedCommentShows() throws Exception {
        final ArticleDetActivity article = openArticle("24");
        article.findViewById(R.id.activity_articledet_send_tv).performClick();
        // An empty comment is refused with this toast before any request is sent.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) article.findViewById(R.id.activity_articledet_et)).setText("我也来说两句");
        article.findViewById(R.id.activity_articledet_send_tv).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        String shown = shown(article, R.id.activity_articledet_comment_lv);
        // Article 24 has no comments in the stub data, so after one post the count reads 1 and the
        // new text is in the list.
        assertTrue(shown, shown.contains("我也来说两句") && shown.contains("评论(1)"));
    }

    @Test
    public void favouriteToggles() throws Exception {
        ArticleDetActivity article = openArticle("24");
        article.findViewById(R.id.activity_articledet_favorite_iv).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's state is read under its lock, as every access to server.state in these
        // tests is.
        synchronized (server) {
            assertEquals("24", server.state.articleFavs.get(0).id);
        }
        article.findViewById(R.id.activity_articledet_favorite_iv).performClick();
        // A second tap on the same icon removes the favourite, leaving the server's list empty.
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            assertTrue(server.state.articleFavs.isEmpty());
        }
    }

    /** Session errors on the lists' first pages: once the session is renewed, the page is asked for again. */
    @Test
    public void listsLoadAfterTheSessionIsRenewed() throws Exception {
        // The next three article-list requests answer with a session error, so the first pages
        // only load once the app has renewed its session and asked again.
        server.failNext("Article/typelist", 3);
        final MainActivity main = articlesTab();
        // The second list's fragment is created later than the first, so the test waits until it
        // exists and has a view.
        waitFor(() -> main.infoFragment.secondListFragment != null && main.infoFragment.secondListFragment.getView() != null);
        final ListView first = (ListView) main.infoFragment.firstListFragment.getView().findViewById(R.id.fragment_lv_infoindex_lv);
        View second = main.infoFragment.secondListFragment.getView();
        final ListView secondList = (ListView) second.findViewById(R.id.fragment_lv_infoindex_lv);
        waitFor(() -> StartTest.rows(first) > 1 && StartTest.rows(secondList) > 1);

        // the second list has only one page; a new article, and the token has expired before the pull
        synchronized (server) {
            State.Article a = new State.Article();
            a.id = "99";
            a.typeid = "2";
            a.title = "新发布的文章";
            a.source = "猫咪健康";
            a.imageurl = "201507/6/55a0000006001.jpg";
            a.content = "<p>新文章</p>";
            a.createtime = "2015-09-01 09:00:00";
            server.state.articles.add(a);
            // Changing the token on the server makes the one the app holds stale, so the pull
            // below first meets a session error.
            server.state.userByOpenid(UserSession.getUserId()).accesstoken = "70c00000000000000000000000000099";
        }
        ((PtrFrameLayout) second.findViewById(R.id.load_more_list_view_ptr_frame)).autoRefresh(true, 0);
        // The new article can only appear if the page was asked for again after the session was
        // renewed.
        waitFor(() -> position(secondList, "99") >= 0);
    }

    @Test
    public void searchListsMatchesAndOpensOne() throws Exception {
        MainActivity main = articlesTab();
        main.findViewById(R.id.include_main_information_search_iv).performClick();
        final InfoSearchActivity search = Robolectric.buildActivity(InfoSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final ViewGroup hotWords = (ViewGroup) search.findViewById(R.id.activity_search_hot_fl);
        // The hot words come from a request, so the search screen is ready once their chips
        // appear.
        waitFor(() -> hotWords.getChildCount() > 0);
        ((EditText) search.findViewById(R.id.activity_search_et)).setText("hpv疫苗");
        search.findViewById(R.id.activity_search_search_tv).performClick();
        final ListView list = (ListView) search.findViewById(R.id.activity_search_lv);
        // The query is lower case and the matching title upper case, so this match depends on
        // search ignoring case.
        waitFor(() -> shown(search, R.id.activity_search_lv).contains("HPV疫苗那些事(第2篇)"));
        assertFalse(shown(search, R.id.activity_search_lv).contains("宫颈癌预防那些事"));
        // Row 0 is the first match, which opens its detail through a started intent.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        final ArticleDetActivity article = Robolectric.buildActivity(ArticleDetActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        waitFor(() -> shown(article, R.id.activity_articledet_comment_lv).contains("HPV疫苗那些事"));
    }
}
