package com.android.sexycat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sexycat.activity.ArticleDetActivity;
import com.android.sexycat.activity.InfoSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Articles: detail with comments and favourite, and search (issue 8). */
public class ArticleTest extends AppTest {

    private ArticleDetActivity openArticle(String id) throws Exception {
        Intent intent = new Intent().putExtra("articleid", id);
        final ArticleDetActivity activity = Robolectric.buildActivity(ArticleDetActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(activity, R.id.activity_articledet_comment_lv).contains("写得很好");
            }
        });
        return activity;
    }

    /** The texts of the list's rows (header included), one string. */
    private static String rows(android.app.Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), sb);
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static void toast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void articleShowsContentAndComments() throws Exception {
        ArticleDetActivity activity = openArticle("1");
        String shown = rows(activity, R.id.activity_articledet_comment_lv);
        assertTrue(shown, shown.contains("宫颈癌预防那些事（第1篇）") && shown.contains("涨知识了"));
        WebView content = (WebView) activity.findViewById(R.id.head_articledet_content_wv);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("关于宫颈癌预防，这里是一段科普正文。"));
    }

    @Test
    public void postedCommentShows() throws Exception {
        final ArticleDetActivity activity = openArticle("1");
        activity.findViewById(R.id.activity_articledet_send_tv).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.activity_articledet_et)).setText("我也来说两句");
        activity.findViewById(R.id.activity_articledet_send_tv).performClick();
        toast("评论成功");
        assertTrue(rows(activity, R.id.activity_articledet_comment_lv).contains("我也来说两句"));
        synchronized (server) {
            assertEquals(4, server.state.articleComments.size());
        }
    }

    @Test
    public void favouriteToggles() throws Exception {
        ArticleDetActivity activity = openArticle("2");
        activity.findViewById(R.id.activity_articledet_favorite_iv).performClick();
        toast("收藏成功");
        synchronized (server) {
            assertEquals(1, server.state.articleFavs.size());
        }
        activity.findViewById(R.id.activity_articledet_favorite_iv).performClick();
        toast("取消收藏");
        synchronized (server) {
            assertEquals(0, server.state.articleFavs.size());
        }
    }

    @Test
    public void searchListsMatchesAndOpensOne() throws Exception {
        final InfoSearchActivity activity = Robolectric.buildActivity(InfoSearchActivity.class).setup().get();
        final ViewGroup hotWords = (ViewGroup) activity.findViewById(R.id.activity_infosearch_hot_fl);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hotWords.getChildCount() > 0;
            }
        });
        ((EditText) activity.findViewById(R.id.activity_infosearch_et)).setText("hpv疫苗");
        activity.findViewById(R.id.activity_infosearch_search_tv).performClick();
        final ListView list = (ListView) activity.findViewById(R.id.activity_infosearch_lv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        String shown = rows(activity, R.id.activity_infosearch_lv);
        assertTrue(shown, shown.contains("HPV疫苗那些事（第2篇）") && !shown.contains("宫颈癌预防那些事"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetActivity.class.getName(), next.getComponent().getClassName());
        final ArticleDetActivity article = Robolectric.buildActivity(ArticleDetActivity.class, next).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(article, R.id.activity_articledet_comment_lv).contains("HPV疫苗那些事");
            }
        });
    }
}
