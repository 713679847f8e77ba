/*
 * Passes GoodDetailsActivity's productId to ProductCommentActivity as the productid extra and
 * starts it, after recording the click for tracing.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the product's comments.
 */
class CommentClickListener implements View.OnClickListener {

	final GoodDetailsActivity activity;

	CommentClickListener(GoodDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(activity, ProductCommentActivity.class);
		intent.putExtra("productid", activity.productId);
		activity.startActivity(intent);
	}
}
