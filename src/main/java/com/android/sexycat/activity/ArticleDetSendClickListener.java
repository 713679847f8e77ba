/*
 * Sends the typed comment as request 63 with the article id; ArticleDetActivity handles the answer
 * by clearing the input and reloading the first comment page.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.sexycat.submit_order.view.LoadingBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ArticleDetSendClickListener implements View.OnClickListener {
    final ArticleDetActivity activity;

    ArticleDetSendClickListener(ArticleDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Taps are ignored while the article is loading or after it failed, because the send needs
        // a loaded article.
        if (activity.loadingBar.status != LoadingBar.Status.SUCCESS) {
            return;
        }
        // trim makes input of only spaces, such as "   ", count as empty.
        String content = activity.inputEt.getText().toString().trim();
        // Blank comments are not sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("articleid", activity.articleId);
        bundle.putString("content", content);
        activity.apiRequester.handleAction(63, bundle);
    }
}
