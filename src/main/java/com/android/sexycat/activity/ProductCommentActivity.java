/*
 * Pages a product's comments into a load-more list and posts new ones. requestComments sends
 * productid with the current timeflag. onResult appends the answer for 71, and for 72 replaces the
 * whole list with the returned newest page. addComments then moves timeflag on and tells the
 * load-more container whether more pages exist. The loading bar reports failures only until the
 * first page has loaded.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.adapter.CommentAdapter;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.CommentBean;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

/**
 * A product's comments (request 71, paged by timeflag, newest first) with an input that posts a
 * comment (request 72). Opened by GoodDetailsActivity with the extra productid.
 */
public class ProductCommentActivity extends BaseActivity {

    private String productId;
    /** end_timeflag of the last page; the next page starts after it. An empty one asks for the newest page. */
    private String timeflag = "";
    /**
     * The backing list shared with the adapter; it is only ever appended to or cleared, never
     * replaced, so the adapter keeps seeing the same object.
     */
    private ArrayList<CommentBean.CommentDetInfo> comments = new ArrayList<CommentBean.CommentDetInfo>();
    private CommentAdapter<CommentBean.CommentDetInfo> adapter;
    private LoadMoreListViewContainer loadMoreContainer;
    private LoadingBar loadingBar;
    private EditText inputEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_productcomment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productId = getIntent().getStringExtra("productid");
        // Answers arrive in onResult with the action code, or with -1 or -2 when a request fails.
        apiRequester = new ApiRequester(this);
        findScaledView(R.id.activity_productcomment_back_iv, 96, 96).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        adapter = new CommentAdapter<CommentBean.CommentDetInfo>(this, comments);
        ((ListView) findViewById(R.id.activity_productcomment_lv)).setAdapter(adapter);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();
        // Each scroll to the end asks for the page after timeflag; addComments advances timeflag
        // when that page arrives.
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                requestComments();
            }
        });
        loadingBar = (LoadingBar) findViewById(R.id.pb);
        loadingBar.setReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Shows LOADING again before the retry, which repeats the request with the
                // unchanged timeflag.
                loadingBar.setStatus(LoadingBar.Status.LOADING);
                requestComments();
            }
        });
        inputEt = (EditText) findViewById(R.id.activity_productcomment_et);
        findViewById(R.id.activity_productcomment_send_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Trimmed, so input of only spaces counts as empty and is refused below.
                String content = inputEt.getText().toString().trim();
                // Blank comments are not sent.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(ProductCommentActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("productid", productId);
                bundle.putString("content", content);
                apiRequester.handleAction(72, bundle);
            }
        });
        // The first request goes out with the empty timeflag, so it fetches the newest page.
        requestComments();
    }

    /**
     * Has no state of its own: the same call serves the first load, load-more and retry, with
     * timeflag alone deciding which page comes back.
     */
    private void requestComments() {
        Bundle bundle = new Bundle();
        bundle.putString("productid", productId);
        bundle.putString("timeflag", timeflag);
        apiRequester.handleAction(71, bundle);
    }

    @Override
    public <T> void onCallback(int code, T data) {

    }

    @Override
    public <T> void onResult(int action, T result) {
        switch (action) {
            case 71:// 评论列表
                addComments((CommentBean) result);
                break;
            case 72:// 评论; the answer is the newest page, which holds the new comment
                inputEt.setText("");
                // Cleared because the answer is the newest page again; appending it would show the
                // older comments twice.
                comments.clear();
                addComments((CommentBean) result);
                Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                break;
            case -1:
            case -2:
                // Before the first page shows, the loading bar reports the failure; afterwards a toast.
                if (loadingBar.status != LoadingBar.Status.SUCCESS) {
                    // -1 maps to FAIL and -2 to NETWORK_ERR, which the bar shows with its reload
                    // control.
                    loadingBar.setStatus(action == -1 ? LoadingBar.Status.FAIL : LoadingBar.Status.NETWORK_ERR);
                } else {
                    Toast.makeText(this, ((Bean) result).msg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void addComments(CommentBean commentBean) {
        // A page without a list still moves timeflag on and closes the load-more state below.
        if (commentBean.retdata.list != null) {
            comments.addAll(commentBean.retdata.list);
        }
        // The next request starts from here; a page ending at timeflag 1500 makes the next request
        // send "1500".
        timeflag = String.valueOf(commentBean.retdata.end_timeflag);
        adapter.notifyDataSetChanged();
        // The first argument says whether the list is empty, and the second whether overnum
        // reports comments after this page; overnum 0 stops further loading.
        loadMoreContainer.loadMoreFinish(comments.size() == 0, commentBean.retdata.overnum > 0);
        // Once SUCCESS is set, later -1 and -2 answers show a toast instead of replacing the list
        // with the error state.
        loadingBar.setStatus(LoadingBar.Status.SUCCESS);
    }
}
