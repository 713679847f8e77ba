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
import com.android.sexycat.adapter.InfoSearchAdapter;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.flowlayout.FlowLayout;
import com.android.sexycat.bean.InfoDetInfo;
import com.android.sexycat.bean.InformationHotWordsBean;
import com.android.sexycat.bean.InformationSearchBean;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

/**
 * Article search: hot words first, then the pages of results for the typed or tapped word.
 */
public class InfoSearchActivity extends BaseActivity {

    private EditText searchEt;
    private View hotWordsLayout;
    private FlowLayout hotWordsFl;
    private LoadMoreListViewContainer loadMoreContainer;
    private LoadingBar loadingBar;
    private InfoSearchAdapter adapter;
    private ArrayList<InfoDetInfo> results = new ArrayList<InfoDetInfo>();
    // null until the first search; type 0 = typed word, 1 = hot word
    private String searchWord;
    private int type;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infosearch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequester = new ApiRequester(this);
        initViews();
        loadingBar.setStatus(LoadingBar.Status.LOADING);
        apiRequester.dispatch(74);
    }

    public void initViews() {
        findScaledView(R.id.activity_infosearch_back_iv, 96, 96).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        searchEt = (EditText) findViewById(R.id.activity_infosearch_et);
        findViewById(R.id.activity_infosearch_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                String word = searchEt.getText().toString().trim();
                if (TextUtils.isEmpty(word)) {
                    Toast.makeText(InfoSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    search(word, 0);
                }
            }
        });
        hotWordsLayout = findViewById(R.id.activity_infosearch_hot_ll);
        hotWordsFl = (FlowLayout) findViewById(R.id.activity_infosearch_hot_fl);

        ListView listView = (ListView) findViewById(R.id.activity_infosearch_lv);
        adapter = new InfoSearchAdapter(this, results);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InfoSearchActivity.this, ArticleDetActivity.class);
                intent.putExtra("articleid", ((InfoDetInfo) parent.getItemAtPosition(position)).id);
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
                    apiRequester.dispatch(74);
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
        apiRequester.handleAction(59, bundle);
    }

    @Override
    public <T> void onCallback(int code, T data) {

    }

    @Override
    public <T> void onResult(int action, T result) {
        switch (action) {
            case 74:// 热搜
                InformationHotWordsBean hotWords = (InformationHotWordsBean) result;
                hotWordsFl.removeAllViews();
                if (hotWords.retdata.list != null) {
                    for (InformationHotWordsBean.WordsInfo word : hotWords.retdata.list) {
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
            case 59:// 搜索结果
                InformationSearchBean search = (InformationSearchBean) result;
                if (search.retdata.list != null) {
                    results.addAll(search.retdata.list);
                }
                page++;
                adapter.notifyDataSetChanged();
                hotWordsLayout.setVisibility(View.GONE);
                loadMoreContainer.setVisibility(View.VISIBLE);
                loadMoreContainer.loadMoreFinish(results.isEmpty(), search.retdata.nextpage == 1);
                if (results.isEmpty()) {
                    Toast.makeText(this, "没有找到相关文章", Toast.LENGTH_SHORT).show();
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
