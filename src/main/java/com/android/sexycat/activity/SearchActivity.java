/*
 * Base search screen. It requests hot words on start; a typed or tapped word then clears the
 * results and requests page 1. Each search answer appends rows through the subclass and advances
 * page. Subclasses supply the action codes and texts through the constructor, and the bean
 * handling through the abstract methods. onResult tells hot-word answers from search answers only
 * by action code. searchWord, type and page are shared by search, requestPage, load-more and the
 * loading bar's retry.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.flowlayout.FlowLayout;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

/**
 * Search screen: hot words first, then the pages of results (rows of E) for the typed or tapped word.
 * Subclasses give the requests, the adapter, how to read their beans and where a row leads.
 */
public abstract class SearchActivity<E> extends BaseActivity {

    /**
     * onResult matches answers against hotAction and searchAction in that order. The two must
     * therefore differ from each other and from -1 and -2.
     */
    private final int hotAction;
    private final int searchAction;
    private final String hint;
    private final String noResult;
    private EditText searchEt;
    private View hotWordsLayout;
    private FlowLayout hotWordsFl;
    private LoadMoreListViewContainer loadMoreContainer;
    private LoadingBar loadingBar;
    private BaseAdapter adapter;
    /**
     * Protected so addResults in the subclass can append to it; item clicks index this same list.
     */
    protected ArrayList<E> results = new ArrayList<E>();
    // null until the first search; type 0 = typed word, 1 = hot word
    private String searchWord;
    private int type;
    /**
     * The page sent by the next request: search resets it to 1, and each search answer increments
     * it.
     */
    private int page = 1;

    protected SearchActivity(int hotAction, int searchAction, String hint, String noResult) {
        this.hotAction = hotAction;
        this.searchAction = searchAction;
        this.hint = hint;
        this.noResult = noResult;
    }

    /**
     * Called once, from initViews. The adapter should show results, so list positions match what
     * the item click passes to detailIntent.
     */
    protected abstract BaseAdapter newAdapter();

    // Calls addWord for each hot word in the bean.
    protected abstract void showWords(Object hotWords);

    // Adds the bean's rows to results; true if there is a next page.
    protected abstract boolean addResults(Object search);

    protected abstract Intent detailIntent(E item);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequester = new ApiRequester(this);
        initViews();
        // Requested after initViews because the answer is drawn into hotWordsFl.
        apiRequester.dispatch(hotAction);
    }

    public void initViews() {
        findScaledView(R.id.activity_search_back_iv, 96, 96).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        searchEt = (EditText) findViewById(R.id.activity_search_et);
        searchEt.setHint(hint);
        findViewById(R.id.activity_search_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                String word = searchEt.getText().toString().trim();
                if (TextUtils.isEmpty(word)) {
                    Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    search(word, 0);
                }
            }
        });
        hotWordsLayout = findViewById(R.id.activity_search_hot_ll);
        hotWordsFl = (FlowLayout) findViewById(R.id.activity_search_hot_fl);

        ListView listView = (ListView) findViewById(R.id.activity_search_lv);
        adapter = newAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as an index into results, so it is correct only if the
                // adapter's rows are that list in order.
                startActivity(detailIntent(results.get(position)));
            }
        });
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // page was already advanced by the previous answer, so this asks for the next page
                // of the same word and type.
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
                    apiRequester.dispatch(hotAction);
                } else {
                    requestPage();
                }
            }
        });
    }

    /**
     * Starts a new search. type is 0 for a typed word and 1 for a hot word. page and results are
     * reset before the request, so rows of an earlier search never mix with the new ones.
     */
    public void search(String word, int type) {
        searchWord = word;
        this.type = type;
        page = 1;
        results.clear();
        // Notified at once so the old rows disappear while the new page loads.
        adapter.notifyDataSetChanged();
        loadingBar.setStatus(LoadingBar.Status.LOADING);
        requestPage();
    }

    private void requestPage() {
        Bundle bundle = new Bundle();
        bundle.putString("searchword", searchWord);
        bundle.putString("page", String.valueOf(page));
        // type travels as an int, while the word and page go as strings.
        bundle.putInt("type", type);
        apiRequester.handleAction(searchAction, bundle);
    }

    protected void addWord(String name) {
        final SexCatTextView wordTv = new SexCatTextView(this);
        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                FlowLayout.FlowLayoutParams.WRAP_CONTENT, FlowLayout.FlowLayoutParams.WRAP_CONTENT);
        // Margins and padding are raw pixels; setTextSize(15) is in sp.
        params.setMargins(10, 10, 10, 10);
        wordTv.setLayoutParams(params);
        wordTv.setPadding(20, 5, 20, 5);
        wordTv.setTextSize(15);
        wordTv.setGravity(Gravity.CENTER);
        wordTv.setBackgroundResource(R.drawable.btn_tag_default);
        wordTv.setTextColor(getResources().getColor(R.color.black_0));
        wordTv.setFullHalfText(name);
        wordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The word is also copied into the box, so a later tap on search repeats it as a
                // typed word (type 0).
                searchEt.setText(wordTv.getText());
                search(wordTv.getText().toString(), 1);
            }
        });
        hotWordsFl.addView(wordTv);
    }

    @Override
    public <T> void onCallback(int code, T data) {

    }

    @Override
    public <T> void onResult(int action, T result) {
        if (action == hotAction) {// 热搜
            // Cleared first so a repeated hot-word request does not add the tags twice.
            hotWordsFl.removeAllViews();
            showWords(result);
            loadingBar.setStatus(LoadingBar.Status.SUCCESS);
        } else if (action == searchAction) {// 搜索结果
            boolean nextPage = addResults(result);
            // Incremented after every search answer, even an empty one; the answer to page 1
            // leaves page 2 for the next load-more.
            page++;
            adapter.notifyDataSetChanged();
            // The hot words are hidden and the list is shown from the first search answer on, even
            // when it has no rows.
            hotWordsLayout.setVisibility(View.GONE);
            loadMoreContainer.setVisibility(View.VISIBLE);
            // Reports an empty list when results is empty, and further pages when the subclass
            // returned true.
            loadMoreContainer.loadMoreFinish(results.isEmpty(), nextPage);
            if (results.isEmpty()) {
                Toast.makeText(this, noResult, Toast.LENGTH_SHORT).show();
            }
            loadingBar.setStatus(LoadingBar.Status.SUCCESS);
        } else if (action == -1) {
            loadingBar.setStatus(LoadingBar.Status.FAIL);
        } else if (action == -2) {
            loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
        }
    }
}
