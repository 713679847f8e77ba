/*
 * Loads one article with request 60 and shows it in a list header above a paged comment list, then
 * fetches comments with request 62; sending a comment uses 63 and the favourite toggle uses 61.
 * Every answer and failure returns through onResult keyed by action number, which also repairs the
 * session: error 2 leads to registration (19), errors 3 to 5 to login (21), and a successful login
 * loads the article again. commentTimeflag links consecutive comment pages, and loadingBar.status
 * both gates sending and chooses how failures are shown.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.adapter.CommentAdapter;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.CollectBean;
import com.android.sexycat.bean.CommentBean;
import com.android.sexycat.bean.InformationDetailBean;
import com.android.sexycat.bean.UserBean;
import com.android.sexycat.common.AppConfig;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.TimeFormatter;
import com.android.sexycat.util.UserSession;

import java.util.ArrayList;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

/**
 * One article with its comments, a comment input and the favourite button. It reads the
 * "articleid" intent extra.
 */
public class ArticleDetActivity extends BaseActivity {

    /**
     * Its status is also read by ArticleDetSendClickListener, which sends only after the article
     * has loaded.
     */
    LoadingBar loadingBar;
    /**
     * Sent with every request of this screen; getStringExtra gives null when the extra is missing.
     */
    String articleId;
    /**
     * Null until request 60 answers; case 61 and setFavoriteIcon read it, so they depend on the
     * article having loaded.
     */
    InformationDetailBean.RankData articleDetail;
    /** end_timeflag of the last comment page; the next page starts after it. */
    String commentTimeflag = "";
    /**
     * Package-visible so the send listener can read the text.
     */
    EditText inputEt;

