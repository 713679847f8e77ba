/*
 * Another user's home page, built from one ListView whose header holds the profile and album, with
 * the user's topics as rows. Paging state lives in the package-visible fields loadMode and page.
 * Replies to request 83 reach onResult, which fills the header only in refresh mode, appends
 * topics in either mode and advances page. Every reply, failures included, ends with message 0 to
 * the handler and a loadMoreFinish call.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.adapter.AlbumGridAdapter;
import com.android.sexycat.adapter.TopicDetAdapter;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.OtherHostBean;
import com.android.sexycat.bean.TopicDetInfo;
import com.android.sexycat.request.ApiRequester;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

/**
 * Another user's page ("userid" extra): profile over the blurred avatar, album strip, and the
 * user's topics paged by request 83.
 */
public class OtherHostActivity extends BaseActivity {

    /**
     * In refresh mode a reply rewrites the header; in load-more mode it only adds topics.
     */
    static final int MODE_REFRESH = 0;
    static final int MODE_LOAD_MORE = 1;

    int loadMode;
    /**
     * Counts pages received; it rises once per successful 83 reply and never on a failure.
     */
    int page;
    OtherHostBean response;
    Bundle params;
    String userId;
    /**
     * Receives message 0 after every reply, whatever its outcome.
     */
    Handler handler = new Handler(new OtherHostMessageHandler(this));
    PtrClassicFrameLayout refreshLayout;
    private LoadMoreListViewContainer loadMoreContainer;
    ArrayList<TopicDetInfo> items;
    View contentView;
    ImageView avatarIv;
    /**
     * Album addresses. The album adapter holds this same list, so it is refilled in place rather
     * than replaced.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();
    private TopicDetAdapter topicAdapter;
    private AlbumGridAdapter albumAdapter;
    private View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequester = new ApiRequester(this);
        userId = getIntent().getStringExtra("userid");

        findScaledView(R.id.activity_otherhost_back_iv, 96, 96).setOnClickListener(new OtherHostBackClickListener(this));
        ListView listView = (ListView) findViewById(R.id.activity_otherhost_lv);
        contentView = listView;
        header = LayoutInflater.from(this).inflate(R.layout.activity_otherhost_header, null);
        avatarIv = (ImageView) header.findViewById(R.id.activity_otherhost_blur_iv);
        GridView albumGrid = (GridView) header.findViewById(R.id.activity_otherhost_album_gv);
        albumAdapter = new AlbumGridAdapter(this, imageUrls, false);
        albumGrid.setAdapter(albumAdapter);
        albumGrid.setOnItemClickListener(new OtherHostItemClickListener(this));
        // The header is added before setAdapter, which older ListView versions require. As a
        // result, list positions count the header as row 0.
        listView.addHeaderView(header);
        items = new ArrayList<TopicDetInfo>();
        topicAdapter = new TopicDetAdapter(this, items);
        listView.setAdapter(topicAdapter);

        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new OtherHostLoadMoreListener(this));
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        OtherHostRefreshListener refreshListener = new OtherHostRefreshListener(this);
        refreshLayout.setPtrHandler(refreshListener);
        // The first page is loaded the way a pull does it.
        refreshListener.onRefreshBegin(refreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otherhost;
    }

    @Override
    public <T> void onResult(int action, T result) {
        switch (action) {
        case 83:
            response = (OtherHostBean) result;
            OtherHostBean.OtherHostInfo info = response.retdata;
            // A load-more reply skips this block and leaves the header as it was.
            if (loadMode == MODE_REFRESH) {
                ((SexCatTextView) findViewById(R.id.activity_otherhost_title_tv)).setFullHalfText(info.nickname);
                ((SexCatTextView) header.findViewById(R.id.activity_otherhost_name_tv)).setFullHalfText(info.nickname);
                ((SexCatTextView) header.findViewById(R.id.activity_otherhost_feeling_tv)).setFullHalfText(info.stateofmind);
                // Same icons as the profile tab: "0" man, "1" woman, else the third one.
                header.findViewById(R.id.activity_otherhost_sex_iv).setBackgroundResource("0".equals(info.sex)
                        ? R.drawable.topic_comment_man : "1".equals(info.sex) ? R.drawable.topic_comment_women : R.drawable.person_sex_gay);
                // Both avatar images use the image host plus the reply's avatarurl path. The
                // header's blur view gets a thumbnail path instead and reports through
                // OtherHostImageLoadListener.
                String host = "http://image.cdn.example";
                ImageLoader.getInstance().displayImage(host + info.avatarurl,
                        (ImageView) header.findViewById(R.id.activity_otherhost_avatar_civ));
                ImageLoader.getInstance().displayImage(host + "/thumb/640-320" + info.avatarurl, avatarIv,
                        new OtherHostImageLoadListener(this));
                // The list is cleared even when photolist is null, so a user without photos shows
                // an empty strip instead of the previous one.
                imageUrls.clear();
                if (info.photolist != null) {
                    imageUrls.addAll(info.photolist);
                }
                albumAdapter.notifyDataSetChanged();
            }
            // Topics are appended in both modes; nothing in onResult clears items on a refresh.
            if (info.topiclist != null) {
                items.addAll(info.topiclist);
            }
            page++;
            // setData is given the same list again before the redraw.
            topicAdapter.setData(items);
            topicAdapter.notifyDataSetChanged();
            break;
        case -1:
        case -2:
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
        // Sent for every action, failures included, so the message handler runs after each reply.
        handler.sendEmptyMessage(0);
        // Load-more stays open: OtherHostLoadMoreListener itself tells the last page ("最后一页").
        loadMoreContainer.loadMoreFinish(items.isEmpty(), true);
    }

    @Override
    public <T> void onCallback(int code, T data) {
    }
}
