/*
 * Shows a header grid of topic groups above a paged list of topics, with pull-to-refresh,
 * load-more and per-row like buttons. loadData always requests page 1 through action 75. Each 75
 * result appends topics, and the first result after loadData also rebuilds the header groups and
 * clears the old topics. The header shows at most headerCount groups until the more button expands
 * it to all of them. A like goes out as action 101, and its result flips the like state of the row
 * stored in likePosition. A double tap on the title scrolls the list back to the top.
 */
package com.android.sexycat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.sexycat.R;
import com.android.sexycat.adapter.TalkHeaderAdapter;
import com.android.sexycat.adapter.TopicDetAdapter;
import com.android.sexycat.attribute.GridViewInScrollView;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.LikeBean;
import com.android.sexycat.bean.TalkIndexBean;
import com.android.sexycat.bean.TopicDetInfo;
import com.android.sexycat.common.AppConfig;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.submit_order.view.LoadingBar;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class TalkFragment extends BaseFragment implements TopicDetAdapter.TopicDetAdapterListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talk;
    }

    /**
     * Every group from the latest page-1 result. visibleGroups holds the part of it that the
     * header grid shows.
     */
    ArrayList<TalkIndexBean.TalkTopicInfo> groupList;
    PtrClassicFrameLayout ptrFrame;
    private LoadMoreListViewContainer loadMoreContainer;
    ListView topicListView;
    /**
     * Starts at 1, so a load-more before any result still sends a request.
     */
    private int nextPage = 1;
    /**
     * Next page to request. loadData resets it to 1, and appendTopics advances it on every 75
     * result, even one with an empty topic list.
     */
    private int page = 1;
    private ArrayList<TopicDetInfo> topicDetList;
    private TopicDetAdapter topicAdapter;
    private LoadingBar loadingBar;
    private Bundle bundle;
    private SexCatTextView hotTextView;
    private View hotTopView;
    ImageView moreButton;
    /**
     * The list object given to headerAdapter. After initViews it is only cleared and refilled,
     * never replaced, so the adapter keeps showing it.
     */
    private ArrayList<TalkIndexBean.TalkTopicInfo> visibleGroups;
    private TalkHeaderAdapter headerAdapter;

    /**
     * Only headerCount is initialised here. requestLike sets likePosition, which selects the
     * topicDetList entry that a 101 result updates.
     */
    private int likePosition,headerCount = 3;

    /**
     * Does nothing without a group list or with headerCount groups or fewer. Otherwise it
     * collapses an expanded header back to the first headerCount groups, or expands a collapsed
     * one to all of them.
     * Example: 7 groups shown, headerCount 3, removes indices 6 to 3 and leaves 3.
     */
    final void toggleHeaderExpansion() {
        if (this.groupList != null && this.groupList.size() > headerCount) {
            if (visibleGroups.size() > headerCount) {
                // Collapsing shows the more button and hides hotTopView, as resetHeaderItems does
                // for a long list. Expanding leaves both views as they are.
                moreButton.setVisibility(View.VISIBLE);
                hotTopView.setVisibility(View.GONE);
                // Removal runs from the end of the list so that the indices not yet removed stay
                // valid.
                for (int i = visibleGroups.size() - 1; i >= headerCount ; i--) {
                    visibleGroups.remove(i);
                }
            } else {
                visibleGroups.clear();
                visibleGroups.addAll(groupList);
            }
            headerAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Time in ms of the last title tap. TalkTitleClickListener compares against it to detect two
     * taps less than 1000 ms apart.
     */
    long lastClickTime = 0L;

    @Override
    protected void initViews(LayoutInflater inflater) {
        this.findView(R.id.activity_talk_top_rl).setOnClickListener(new TalkTitleClickListener(this));
        ((SexCatTextView) findScaledView(R.id.activity_talk_title_tv, 200, 96)).setFullHalfText(AppConfig.mainNavCache.retdata.s.text);
        // The header view is inflated without a parent and later added to the topic list, so it
        // scrolls together with the topics.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_talk_header, null);
        GridViewInScrollView headerGrid = (GridViewInScrollView) headerView.findViewById(R.id.talk_header_gv);
        this.visibleGroups = new ArrayList<>();
        // The grid stays empty until the first 75 result fills visibleGroups through
        // resetHeaderItems.
        this.headerAdapter = new TalkHeaderAdapter(this.getActivity(), visibleGroups);
        headerGrid.setAdapter(this.headerAdapter);
        headerGrid.setOnItemClickListener(new TalkGridItemClickListener(this));
        moreButton = (ImageView) headerView.findViewById(R.id.talk_header_more_layout);
        this.moreButton.setOnClickListener(new TalkMoreClickListener(this));
        SexCatApplication.setViewSize(moreButton, 110, 30);
        this.hotTextView = (SexCatTextView) headerView.findViewById(R.id.talk_header_hot_tv);
        this.hotTopView = headerView.findViewById(R.id.talk_header_hot_tv_top);
        this.ptrFrame = this.findView(R.id.load_more_list_view_ptr_frame);
        this.ptrFrame.setLoadingMinTime(1000);
        // Pulling down calls loadData, which restarts at page 1.
        this.ptrFrame.setPtrHandler(new TalkPtrHandler(this));
        this.loadMoreContainer = this.findView(R.id.load_more_list_view_container);
        this.loadMoreContainer.useDefaultHeader();
        this.loadMoreContainer.setLoadMoreHandler(new TalkLoadMoreHandler(this));
        this.topicListView = this.findView(R.id.activity_talk_topic_lv);
        // The header is added before setAdapter, which older Android versions require. The header
        // also occupies list position 0.
        this.topicListView.addHeaderView(headerView);
        this.topicDetList = new ArrayList<>();
        this.topicAdapter = new TopicDetAdapter(getActivity(), this.topicDetList);
        // The rows call back into this fragment through TopicDetAdapterListener, for example with
        // requestLike.
        this.topicAdapter.setListener(this);
        this.topicListView.setAdapter(this.topicAdapter);
        this.topicListView.setOnItemClickListener(new TalkListItemClickListener(this));
        this.loadingBar = this.findView(R.id.pb);
        this.loadingBar.setReloadListener(new TalkReloadClickListener(this));
    }

    /**
     * Rebuilds visibleGroups from groupList. With headerCount or fewer groups, it shows them all,
     * hides the more button and shows hotTopView. With more groups, it shows only the first
     * headerCount and the more button; for example, 5 groups show indices 0 to 2. A null groupList
     * leaves the header empty.
     */
    private void resetHeaderItems() {
        this.visibleGroups.clear();
        if ((groupList != null) && (this.groupList.size() <= headerCount)) {
            this.visibleGroups.addAll(this.groupList);
            moreButton.setVisibility(View.GONE);
            hotTopView.setVisibility(View.VISIBLE);
        } else if ((groupList != null) && (this.groupList.size() > headerCount)) {
            moreButton.setVisibility(View.VISIBLE);
            hotTopView.setVisibility(View.GONE);
            int i = 0;
            while (i < headerCount) {
                visibleGroups.add(groupList.get(i));
                i++;
            }
        }
        headerAdapter.notifyDataSetChanged();
    }

    private Handler refreshHandler;

    {
        // Created in an initializer so that loadNextPage can post to it at any time.
        // TalkRefreshHandler completes the pull-to-refresh for any message.
        this.refreshHandler = new TalkRefreshHandler(this);
    }

    /**
     * Adds the topics in order after the existing ones and advances page by one.
     */
    public void appendTopics(ArrayList<TopicDetInfo> topics) {
        this.page++;
        this.topicDetList.addAll(topics);
    }

    @Override
    public void loadData() {
        // Always starts at page 1. That makes the 75 result rebuild the header and clear the old
        // topics before appending.
        this.page = 1;
        this.bundle = new Bundle();
        this.bundle.putString("page", String.valueOf(this.page));
        this.requester.handleAction(75, bundle);
    }

    @Override
    public <T> void onResult(int action, T result) {
        boolean hasMore;
        switch (action) {
            // Failures only set the bar state and log.
            case -1: {
                this.loadingBar.setStatus(LoadingBar.Status.FAIL);
                Log.v("报错: ", "Error");
            }
            break;
            case -2: {
                this.loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
                Log.v("NETWORK ", "Error");
            }
            break;
            case 75: {
                this.nextPage = ((TalkIndexBean) result).retdata.nextpage;
                // page is still 1 only for the first result after loadData, because appendTopics
                // below advances it. That is when groups and topics are replaced.
                if (this.page == 1) {
                    this.groupList = ((TalkIndexBean) result).retdata.grouplist;
                    resetHeaderItems();
                    // A missing or empty grouplist leaves no first group.
                    this.firstGroupId = (this.groupList != null && this.groupList.size() > 0) ? this.groupList.get(0).id : null;
                    this.headerAdapter.notifyDataSetChanged();
                    // Cleared before the append, so a refresh replaces the old topics instead of
                    // adding the same ones again.
                    this.topicDetList.clear();
                }
                this.appendTopics(((TalkIndexBean) result).retdata.topiclist);
                this.topicAdapter.notifyDataSetChanged();
                this.ptrFrame.refreshComplete();
                this.loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                // Any non-zero nextpage is reported to the footer as more data. The first argument
                // is true when no topic is loaded.
                hasMore = ((TalkIndexBean) result).retdata.nextpage != 0;
                this.loadMoreContainer.loadMoreFinish(this.topicDetList.size() == 0, hasMore);
            }
            break;
            // Like result: retdata.result 1 marks the topic at likePosition as liked and adds one
            // to likecount, and any other value marks it unliked and subtracts one. For example, a
            // likecount of 4 becomes 5 or 3. likePosition holds whatever the latest requestLike
            // stored.
            case 101: {
                if (((LikeBean) result).retdata.result == 1) {
                    topicDetList.get(likePosition).islike = 1;
                    topicDetList.get(likePosition).likecount++;
                }else
                {
                    topicDetList.get(likePosition).islike = 0;
                    topicDetList.get(likePosition).likecount--;
                }
                this.loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                this.topicAdapter.notifyDataSetChanged();
            }
            default:
                break;
        }
    }

    @Override
    public void onRetry() {
    }

    /** A row's like button: the 101 result updates the entry at likePosition. */
    @Override
    public void requestLike(int position, String topicid) {
        // Stored so that the 101 result knows which row to update. A later requestLike overwrites
        // it.
        likePosition = position;
        Bundle likeBundle = new Bundle();
        likeBundle.putString("topicid", topicid);
        this.requester.handleAction(101, likeBundle);
        // The bar shows LOADING until the 101 result sets it back to SUCCESS.
        this.loadingBar.setStatus(LoadingBar.Status.LOADING);
    }

    @Override
    public void onCommentCountChanged(int position) {
    }

    @Override
    public void cacheResponse(int action, String json) {
    }


    /**
     * Set from the first grouplist entry on each page-1 result, or null when there is none.
     */
    private String firstGroupId;

    /**
     * Requests the stored page while nextPage is 1. Otherwise it posts message 1, which
     * TalkRefreshHandler handles like any other message by completing the refresh.
     */
    public void loadNextPage() {
        if (this.nextPage == 1) {
            this.bundle = new Bundle();
            this.bundle.putString("page", String.valueOf(this.page));
            this.requester.handleAction(75, bundle);
        } else {
            refreshHandler.sendEmptyMessage(1);
        }
    }

}