    /**
     * Backing list of commentAdapter: it is cleared before a fresh first page and appended to for
     * later pages.
     */
    private ArrayList<CommentBean.CommentDetInfo> comments = new ArrayList<CommentBean.CommentDetInfo>();
    private CommentAdapter<CommentBean.CommentDetInfo> commentAdapter;
    private LoadMoreListViewContainer loadMoreContainer;
    private ImageView favoriteIv;
    private SexCatTextView titleTv;
    private SexCatTextView infoTv;
    private SexCatTextView commentNumTv;
    private WebView contentWv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_articledet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleId = getIntent().getStringExtra("articleid");
        // The requester must exist before loadArticle sends request 60 on the next line but one.
        apiRequester = new ApiRequester(this);
        initViews();
        loadArticle();
    }

    public void initViews() {
        // 96 by 96 is the size handed to SexCatApplication.setViewSize for the back and favourite
        // icons.
        findScaledView(R.id.activity_articledet_back_iv, 96, 96).setOnClickListener(new ArticleDetBackClickListener(this));
        favoriteIv = findScaledView(R.id.activity_articledet_favorite_iv, 96, 96);
        favoriteIv.setOnClickListener(new ArticleDetFavoriteClickListener(this));

        // Inflated without a parent and added as the list header, so the title, info line, comment
        // count and web content scroll together with the comments.
        View headView = getLayoutInflater().inflate(R.layout.head_articledet, null);
        titleTv = (SexCatTextView) headView.findViewById(R.id.head_articledet_title_tv);
        infoTv = (SexCatTextView) headView.findViewById(R.id.head_articledet_info_tv);
        commentNumTv = (SexCatTextView) headView.findViewById(R.id.head_articledet_commentnum_tv);
        contentWv = (WebView) headView.findViewById(R.id.head_articledet_content_wv);

        ListView listView = (ListView) findViewById(R.id.activity_articledet_comment_lv);
        // Added before setAdapter, which older Android versions require for header views.
        listView.addHeaderView(headView);
        commentAdapter = new CommentAdapter<CommentBean.CommentDetInfo>(this, comments);
        listView.setAdapter(commentAdapter);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new ArticleDetLoadMoreHandler(this));

        inputEt = (EditText) findViewById(R.id.activity_articledet_et);
        findViewById(R.id.activity_articledet_send_tv).setOnClickListener(new ArticleDetSendClickListener(this));

        loadingBar = (LoadingBar) findViewById(R.id.pb);
        // The reload listener runs loadArticle again, starting the whole sequence over.
        loadingBar.setReloadListener(new ArticleDetReloadListener(this));
    }

    public void loadArticle() {
        // The bar stays in the loading state until onResult sets SUCCESS, FAIL or NETWORK_ERR.
        loadingBar.setStatus(LoadingBar.Status.LOADING);
        Bundle bundle = new Bundle();
        bundle.putString("articleid", articleId);
        // Also called after a successful login, so a repaired session reloads the page.
        apiRequester.handleAction(60, bundle);
    }

    /**
     * An empty timeflag asks for the newest page.
     */
    public void requestComments(String timeflag) {
        Bundle bundle = new Bundle();
        bundle.putString("articleid", articleId);
        bundle.putString("timeflag", timeflag);
        // The answer comes back in case 62, which appends the page.
        apiRequester.handleAction(62, bundle);
    }

    @Override
    public <T> void onCallback(int code, T data) {

    }

    @Override
    public <T> void onResult(int action, T result) {
        switch (action) {
            case 60:// 详情
                // The action number alone decides the cast, so action 60 must always carry an
                // InformationDetailBean.
                articleDetail = ((InformationDetailBean) result).retdata;
                titleTv.setFullHalfText(articleDetail.title);
                infoTv.setFullHalfText(articleDetail.source + "  "
                        + TimeFormatter.formatDisplay(TimeFormatter.parseTime(articleDetail.createtime) + ""));
                commentNumTv.setFullHalfText("评论(" + articleDetail.commentnumber + ")");
                // AppConfig.htmlHead is put in front of the body before loading; the null base URL
                // means relative links are not resolved against any site.
                contentWv.loadDataWithBaseURL(null, AppConfig.htmlHead + articleDetail.content, "text/html", "utf-8", null);
                setFavoriteIcon();
                // SUCCESS is set before comments are requested, so any later failure shows as a
                // toast rather than replacing the page.
                loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                // A reload after login starts the comment list over from the newest page rather
                // than adding to old rows.
                comments.clear();
                requestComments("");
                break;
            case 61:// 收藏
                // The server's result decides the state: 1 means now saved, anything else means
                // removed, and the icon then follows issave.
                if (((CollectBean) result).getRetdata().getResult() == 1) {
                    articleDetail.issave = 1;
                    Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    articleDetail.issave = 0;
                    Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
                }
                setFavoriteIcon();
                break;
            case 62:// 评论列表
                addComments((CommentBean) result);
                break;
            case 63:// 评论
                // The answer is the newest page, which holds the new comment.
                inputEt.setText("");
                // Clearing first keeps rows already shown from appearing twice when the new first
                // page repeats them.
                comments.clear();
                addComments((CommentBean) result);
                // The count is taken from countnum in the answer, not counted locally.
                commentNumTv.setFullHalfText("评论(" + ((CommentBean) result).retdata.countnum + ")");
                Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                break;
            case 19:// 注册; error code 106 (already registered) also moves on to 21
                if (((UserBean) result).ret == 1 || ((UserBean) result).errorcode == 106) {
                    // dispatch starts action 21 without a Bundle; its answer returns to case 21.
                    apiRequester.dispatch(21);
                } else {
                    loadingBar.setStatus(LoadingBar.Status.FAIL);
                }
                break;
            case 21:// 登录; with the new token the page loads again
                if (((UserBean) result).ret == 1) {
                    // The nickname goes to prefs and the token and user id to UserSession before
                    // the retry, so the reload carries the new credentials.
                    PrefsUtil.putString("UserInformation", "name", ((UserBean) result).retdata.nickname);
                    UserSession.setAccessToken(((UserBean) result).retdata.accesstoken);
                    UserSession.setUserId(((UserBean) result).retdata.openid);
                    loadArticle();
                } else {
                    loadingBar.setStatus(LoadingBar.Status.FAIL);
                }
                break;
            case -1:
                // Error code 2 (no user) registers, 3 to 5 (token) log in again.
                if (((Bean) result).errorcode == 2) {
                    apiRequester.dispatch(19);
                    break;
                } else if (((Bean) result).errorcode >= 3 && ((Bean) result).errorcode <= 5) {
                    apiRequester.dispatch(21);
                    break;
                }
                // other error codes go on as a failure
            case -2:
                // Before the article shows, the loading bar reports the failure; afterwards a toast.
                if (loadingBar.status != LoadingBar.Status.SUCCESS) {
                    // A server error (-1) shows FAIL and a network error (-2) shows NETWORK_ERR.
                    loadingBar.setStatus(action == -1 ? LoadingBar.Status.FAIL : LoadingBar.Status.NETWORK_ERR);
                } else {
                    // Action -1 shows the server's msg; -2 shows the fixed network-error text.
                    Toast.makeText(this, action == -1 ? ((Bean) result).msg : getString(R.string.loadingbar_network_err),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void addComments(CommentBean commentBean) {
        // A page without a list still updates the timeflag and the footer.
        if (commentBean.retdata.list != null) {
            comments.addAll(commentBean.retdata.list);
        }
        // The next load-more sends this value as its timeflag, so each page continues where the
        // last one ended.
        commentTimeflag = String.valueOf(commentBean.retdata.end_timeflag);
        commentAdapter.notifyDataSetChanged();
        // The first argument reports an empty list and the second whether more pages exist; for
        // example, overnum 0 after a 20-row page turns off further loading.
        loadMoreContainer.loadMoreFinish(comments.size() == 0, commentBean.retdata.overnum > 0);
    }

    private void setFavoriteIcon() {
        // issave 1 shows the filled icon; any other value shows the empty one.
        favoriteIv.setBackgroundResource(articleDetail.issave == 1 ? R.drawable.include_goods_partone_collection_icon
                : R.drawable.include_goods_partone_collection_icon_no);
    }
}
