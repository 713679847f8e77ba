/*
 * Lets the user pick a tag for a topic group. It requests the group's tags using the groupid extra
 * and lays each one out as a tappable label in a FlowLayout. onCreate must create apiRequester
 * before requestTags sends the 102 request. onResult builds the labels and highlights the one
 * whose id equals the tagid extra, and each label carries its TopicTag and a
 * FilterTagClickListener.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.flowlayout.FlowLayout;
import com.android.sexycat.bean.GroupTagBean;
import com.android.sexycat.bean.TopicTag;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.view.LoadingBar;

public class TopicFilterActivity extends BaseActivity {

    /**
     * The highlighted label; it stays null when no tag id equals the tagid extra.
     */
    SexCatTextView selectedTagTv;
    FlowLayout flowLayout;

    private SexCatTextView titleTv;

    private LoadingBar loadingBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_filter;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public <T> void onCallback(int action, T data) {

    }

    /**
     * Sends the tag request for the group named by the groupid extra; the reply comes back to
     * onResult as action 102.
     */
    public void requestTags() {

        Bundle bundle = new Bundle();
        bundle.putString("groupid", getIntent().getStringExtra("groupid"));
        apiRequester.handleAction(102, bundle);
    }

    @Override
    public <T> void onResult(int action, T data) {
        switch (action) {
            case 102:

                // With no tag list, no labels are made, yet the loading bar still reports success.
                if (((GroupTagBean)data).retdata.taglist != null) {

                    // A catch-all tag with an empty id is put first, so an empty tagid extra
                    // highlights it; TopicDetActivity treats the name 全部 as no filter.
                    TopicTag tag = new TopicTag();
                    tag.id = "";
                    tag.name = "全部";

                    ((GroupTagBean)data).retdata.taglist.add(0, tag);
                    for (int i = 0; i < ((GroupTagBean)data).retdata.taglist.size(); i++) {

                        SexCatTextView tagTv = new SexCatTextView(this);

                        // A null tagid extra matches no tag, which leaves every label unselected.
                        if (((GroupTagBean)data).retdata.taglist.get(i).id
                                .equals(getIntent().getStringExtra("tagid"))) {
                            tagTv.setBackgroundResource(R.drawable.talk_label_selected);
                            tagTv.setTextColor(getResources().getColor(R.color.white_255));
                            this.selectedTagTv = tagTv;
                        } else {
                            tagTv.setBackgroundResource(R.drawable.btn_tag_default);
                            tagTv.setTextColor(getResources().getColor(R.color.black_0));
                        }

                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                                FlowLayout.FlowLayoutParams.WRAP_CONTENT, FlowLayout.FlowLayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 10, 10, 10);
                        tagTv.setPadding(20, 5, 20, 5);
                        tagTv.setLayoutParams(params);
                        tagTv.setTextSize(15);
                        tagTv.setGravity(Gravity.CENTER);

                        tagTv.setFullHalfText(getString(R.string.talk_filter_text,
                                ((GroupTagBean)data).retdata.taglist.get(i).name));
                        tagTv.setTag(((GroupTagBean)data).retdata.taglist.get(i));
                        // Each label is inserted at index i, so labels keep the list order with
                        // the catch-all first.
                        flowLayout.addView(tagTv, i);
                        tagTv.setOnClickListener(new FilterTagClickListener(this, tagTv));
                    }
                }

                loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                break;

            case -1:
                loadingBar.setStatus(LoadingBar.Status.FAIL);
                Log.v("报错: ", "Error");
                break;
            case -2:
                loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
                Log.v("NETWORKaa ", "Error");
                break;
        }
    }

    public void initViews() {

        findScaledView(R.id.activity_topic_filter_back_iv, 96, 96).setOnClickListener(new TopicFilterBackClickListener(this));
        titleTv = (SexCatTextView) findViewById(R.id.activity_topic_filter_title_tv);
        titleTv.setFullHalfText(getIntent().getStringExtra("title"));

        flowLayout = (FlowLayout) findViewById(R.id.activity_topic_filter_flowLayout);

        loadingBar = (LoadingBar) findViewById(R.id.pb);
        loadingBar.setReloadListener(new TopicFilterReloadListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // apiRequester is created here, before requestTags uses it.
        apiRequester = new ApiRequester(this);
        initViews();
        requestTags();
    }
}
