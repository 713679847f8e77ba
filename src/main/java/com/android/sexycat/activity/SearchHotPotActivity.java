package com.android.sexycat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.adapter.ClassificationDetailsAdapter;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.flowlayout.FlowLayout;
import com.android.sexycat.bean.BuyHotWordsBean;
import com.android.sexycat.bean.BuySearchListBean;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

/**
 * Product search: hot words (request 66) first, then the pages of products (request 69) for the
 * typed or tapped word.
 */
public class SearchHotPotActivity extends BaseActivity {

    private EditText searchEt;
    private View hotWordsLayout;
    private FlowLayout hotWordsFl;
    private LoadMoreListViewContainer loadMoreContainer;
    private LoadingBar loadingBar;
    private ClassificationDetailsAdapter adapter;
    private ArrayList<BuySearchListBean.DetInfo> results = new ArrayList<BuySearchListBean.DetInfo>();
    // null until the first search; type 0 = typed word, 1 = hot word
    private String searchWord;
    private int type;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchhotpot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequester = new ApiRequester(this);
        initViews();
        apiRequester.dispatch(66);
    }

    public void initViews() {
        findScaledView(R.id.activity_searchhotpot_back_iv, 96, 96).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        searchEt = (EditText) findViewById(R.id.activity_searchhotpot_et);
        findViewById(R.id.activity_searchhotpot_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                String word = searchEt.getText().toString().trim();
                if (TextUtils.isEmpty(word)) {
                    Toast.makeText(SearchHotPotActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    search(word, 0);
                }
            }
        });
        hotWordsLayout = findViewById(R.id.activity_searchhotpot_hot_ll);
        hotWordsFl = (FlowLayout) findViewById(R.id.activity_searchhotpot_hot_fl);

        ListView listView = (ListView) findViewById(R.id.activity_searchhotpot_lv);
        adapter = new ClassificationDetailsAdapter(this, results);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchHotPotActivity.this, GoodDetailsActivity.class);
                intent.putExtra("productid", results.get(position).id);
                startActivity(intent);
            }
        });
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                requestPage();
            }
        });

        loadingBar = (LoadingBar) findViewById(R.id.pb);
        loadingBar.setReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                loadingBar.setStatus(LoadingBar.Status.LOADING);
                // Repeats what failed: the hot words before any search, else the page.
                if (searchWord == null) {
                    apiRequester.dispatch(66);
                } else {
                    requestPage();
                }
            }
        });
    }

    public void search(String word, int type) {
        searchWord = word;
        this.type = type;
        page = 1;
        results.clear();
        adapter.notifyDataSetChanged();
        loadingBar.setStatus(LoadingBar.Status.LOADING);
        requestPage();
    }

    private void requestPage() {
        Bundle bundle = new Bundle();
        bundle.putString("searchword", searchWord);
        bundle.putString("page", String.valueOf(page));
        bundle.putInt("type", type);
        apiRequester.handleAction(69, bundle);
    }

    @Override
    public <T> void onCallback(int code, T data) {

    }

    @Override
    public <T> void onResult(int action, T result) {
        switch (action) {
            case 66:// 热搜
                BuyHotWordsBean hotWords = (BuyHotWordsBean) result;
                hotWordsFl.removeAllViews();
                if (hotWords.retdata.list != null) {
                    for (BuyHotWordsBean.HotWordsItem word : hotWords.retdata.list) {
                        final SexCatTextView wordTv = new SexCatTextView(this);
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                                FlowLayout.FlowLayoutParams.WRAP_CONTENT, FlowLayout.FlowLayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 10, 10, 10);
                        wordTv.setLayoutParams(params);
                        wordTv.setPadding(20, 5, 20, 5);
                        wordTv.setTextSize(15);
                        wordTv.setGravity(Gravity.CENTER);
                        wordTv.setBackgroundResource(R.drawable.btn_tag_default);
                        wordTv.setTextColor(getResources().getColor(R.color.black_0));
                        wordTv.setFullHalfText(word.name);
                        wordTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                searchEt.setText(wordTv.getText());
                                search(wordTv.getText().toString(), 1);
                            }
                        });
                        hotWordsFl.addView(wordTv);
                    }
                }
                loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                break;
            case 69:// 搜索结果
                BuySearchListBean search = (BuySearchListBean) result;
                if (search.retdata.list != null) {
                    results.addAll(search.retdata.list);
                }
                page++;
                adapter.notifyDataSetChanged();
                hotWordsLayout.setVisibility(View.GONE);
                loadMoreContainer.setVisibility(View.VISIBLE);
                loadMoreContainer.loadMoreFinish(results.isEmpty(), "1".equals(search.retdata.nextpage));
                if (results.isEmpty()) {
                    Toast.makeText(this, "没有找到相关商品", Toast.LENGTH_SHORT).show();
                }
                loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                break;
            case -1:
                loadingBar.setStatus(LoadingBar.Status.FAIL);
                break;
            case -2:
                loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
                break;
        }
    }
}
