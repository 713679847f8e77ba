/*
 * Opens the detail screen for a tapped row of RelationActivity, choosing the target by saveType:
 * articles for 2, products for 1, and TopicAndCommentActivity for 3 to 6, then starts it for a
 * result with request code 0.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.sexycat.bean.InfoDetInfo;
import com.android.sexycat.bean.ProductInfo;

class RelationItemClickListener implements AdapterView.OnItemClickListener {
  final RelationActivity activity;

  RelationItemClickListener(RelationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position,
      long id) {
    // Types 1 and 2 read the row from the adapter. Types 3 to 6 index topics or browsedTopics
    // directly, so those lists must follow the adapter order.
    switch (this.activity.saveType) {
    case 2:
      // The row is cast to InfoDetInfo, so in this mode the adapter must hold InfoDetInfo items.
      this.activity.intent = new Intent(this.activity, ArticleDetActivity.class);
      InfoDetInfo article = (InfoDetInfo) parent
          .getItemAtPosition(position);
      this.activity.intent.putExtra("articleid", article.id);
      break;
    case 1:
      // Product mode reads ProductInfo rows the same way and sends the product id as productid.
      this.activity.intent = new Intent(this.activity, GoodDetailsActivity.class);
      ProductInfo product = (ProductInfo) parent
          .getItemAtPosition(position);
      this.activity.intent.putExtra("productid", product.id);
      break;
    case 3:
    case 4:
    case 5:
      this.activity.intent = new Intent(this.activity, TopicAndCommentActivity.class);
      this.activity.intent.putExtra("pushid",
          this.activity.topics.get(position).id);
      break;
    case 6:
      // Type 6 reads browsedTopics instead of topics.
      this.activity.intent = new Intent(this.activity, TopicAndCommentActivity.class);
      this.activity.intent.putExtra("pushid",
          this.activity.browsedTopics.get(position).id);
      break;
    default:
      break;
    }
    // For a saveType outside 1 to 6 no new intent is built, so whatever the activity's intent
    // field held before is started.
    this.activity.startActivityForResult(this.activity.intent, 0);
  }
}
