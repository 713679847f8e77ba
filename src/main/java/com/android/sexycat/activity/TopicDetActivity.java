/*
 * Shows one topic group as a pull-to-refresh, load-more list of posts, with a header built from
 * the group's info and its pinned top list. On open, pages stored in TopicListCache are shown at
 * once and the saved scroll spot is restored, then a fresh copy of the page around that spot is
 * requested; with no cache the first page is fetched instead. loadNextPage and refreshList send
 * the page request and set loadMode, and onResult and cacheResponse read loadMode to decide
 * whether to append, replace or ignore a reply. Likes and comment counts are kept in step across
 * topics, cachedTopics and the click cache, and scroll position and the chosen tag are stored per
 * group id in the TopicCatch prefs.
 */
package com.android.sexycat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.analytics.sdk.log.Logger;
import com.android.sexycat.R;
import com.android.sexycat.adapter.TopicDetAdapter;
import com.android.sexycat.adapter.TopicTopListAdapter;
import com.android.sexycat.attribute.ListViewInScrollView;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.LikeBean;
import com.android.sexycat.bean.TalkIndexBean;
import com.android.sexycat.bean.TalkTopicBean;
import com.android.sexycat.bean.TopicClickItem;
import com.android.sexycat.bean.TopicDetInfo;
import com.android.sexycat.cache.TopicClickCache;
import com.android.sexycat.cache.TopicListCache;
import com.android.sexycat.callback.CommentCountListener;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.android.sexycat.util.JsonUtil;
import com.android.sexycat.util.PrefsUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class TopicDetActivity extends BaseActivity implements TopicDetAdapter.TopicDetAdapterListener, CommentCountListener {

    /**
     * Created in the constructor; loadNextPage sends it message 1 when the server has not reported
     * a further page.
     */
    private Handler handler;
    private TopicListCache talkCache;
    private TopicClickCache clickCache;
    private Bundle requestBundle;
    /**
     * Rows the adapter shows. Filled from cached pages or from page replies, and cleared only by a
     * refresh.
     */
    private ArrayList<TopicDetInfo> topics;
    /**
     * A second list handed to the adapter through setCachedTopics. Each 105 reply outside a
     * refresh replaces it entirely, and like and comment-count updates look up rows in it by id.
     */
    private ArrayList<TopicDetInfo> cachedTopics;

    /**
     * Per-topic counts restored from TopicClickCache for this group and updated by
     * onCommentCountChanged.
     */
    private ArrayList<TopicClickItem> clickItems;
    private TopicDetAdapter adapter;
    private LoadingBar loadingBar;
    PtrClassicFrameLayout ptrFrame;
    LoadMoreListViewContainer loadMoreContainer;
    ListView listView;
    TalkIndexBean.TalkTopicInfo topicInfo;

    private SexCatTextView titleTv;
    private ImageView sendTopicIv;
    private ImageView headerIv;

    private SexCatTextView headerContentTv;
    private SexCatTextView headerMasterTv;
    private SexCatTextView headerTopicNumTv;
    private SexCatTextView headerTodayTv;
    private SexCatTextView headerTodayNumTv;
    private ListViewInScrollView topListView;

    ArrayList<TopicDetInfo> topList;

    private TopicTopListAdapter topListAdapter;

    private View bottomDivider;

    protected DisplayImageOptions displayOptions;
    private LinearLayout filterLayout;
    private SexCatTextView headerFilterTv;
    private SexCatTextView filterTv;

    /**
     * Next page number to request. appendTopics adds one for each appended reply, refreshList
     * resets it to 1, and a cache restore sets it to the cached page count plus one.
     */
    private int page = 1;
    /**
     * The server's nextpage from the last page reply; loadNextPage only sends a request while this
     * is 1.
     */
    private int nextPage = 1;
    /**
     * Row index of the pending like request, set in requestLike and read when the 101 reply
     * arrives.
     */
    private int selectedPosition;
    long lastUpdateTime = 0;
    private String tagName = "";
    /**
     * Tag filter sent with every page request. It starts empty, is restored from prefs when the
     * group is cached, and is replaced by a filter result in onActivityResult.
     */
    String tagId = "";

    // 0 无 1 加载下一页 2 从顶部刷新
    private int loadMode = 0;
    /**
     * Position last passed to loadTopicPage; refreshList resets it to 0.
     */
    int scrollPosition = 0;

    public TopicDetActivity() {
        handler = new TopicDetHandler(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topicdet_new;
    }

    @Override
    public <T> void onResult(int action, T data) {

        switch (action) {

            case 76:

                // nextPage is stored first so the failure branches below can reuse it as their
                // has-more flag.
                nextPage = ((TalkTopicBean) data).retdata.nextpage;
                Logger.log(Logger.TAG, "nextpage " + nextPage);

                // For the first reply of a load or a refresh, page is still 1 here because
                // appendTopics increments it only further down, so the header is rebound once per
                // first page.
                if (page == 1) {
                    bindHeader(((TalkTopicBean) data).retdata);
                }

                if (((TalkTopicBean) data).retdata.list != null
                        && ((TalkTopicBean) data).retdata.list.size() > 0) {

                    // With loadMode 0 (set by onPause), a non-empty reply is dropped and only the
                    // adapter is notified.
                    if (loadMode == 1) {
                        appendTopics(((TalkTopicBean) data).retdata.list);
                    } else if (loadMode == 2) {

                        // A refresh clears both lists before appending, so the first page replaces
                        // everything shown.
                        topics.clear();
                        cachedTopics.clear();

                        appendTopics(((TalkTopicBean) data).retdata.list);
                    }

                    adapter.notifyDataSetChanged();
                } else if (loadMode == 2) {

                    // An empty page empties both lists only on a refresh; a load-more, or one
                    // that lands while paused, leaves the list alone.
                    topics.clear();
                    cachedTopics.clear();

                    adapter.notifyDataSetChanged();
                }

                loadingBar.setStatus(LoadingBar.Status.SUCCESS);

                ptrFrame.refreshComplete();
                // The first flag says whether the list is empty; the second says whether the
                // server reported a further page (nextpage not 0).
                loadMoreContainer.loadMoreFinish(topics.size() == 0,
                        ((TalkTopicBean) data).retdata.nextpage != 0);

                break;

            case 105:

                // A 105 reply refreshes only cachedTopics and the header, never topics. During a
                // refresh it is ignored, so it cannot overwrite the new first page.
                if (loadMode != 2) {
                    cachedTopics.clear();
                    if (((TalkTopicBean) data).retdata.list != null) {
                        cachedTopics.addAll(((TalkTopicBean) data).retdata.list);
                    }
                    adapter.notifyDataSetChanged();

                    bindHeader(((TalkTopicBean) data).retdata);
                }

                loadMoreContainer.loadMoreFinish(topics.size() == 0,
                        ((TalkTopicBean) data).retdata.nextpage != 0);

                break;

            case -1:
                loadingBar.setStatus(LoadingBar.Status.FAIL);
                ptrFrame.refreshComplete();
                // Failures keep the rows already loaded, and the last nextPage decides whether
                // load-more stays on offer.
                loadMoreContainer.loadMoreFinish(topics.size() == 0, nextPage == 1);
                Log.v("报错: ", "Error");
                break;
            case -2:
                loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
                ptrFrame.refreshComplete();
                loadMoreContainer.loadMoreFinish(topics.size() == 0, nextPage == 1);
                Log.v("NETWORK ", "Error");
                break;
            case 101:
                // A result of 1 means the topic is now liked and its count goes up by one; any
                // other result is taken as an unlike and lowers it by one. The same change is then
                // applied to the matching cachedTopics entry.
                if (((LikeBean) data).retdata.result == 1) {
                    topics.get(selectedPosition).islike = 1;
                    topics.get(selectedPosition).likecount++;
                    updateLikeState(1,1);
                } else {
                    topics.get(selectedPosition).islike = 0;
                    topics.get(selectedPosition).likecount--;
                    updateLikeState(0,-1);
                }
                loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Finds the first cachedTopics entry whose id matches the row at selectedPosition, sets its
     * islike and shifts its likecount by add; with no match nothing changes.
     */
    private void updateLikeState(int islike,int add) {

        for (int i = 0; i < cachedTopics.size(); i++) {
            if (cachedTopics.get(i).id.equals(topics.get(selectedPosition).id)) {
                cachedTopics.get(i).islike = islike;
                cachedTopics.get(i).likecount += add;
                break;
            }
        }
    }

    /**
     * Fills the header from a page reply. With no groupinfo it returns early and leaves the
     * previous header, top list and divider as they were.
     */
    private void bindHeader(TalkTopicBean.TalkTopicInfo retdata) {

        if (retdata.groupinfo == null) {
            return;
        }

        headerContentTv.setFullHalfText(retdata.groupinfo.detail);
        headerMasterTv.setFullHalfText(retdata.groupinfo.username);
        headerTopicNumTv.setFullHalfText(retdata.groupinfo.topicnumber);

        // An empty today count hides both views with INVISIBLE, which keeps their space in the
        // layout.
        if (TextUtils.isEmpty(retdata.groupinfo.todaytopicnumber)) {
            headerTodayTv.setVisibility(View.INVISIBLE);
            headerTodayNumTv.setVisibility(View.INVISIBLE);
        } else {
            headerTodayTv.setVisibility(View.VISIBLE);
            headerTodayNumTv.setVisibility(View.VISIBLE);
            headerTodayNumTv.setFullHalfText(retdata.groupinfo.todaytopicnumber);
        }

        // The filter button is only ever shown here; once a reply has carried a tag list it is
        // never hidden again.
        if (retdata.groupinfo.taglist != null) {
            filterTv.setVisibility(View.VISIBLE);
        }

        // The image path from the reply is appended to a fixed base path.
        ImageLoader.getInstance().displayImage("http://image.app.example/thumb/720-400/"
                + retdata.groupinfo.imgurl, headerIv, displayOptions);

        topList = retdata.toplist;
        // A new adapter is built on every bind. The divider shows only when a top list exists, but
        // updateFilterView also sets it, so whichever of the two runs last wins.
        if (topList != null && topList.size() > 0) {

            bottomDivider.setVisibility(View.VISIBLE);

            topListAdapter = new TopicTopListAdapter(this, topList);
            topListView.setAdapter(topListAdapter);
        } else {
            bottomDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void onCallback(int action, T data) {

    }

    @Override
    public void requestLike(int position, String topicid) {
        // Remembers the row so that the 101 reply in onResult knows which entry to flip; the
        // loading bar stays on until that reply arrives.
        selectedPosition = position;
        Bundle bundle = new Bundle();
        bundle.putString("topicid", topicid);
        apiRequester.handleAction(101, bundle);
        loadingBar.setStatus(LoadingBar.Status.LOADING);
    }

    /**
     * Adds a page of rows and advances page. For example, after a refresh page goes from 1 to 2,
     * so the next loadNextPage asks for page 2.
     */
    public void appendTopics(ArrayList<TopicDetInfo> list) {
        topics.addAll(list);
        page++;
    }

    /**
     * Finds and wires every view. It must run before initData, which writes to titleTv and
     * listView and lets bindHeader fill the header views found here.
     */
    public void initViews() {

        findViewById(R.id.activity_topicdet_top_rl).setOnClickListener(new TopicDetTopClickListener(this));

        filterTv = (SexCatTextView) findViewById(R.id.activity_topicdet_filter_tv);

        filterTv.setOnClickListener(new TopicDetFilterClickListener(this));

        findScaledView(R.id.activity_topicdet_back_iv, 96, 96).setOnClickListener(new TopicDetBackClickListener(this));
        titleTv = (SexCatTextView) findViewById(R.id.activity_topicdet_title_tv);
        sendTopicIv = findScaledView(R.id.activity_topicdet_sendtopic_rl, 130, 130);
        sendTopicIv.setOnClickListener(new TopicDetSendClickListener(this));

        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new TopicDetRefreshHandler(this));

        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);

        loadMoreContainer.useDefaultHeader();

        // 上拉加载更多
        loadMoreContainer.setLoadMoreHandler(new TopicDetLoadMoreHandler(this));

        // The header is inflated with no parent and attached below as a list header, so its views
        // are found through header rather than findViewById.
        View header = LayoutInflater.from(this).inflate(R.layout.activity_topicdet_header, null);

        topListView = (ListViewInScrollView) header.findViewById(R.id.activity_topicdet_header_lv);
        topListView.setOnItemClickListener(new TopicDetTopListItemClickListener(this));
        headerIv = (ImageView) header.findViewById(R.id.activity_topicdet_header_iv);
        SexCatApplication.setViewSize(header.findViewById(R.id.activity_topicdet_header_bottom_layout), -10, 220);
        SexCatApplication.setViewSize(headerIv, -10, 400);

        headerContentTv = (SexCatTextView) header.findViewById(R.id.activity_topicdet_header_content_tv);
        headerMasterTv = (SexCatTextView) header.findViewById(R.id.activity_topicdet_header_master);
        headerTopicNumTv = (SexCatTextView) header.findViewById(R.id.activity_topicdet_header_topic_num);
        headerTodayTv = (SexCatTextView) header.findViewById(R.id.activity_topicdet_header_today_tv);
        headerTodayNumTv = (SexCatTextView) header.findViewById(R.id.activity_topicdet_header_today_num);

        bottomDivider = header.findViewById(R.id.activity_topicdet_header_bottom_divider);

        filterLayout = (LinearLayout) header.findViewById(R.id.activity_topicdet_header_filter_rl);
        SexCatApplication.setViewSize(filterLayout, -10, 80);
        headerFilterTv = (SexCatTextView) header.findViewById(R.id.activity_topicdet_header_filter_text);

        listView = (ListView) findViewById(R.id.activity_talk_topic_lv);
        // Added here, before initData sets the adapter, because older Android versions require
        // header views to be added before the adapter is set.
        listView.addHeaderView(header);

        loadMoreContainer.setOnScrollListener(new TopicDetScrollListener(this));

        loadingBar = (LoadingBar) findViewById(R.id.pb);
        loadingBar.setReloadListener(new TopicDetReloadListener(this));
        loadingBar.setStatus(LoadingBar.Status.SUCCESS);
    }

    /**
     * Copies the comment count for the row at position from the cachedTopics entry with the same
     * id. It then updates the matching click item and rewrites that topic's click-cache row. If no
     * cached entry has the row's id, nothing changes.
     */
    @Override
    public void onCommentCountChanged(int position) {

        for (TopicDetInfo info : cachedTopics) {

            if (info.id.equals(topics.get(position).id)) {
                TopicDetInfo topic = topics.get(position);
                topic.commentnumber = info.commentnumber;

                for (int i = 0; i < clickItems.size(); i++) {
                    if (clickItems.get(i).id.equals(info.id)) {
                        // Integer.valueOf throws NumberFormatException if commentnumber is not a
                        // decimal number.
                        clickItems.get(i).num = Integer.valueOf(info.commentnumber);
                        break;
                    }
                }

                // Deleting by topic id before inserting keeps a single click-cache row for each
                // topic.
                clickCache.delete("mid=" + info.id);
                clickCache.insert(topicInfo.id, info.id, info.commentnumber);
                break;
            }
        }
    }

    /**
     * Stores the raw page JSON under the group id. 105 replies are never cached, and every other
     * request code is parsed as a TalkTopicBean. With loadMode 0 nothing is written, so replies
     * that land while paused leave the cache as it was.
     */
    @Override
    public void cacheResponse(int requestCode, String json) {

        if (requestCode == 105) {
            return;
        }

        TalkTopicBean talkTopicBean = JsonUtil.fromJson(json, TalkTopicBean.class);
        if (talkTopicBean.retdata.list == null || talkTopicBean.retdata.list.isEmpty()) {
            // An empty refresh wipes both caches for the group; an empty load-more keeps the pages
            // already stored.
            if (loadMode == 2) {
                talkCache.delete("gid=" + topicInfo.id);
                clickCache.delete("gid=" + topicInfo.id);
            }
            return;
        }

        if (loadMode == 1) {
            // A load-more adds the page as one more row, so the cache holds pages in fetch order,
            // and initData rebuilds the list from them in that order.
            talkCache.insert(topicInfo.id, json);
        } else if (loadMode == 2) {
            // A refresh drops every cached page for the group before storing the new first page,
            // then saves the scroll spot and tag that go with it.
            talkCache.delete("gid=" + topicInfo.id);
            talkCache.insert(topicInfo.id, json);

            saveScrollPosition();
        }
    }

    public void initData() {

        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.all_def_bg)
                .showImageForEmptyUri(R.drawable.all_def_bg)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Requires the serialized TalkRecInfo extra; if it is missing, topicInfo is null and the
        // next line throws.
        topicInfo = (TalkIndexBean.TalkTopicInfo) getIntent().getSerializableExtra("TalkRecInfo");

        titleTv.setFullHalfText(topicInfo.title);

        talkCache = new TopicListCache(this);
        clickCache = new TopicClickCache(this);

        apiRequester = new ApiRequester(this);
        apiRequester.setListener(this);

        requestBundle = new Bundle();

        topics = new ArrayList<TopicDetInfo>();
        cachedTopics = new ArrayList<TopicDetInfo>();
        clickItems = new ArrayList<>();
        adapter = new TopicDetAdapter(this, topics);
        adapter.setListener(this);
        adapter.setCachedTopics(cachedTopics);
        adapter.setClickItems(clickItems);
        listView.setAdapter(adapter);

        ArrayList<String> cachedList = talkCache
                .query("gid=" + topicInfo.id);

        // A non-null result, even an empty list, takes the cached path.
        if (cachedList != null) {

            ArrayList<TopicClickItem> clickList = clickCache.query("gid=" + topicInfo.id);
            if (clickList != null && clickList.size() > 0) {
                clickItems.addAll(clickList);
            }

            // The tag filter saved with the cache is restored, so the follow-up request below uses
            // the same filter.
            tagId = PrefsUtil.getString("TopicCatch", "tagid" + topicInfo.id);
            tagName = PrefsUtil.getString("TopicCatch", "tagname" + topicInfo.id);

            for (int i = 0; i < cachedList.size(); i++) {

                String json = cachedList.get(i);
                TalkTopicBean talkTopicBean = JsonUtil.fromJson(json,
                        TalkTopicBean.class);

                // Only the first cached page binds the header and the filter row.
                if (i == 0) {
                    bindHeader(talkTopicBean.retdata);
                    updateFilterView();
                }

                topics.addAll(talkTopicBean.retdata.list);
            }

            adapter.notifyDataSetChanged();

            int positionNow = PrefsUtil.getInt("TopicCatch", "position" + topicInfo.id, 0);
            int topNow = PrefsUtil.getInt("TopicCatch", "top" + topicInfo.id, 0);
            listView.setSelectionFromTop(positionNow, topNow);

            // Load-more continues after the cached pages; for example, three cached pages make the
            // next request page 4. A fresh copy of the page around the restored position is then
            // fetched.
            page = cachedList.size() + 1;
            loadTopicPage(positionNow);
        } else {

            // With no cache, the first page is requested in load-more mode, so onResult appends it
            // and cacheResponse stores it.
            loadMode = 1;

            requestBundle.putString("groupid", topicInfo.id);
            requestBundle.putString("ordertype", "0");
            requestBundle.putString("tagid", tagId);
            requestBundle.putString("page", String.valueOf(page));
            apiRequester.handleAction(76, requestBundle);
        }
    }

    /**
     * Requests the page that holds the given list position, with action 105 and page = position /
     * 20 + 1. For example, position 45 gives 45 / 20 = 2, so page 3 is requested. It reuses
     * requestBundle and overwrites its four keys.
     */
    final void loadTopicPage(int position) {

        scrollPosition = position;

        requestBundle.putString("groupid", topicInfo.id);
        requestBundle.putString("ordertype", "0");
        requestBundle.putString("tagid", tagId);
        requestBundle.putString("page", String.valueOf((position / 20) + 1));

        apiRequester.handleAction(105, requestBundle);
    }

    public void loadNextPage() {

        // A request goes out only while the last reply reported nextpage 1; otherwise the handler
        // gets message 1 and nothing is sent.
        if (nextPage == 1) {
            loadMode = 1;

            requestBundle = new Bundle();
            requestBundle.putString("groupid", topicInfo.id);
            requestBundle.putString("tagid", tagId);
            requestBundle.putString("ordertype", "0");
            requestBundle.putString("page", String.valueOf(page));
            apiRequester.handleAction(76, requestBundle);

        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Jumps to the top and asks for page 1 in refresh mode. The reply then clears both lists, and
     * cacheResponse replaces the group's cached pages.
     */
    public void refreshList() {

        scrollPosition = 0;
        listView.setSelectionFromTop(0, 0);

        loadMode = 2;

        page = 1;

        requestBundle.putString("groupid", topicInfo.id);
        requestBundle.putString("tagid", tagId);
        requestBundle.putString("ordertype", "0");
        requestBundle.putString("page", String.valueOf(page));
        apiRequester.handleAction(76, requestBundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 1 returns a chosen tag id and name. They are applied to the filter row
        // before the refresh that uses them. Code 2 only refreshes.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            tagId = intent.getStringExtra("tagid");
            tagName = intent.getStringExtra("tagname");

            updateFilterView();

            refreshList();

            loadingBar.setStatus(LoadingBar.Status.LOADING);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

            refreshList();
            loadingBar.setStatus(LoadingBar.Status.LOADING);
        }
    }

    private void updateFilterView() {
        // An empty tag name, or 全部 (the catch-all tag that TopicFilterActivity lists first), hides
        // the filter row and shows the divider; any other tag shows the row with its name.
        if (TextUtils.isEmpty(tagName) || tagName.equals("全部")) {
            filterLayout.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            bottomDivider.setVisibility(View.GONE);
            filterLayout.setVisibility(View.VISIBLE);
            headerFilterTv.setFullHalfText(getString(R.string.talk_filter_text, tagName));
        }
    }

    /**
     * Stores the first visible list position (the header counts as position 0) and its child's top
     * offset, along with the current tag, under keys suffixed with the group id in the TopicCatch
     * prefs; initData and onResume read them back.
     */
    final void saveScrollPosition() {

        int positionNow = listView.getFirstVisiblePosition();
        View firstChild = listView.getChildAt(0);
        // When no child is laid out yet, an offset of 0 is stored.
        int top = firstChild == null ? 0 : firstChild.getTop();

        PrefsUtil.putInt("TopicCatch", "position" + topicInfo.id, positionNow);
        PrefsUtil.putInt("TopicCatch", "top" + topicInfo.id, top);

        PrefsUtil.putString("TopicCatch", "tagid" + topicInfo.id, tagId);
        PrefsUtil.putString("TopicCatch", "tagname" + topicInfo.id, tagName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must come first, because initData uses the views it finds.
        initViews();
        initData();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;

        Logger.log(Logger.TAG,"width " + width);
        Logger.log(Logger.TAG,"height " + height);
        Logger.log(Logger.TAG,"density " + density);
        Logger.log(Logger.TAG,"densityDpi " + densityDpi);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Mode 0 makes a reply that arrives while paused skip appending, replacing and caching,
        // and tells onResume to resync.
        loadMode = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // loadMode is 0 after any pause, and also after a start from cache, because that initData
        // path never sets it; in that case onResume sends a second 105 request for the same page
        // right after initData's.
        if (loadMode == 0) {

            // Reloads the page at the last saved position, not at the current scroll spot.
            int positionNow = PrefsUtil.getInt("TopicCatch", "position" + topicInfo.id, 0);
            loadTopicPage(positionNow);
        }
    }
}
