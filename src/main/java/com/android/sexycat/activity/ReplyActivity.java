/*
 * Shows one comment's text above a list of its replies and posts new replies through request 81.
 * The comment comes as a serializable extra, and only its text parts are shown. Replies become
 * plain "nickname：content" strings in rows, which back a stock ArrayAdapter. requestReplies (80)
 * always asks for the page after a timeflag. endFlag remembers the last loaded reply, so both
 * load-more and the refresh after posting continue from it.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.ForumBean;
import com.android.sexycat.bean.ReplyBean;
import com.android.sexycat.bean.TalkCommentBean;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.util.TimeFormatter;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

/*
* 评论回复页: the replies of one comment (extra "comment"), oldest first, and a box to add one.
*/
public class ReplyActivity extends BaseActivity {

    TalkCommentBean.TalkCommentDetInfo comment;
    ArrayList<String> rows = new ArrayList<String>();
    ArrayAdapter<String> adapter;
    EditText inputEt;
    LoadMoreListViewContainer loadMoreContainer;
    /** timeflag of the last reply shown; the next page starts after it. */
    String endFlag;

    Handler handler = new Handler(new ReplyMessageHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequester = new ApiRequester(this);
        // Must be present: the lines below read its fields at once.
        comment = (TalkCommentBean.TalkCommentDetInfo) getIntent().getSerializableExtra("comment");

        String text = comment.nickname + "：";
        if (comment.content != null) {
            // Only parts of type "text" are joined. A comment with the text part "hi" plus a part
            // of another type shows as "nickname：hi".
            for (int i = 0; i < comment.content.size(); i++) {
                if ("text".equals(comment.content.get(i).type)) {
                    text += comment.content.get(i).value;
                }
            }
        }
        ((SexCatTextView) findViewById(R.id.activity_reply_comment_tv)).setFullHalfText(text);
        findScaledView(R.id.activity_reply_back_iv, 96, 96).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.activity_reply_lv)).setAdapter(adapter);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // Continues after endFlag, which only non-empty pages set, so an empty page does
                // not lose the position.
                requestReplies(endFlag);
            }
        });

        inputEt = (EditText) findViewById(R.id.activity_reply_et);
        findViewById(R.id.activity_reply_send_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputEt.getText().toString().trim();
                // Trimmed first, so a reply of only spaces is refused.
                if (content.length() == 0) {
                    Toast.makeText(ReplyActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("commentid", comment.id);
                bundle.putString("content", content);
                apiRequester.handleAction(81, bundle);
            }
        });

        // The first page starts from the current time, formatted as a timeflag.
        requestReplies(TimeFormatter.formatTimeFlag(System.currentTimeMillis()));
    }

    /**
     * 请求回复列表 (action 80), the page after the reply with the given timeflag.
     */
    void requestReplies(String timeflag) {
        Bundle bundle = new Bundle();
        bundle.putString("commentid", comment.id);
        bundle.putString("timeflag", timeflag);
        apiRequester.handleAction(80, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    public <T> void onCallback(int code, T data) {
    }

    @Override
    public <T> void onResult(int action, T result) {
        switch (action) {
            case 80:
                ReplyBean.ReplyInfo info = ((ReplyBean) result).retdata;
                if (info.list != null) {
                    for (ForumBean reply : info.list) {
                        rows.add(reply.nickname + "：" + reply.content);
                    }
                    // Only a page with replies moves endFlag; an empty one leaves it, so the next
                    // request asks again from the same point.
                    if (info.list.size() > 0) {
                        endFlag = info.end_timeflag;
                    }
                }
                adapter.notifyDataSetChanged();
                // Reports an empty list when rows is still empty, and further pages while overnum
                // is above zero.
                loadMoreContainer.loadMoreFinish(rows.size() == 0, info.overnum > 0);
                break;
            case 81:
                inputEt.setText("");
                Toast.makeText(this, "回复成功", Toast.LENGTH_SHORT).show();
                // The new reply is the one after the last shown.
                requestReplies(endFlag == null ? "0" : endFlag);
                break;
            case -1:
            case -2:
                // Both failure codes only toast the server message; this screen has no loading
                // bar.
                Toast.makeText(this, ((Bean) result).msg, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
