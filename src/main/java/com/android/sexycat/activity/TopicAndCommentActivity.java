/*
 * Shows one topic with its comment list and lets the user comment, like and collect it. onCreate
 * runs initData, which builds the lists, adapters, helpers, image options and the header view,
 * then initViews, which wires the widgets and restores the draft and any pending pictures, then
 * loadTopic, which requests the detail (84) and the first comment page (78). Every server reply
 * arrives in onResult keyed by action number: it binds the header, appends comments, handles a
 * posted comment (79), a collect toggle (82), a like (101) and errors (-1, -2). Pictures chosen
 * for a comment live in the static AppConfig.commentPicPaths list; refreshPicPreview resizes the
 * grid and sets the send button from it.
 */
package com.android.sexycat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.R;
import com.android.sexycat.adapter.CommentAdapter;
import com.android.sexycat.adapter.PicGridAdapter;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.SpringHorizontalScrollView;
import com.android.sexycat.attribute.shapeimageview.CircularImageView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.BrowsTopicBean;
import com.android.sexycat.bean.CollectBean;
import com.android.sexycat.bean.LikeBean;
import com.android.sexycat.bean.TalkCommentBean;
import com.android.sexycat.bean.TopicDetCommentBean;
import com.android.sexycat.bean.TopicDetCommentInfo;
import com.android.sexycat.common.AppConfig;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.dialog.PhotoChooserDialog;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.android.sexycat.util.BrowseHelper;
import com.android.sexycat.util.DraftHelper;
import com.android.sexycat.util.TimeFormatter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.IOException;
import java.util.ArrayList;

/*
* 贴子评论页
*/
public class TopicAndCommentActivity extends BaseActivity {

    // 评论列表控件相关
    public ArrayList<TalkCommentBean.TalkCommentDetInfo> comments;

    /**
     * Created in initData over the same comments list that onResult later passes to setData, so
     * both refer to one list.
     */
    private CommentAdapter commentAdapter;

    /**
     * Null until the first 84 response. resetInputAfterComment and toggleCollect read it without a
     * null check, so they depend on the detail having loaded.
     */
    TopicDetCommentInfo topicInfo;
    /**
     * Set from topicInfo.issave on 84 and from the toggle result on 82; 1 means collected,
     * matching the "收藏成功" toast.
     */
    int collectState;

    /**
     * The latest 78 response; case 79 reads its end_timeflag to reload comments, and stays null
     * until a list reply has arrived.
     */
    TalkCommentBean talkComment;

    /**
     * Read by onResult case 78: Top triggers notifyDataSetInvalidated, any other state
     * notifyDataSetChanged.
     */
    public static enum ListState {
        Top, Bottom
    }

    public ListState listState = ListState.Top;

    /**
     * Sent as "ishost" and "ordertype" with every comment request made in this class.
     */
    public String ishost = "0";
    public String orderType = "0";

    /**
     * Read from the "pushid" extra in initData. It keys the detail, comment and collect requests
     * as well as the saved draft.
     */
    public String topicId = null;

    String commentType = "0";

    public ArrayList<Bitmap> thumbnails; // 贴子或评论的照片预览

    // 评论输入框相关
    RelativeLayout sendRl;
    private InputMethodManager inputManager;
    public View headView;
    private SexCatTextView titleTv, hostTv, sendTv, addPicText; // 贴子标题
    private ImageView addPhotoBtn, addPhoto2Btn;
    View sendMediaLayout;
    EditText inputEt;
    /**
     * Keyed by topicId: the draft is loaded in initViews, removed after a successful comment and
     * saved when the back key is released.
     */
    DraftHelper draftHelper;
    private ImageView backIv, addIv, sexIv;
    /**
     * Replaced with a new dialog each time a picture chooser is opened.
     */
    PhotoChooserDialog pickDialog;

    // 贴子头部相关
    private LinearLayout picContainer;
    private CircularImageView headPic;
    private SexCatTextView contentTitleTv, nameTv, tagTv, timeTv;
    ImageView functionIv;

    ListView listView;
    private LoadMoreListViewContainer loadMoreContainer;
    PtrClassicFrameLayout ptrFrame;
    private View lineLayout;

    /**
     * Adds one browse record for each successful detail response.
     */
    private BrowseHelper browseHelper;

    LoadingBar loadingBar;

    SpringHorizontalScrollView picScrollView;
    PicGridAdapter picAdapter;
    GridView picGrid;

    /**
     * 修正图片旋转
     *
     * @param bm
     * @param orientationDegree
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap bm, int orientationDegree) {
        // The matrix rotates the whole bitmap around its origin, and createBitmap with filtering
        // set to true makes the rotated copy.
        Matrix m = new Matrix();
        m.postRotate(orientationDegree);
        Bitmap bitmap = null;

        // An OutOfMemoryError leaves bitmap null, and the unrotated input is returned below
        // instead of failing.
        try {
            bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        } catch (OutOfMemoryError ex) {

        }

        if (bitmap == null) {
            bitmap = bm;
        }
        // The input is recycled only when a new bitmap was made, so callers must use the returned
        // bitmap, not bm. When createBitmap hands back the same object, bm is kept.
        if (bm != bitmap) {
            bm.recycle();
        }
        return bitmap;
    }

    // 刷新多个选择图片的预览区
    private void refreshPicArea(boolean isInit) {
        // The chooser opens when isInit is true or no picture is selected yet; the only caller
        // here passes true, so that click always opens it.
        if (isInit || AppConfig.commentPicPaths.size() == 0) {
            pickDialog = new PhotoChooserDialog(TopicAndCommentActivity.this, R.style.Dialog_normal, 0);
            pickDialog.show();
        }
        addPhotoBtn.setVisibility(View.GONE);
        picScrollView.setVisibility(View.VISIBLE);
        addPicText.setVisibility(View.VISIBLE);

        // Two counts fill the string: e.g. 3 selected pictures give 3 and 10 - 3 = 7.
        addPicText.setFullHalfText(getString(R.string.choose_pic_text, AppConfig.commentPicPaths.size(),
                10 - AppConfig.commentPicPaths.size()));
    }

    // 计算图片的缩放值
    private static double computeScale(int srcWidth, int dstWidth) {

        // The casts avoid integer division: 100 / 400 would give 0 as ints. As doubles, src 400
        // and dst 100 give sqrt(0.25) = 0.5, so scaling both sides by it scales the area by
        // dst/src.
        return Math.sqrt((double) dstWidth / (double) srcWidth);
    }

    /**
     * 读取照片exif信息中的旋转角度<br>
     * 
     * @param path 照片路径
     * @return 角度
     */
    int readExifRotation(String path) {
        // Returns 0 for a normal or absent orientation tag and also when ExifInterface throws
        // IOException.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations map to degrees; mirrored orientations fall to the
            // default and give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 设置发送按钮的状态
     * 
     * @param isAble true为可用状态
     */
    void setSendButtonState(boolean isAble) {
        // The disabled state uses the grey background and text; enabled uses the pressed
        // background and white text.
        if (!isAble) {
            sendRl.setBackgroundResource(R.drawable.reply_nor_bg);
            sendTv.setTextColor(getResources().getColor(R.color.black_136));
        } else {
            sendRl.setBackgroundResource(R.drawable.reply_onclick_bg);
            sendTv.setTextColor(getResources().getColor(R.color.white_255));
        }
    }

    boolean flag = false;

    /**
     * Message 0 is sent once the detail loads or a request fails, and message 1 is sent 200 ms
     * after a picture result; TopicHandlerCallback handles both.
     */
    Handler handler = new Handler(new TopicHandlerCallback(this));

    /**
     * 请求评论列表
     * 
     * @param time time
     * @param type type
     * @param order order
     */
    public void requestTopicComments(String time, String type, String order) {
        // The result comes back to onResult as action 78.
        Bundle bundle = new Bundle();
        bundle.putString("topicid", topicId);
        // loadTopic passes the formatted current time here; case 79 passes the end_timeflag of the
        // last list reply.
        bundle.putString("timeflag", time);
        bundle.putString("ishost", type);
        bundle.putString("ordertype", order);
        apiRequester.handleAction(78, bundle);
    }

    /**
     * 把请求到的评论添加到待展示集合中
     * 
     * @param commentInfos 待添加评论集合
     */
    public void addComments(ArrayList<TalkCommentBean.TalkCommentDetInfo> commentInfos) {
        // Appends in order and never clears or filters, so every reply, including a reload after
        // commenting, adds on top of what is already listed. A null list would throw, which is why
        // onResult checks for null first.
        for (int i = 0; i < commentInfos.size(); i++) {
            comments.add(commentInfos.get(i));
        }
        // Logs floor and nickname of every comment at verbose level after each append.
        for (int j = 0; j < comments.size(); j++) {
            Log.v("排序", comments.get(j).floor + "    " + comments.get(j).nickname);
        }

    }

    public void initViews() {
        // Used by the top-bar click and by hideKeyboard to hide the soft keyboard.
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        sendMediaLayout = findScaledView(R.id.send_media_layout, -10, 570);

        addPhotoBtn = (ImageView) findViewById(R.id.type_add_photo);

        addPhotoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passing true always opens the chooser, then hides this button and shows the
                // picture strip.
                refreshPicArea(true);
            }
        });
        picScrollView = (SpringHorizontalScrollView) findViewById(R.id.add_pic_shsv);
        addPicText = (SexCatTextView) findViewById(R.id.add_pic_text);

        addPhoto2Btn = findScaledView(R.id.type_add_photo2, 162, 240);
        addPhoto2Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens a chooser whatever the current picture count is.
                pickDialog = new PhotoChooserDialog(TopicAndCommentActivity.this, R.style.Dialog_normal, 0);
                pickDialog.show();

            }
        });

        picGrid = (GridView) findViewById(R.id.add_pic_gv);
        // The adapter is given the static picture list; refreshPicPreview calls
        // notifyDataSetChanged after the list changes.
        picAdapter = new PicGridAdapter(this, AppConfig.commentPicPaths);
        picGrid.setAdapter(picAdapter);

        picGrid.setOnItemClickListener(new PicGridItemClickListener(this));
        // Tapping the top bar drops focus from the input and hides the keyboard, the same two
        // steps as hideKeyboard in the opposite order.
        findViewById(R.id.activity_topicandcomment_top_rl).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inputEt.clearFocus();
                inputManager.hideSoftInputFromWindow(inputEt.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });
        /*
         * 初始化刷新控件
         */
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        // Keeps the pull-to-refresh header shown for at least 1000 ms even when the reply comes
        // back sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new TopicPtrHandler(this));

        hostTv = (SexCatTextView) findViewById(R.id.activity_topicandcomment_host_tv);
        sendTv = (SexCatTextView) findViewById(R.id.activity_topicandcomment_send_tv);
        titleTv = (SexCatTextView) findViewById(R.id.activity_topicandcomment_title_tv);
        functionIv = findScaledView(R.id.activity_topicandcomment_fuction_iv, 96, 96);
        functionIv.setOnClickListener(new FunctionClickListener(this));

        /*
         * 贴子列表
         */
        listView = (ListView) findViewById(R.id.activity_topicandcomment_talkcomment_lv);
        // headView must already exist, so initData has to run before this method. The header
        // becomes list position 0, so positions given to the item-click listener are offset by one
        // from comments.
        listView.addHeaderView(headView);
        listView.setAdapter(commentAdapter);
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        /*
         * 加载更多
         */
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new CommentLoadMoreHandler(this));
        backIv = findScaledView(R.id.activity_topicandcomment_back_iv, 96, 96);
        backIv.setOnClickListener(new BackClickListener(this));
        addIv = findScaledView(R.id.activity_topicandcomment_add_iv, 80, 80);
        addIv.setOnClickListener(new AddIconClickListener(this));
        inputEt = (EditText) findViewById(R.id.activity_topicandcomment_et);
        SexCatApplication.applyFont(inputEt);
        // The draft is restored before the text watcher is attached, so restoring it does not run
        // InputTextWatcher.
        inputEt.setText(draftHelper.loadDraft(inputEt, topicId));
        inputEt.addTextChangedListener(new InputTextWatcher(this));
        inputEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared on first focus and is not restored here.
                if (hasFocus)
                    inputEt.setHint(null);
            }
        });
        // sendRl must be found before setSendButtonState runs below, because that method sets its
        // background.
        sendRl = (RelativeLayout) findViewById(R.id.activity_topicandcomment_send_rl);
        // A restored non-empty draft enables the send button straight away.
        if (!inputEt.getText().toString().equals("")) {
            setSendButtonState(true);
        }

        sendRl.setOnClickListener(new SendClickListener(this));
        loadingBar = (LoadingBar) findViewById(R.id.pb);
        loadingBar.setReloadListener(new PageReloadListener(this));

        // Pictures left in the shared AppConfig.commentPicPaths are shown again when the page is
        // created, with the input area marked visible.
        if (AppConfig.commentPicPaths.size() > 0) {
            // Runs after picGrid, picAdapter and inputEt are set, since refreshPicPreview uses all
            // three.
            inputHidden=false;
            refreshPicPreview();
            addPhotoBtn.setVisibility(View.GONE);
            picScrollView.setVisibility(View.VISIBLE);
            addPicText.setVisibility(View.VISIBLE);

            addPicText.setFullHalfText(getString(R.string.choose_pic_text, AppConfig.commentPicPaths.size(),
                    10 - AppConfig.commentPicPaths.size()));
        }

    }

    @Override
    public <T> void onResult(int action, T result) {

        // Any reply, including errors, makes the send area clickable again and dismisses the
        // loading indicator before the action is handled.
        sendRl.setClickable(true);
        dismissLoading();
        switch (action) {
            case 84:
                // Case 84 is the topic detail: it fills the title, collect state and header, then
                // records the visit.
                topicInfo = ((TopicDetCommentBean) result).retdata;

                titleTv.setFullHalfText(topicInfo.grouptitle);
                collectState = topicInfo.issave;

                // 渲染贴子头部内容
                bindTopicDetail();

                // 存入浏览记录
                browseHelper.addRecord(new BrowsTopicBean(topicInfo));

                loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                handler.sendEmptyMessage(0);
                break;
            case 78:// 评论列表
                talkComment = (TalkCommentBean) result;

                // With a null list nothing is appended, but the adapter is still refreshed and
                // load-more is still finished.
                if (talkComment.retdata.list != null) {
                    addComments(talkComment.retdata.list);
                }
                commentAdapter.setData(comments);
                // The Top state rebuilds all list views; the other state only tells the adapter
                // its data changed.
                if (listState == ListState.Top) {

                    commentAdapter.notifyDataSetInvalidated();

                } else {
                    commentAdapter.notifyDataSetChanged();
                }

                ptrFrame.refreshComplete();
                loadingBar.setStatus(LoadingBar.Status.SUCCESS);

                // The first argument reports an empty list, the second whether more pages exist:
                // overnum 0 gives false, any other value true.
                loadMoreContainer.loadMoreFinish(comments.size() == 0, talkComment.retdata.overnum == 0 ? false
                        : true);

                break;
            case 79:// 评论
                // Case 79 is a posted comment: the draft is dropped and the text cleared before
                // anything else, so the picture refresh below sees empty text.
                draftHelper.removeDraft(inputEt, topicId);
                inputEt.setText("");
                // Reloads comments from end_timeflag of the last list response, or from the start
                // as loadTopic does when no 78 response has arrived.
                requestTopicComments(talkComment == null ? TimeFormatter.formatTimeFlag(System.currentTimeMillis())
                        : String.valueOf(talkComment.retdata.end_timeflag), ishost, orderType);

                // The reloaded page is appended by addComments to the entries already shown.
                Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                addPhotoBtn.setVisibility(View.VISIBLE);
                // With the list emptied and the text already cleared, refreshPicPreview sets zero
                // columns and zero width and turns the send button off.
                AppConfig.commentPicPaths.clear();
                refreshPicPreview();
                picScrollView.setVisibility(View.GONE);
                addPicText.setVisibility(View.GONE);

                // Reads topicInfo.islike, so it relies on the detail having loaded.
                resetInputAfterComment();

                break;
            case 82:

                // Case 82 stores the new state; result 1 shows the collected toast, anything else
                // the uncollected one.
                collectState = ((CollectBean) result).getRetdata().getResult();

                if (((CollectBean) result).getRetdata().getResult() == 1) {
                    Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
                }

                break;
            case 101:
                // 点赞
                if (((LikeBean) result).retdata.result == 1) {
                    topicInfo.islike = 1;
                    addIv.setBackgroundResource(R.drawable.topic_comment_zan_icon_onclick);

                } else {
                    topicInfo.islike = 0;
                    addIv.setBackgroundResource(R.drawable.topic_comment_zan_icon_nor);
                }
                loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                break;

            case -1:
                // Error code 2302 closes the page with a toast; any other error shows the failed
                // state and sends handler message 0.
                if (((Bean) result).errorcode == 2302) {
                    Toast.makeText(this, "此贴已经被删除", Toast.LENGTH_SHORT).show();
                    this.finish();
                } else {
                    loadingBar.setStatus(LoadingBar.Status.FAIL);
                    handler.sendEmptyMessage(0);
                }
                break;
            case -2:
                // -2 shows the network-error state and also sends message 0.
                loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
                handler.sendEmptyMessage(0);
                Log.v("NETWORK ", "Error");
                break;

            default:
                break;
        }
    }

    public void initData() {
        thumbnails = new ArrayList<Bitmap>();
        apiRequester = new ApiRequester(this);
        browseHelper = new BrowseHelper(this);

        // Null when the extra is missing; topicId is then sent as null in every request.
        topicId = getIntent().getStringExtra("pushid");
        draftHelper = new DraftHelper(this);

        // picOptions are for content images, headOptions for the avatar; each shows a default
        // drawable while loading or for an empty URI, and RGB_565 uses 2 bytes per pixel instead
        // of 4 for ARGB_8888.
        picOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.all_def_bg)
                .showImageForEmptyUri(R.drawable.all_def_bg).imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        headOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_head)
                .showImageForEmptyUri(R.drawable.default_head).imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        // The list is created before the adapter so both refer to the same instance.
        comments = new ArrayList<TalkCommentBean.TalkCommentDetInfo>();
        commentAdapter = new CommentAdapter(this, comments);

        // Must run here so headView exists when initViews adds it to the list.
        initHeadView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topicandcomment;
    }

    @Override
    public <T> void onCallback(int action, T event) {

    }

    /**
     * 评论之后对输入框进行重置
     */
    final void resetInputAfterComment() {
        // Hides the media layout and marks the input hidden, then reapplies the like icon from
        // topicInfo.islike, because the media area and the icon share this spot.
        sendMediaLayout.setVisibility(View.GONE);
        inputHidden = true;
        if (topicInfo.islike == 1) {
            addIv.setBackgroundResource(R.drawable.topic_comment_zan_icon_onclick);
        } else
            addIv.setBackgroundResource(R.drawable.topic_comment_zan_icon_nor);
        hideKeyboard();
    }

    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        // The window token is taken from inputEt, which needs no focus for it.
        inputManager.hideSoftInputFromWindow(inputEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Clearing focus after hiding lets the focus listener run again on the next tap.
        inputEt.clearFocus();
    }

    /**
     * 请求贴子详情和评论列表
     * */
    public void loadTopic() {
        // Both requests go out at once: the detail, and the first comment page using the current
        // time as its time flag.
        requestTopicDetail();
        requestTopicComments(TimeFormatter.formatTimeFlag(System.currentTimeMillis()), ishost, orderType);
    }

    /**
     * 请求贴子详情
     * 
     * @return void
     */
    public void requestTopicDetail() {
        // The result comes back to onResult as action 84.
        Bundle bundle = new Bundle();
        bundle.putString("topicid", topicId);
        apiRequester.handleAction(84, bundle);

    }

    /**
     * 收藏
     * 
     * @return void
     */
    public void toggleCollect() {
        // Action 82 asks the server to toggle; the result updates collectState in onResult.
        // topicInfo.id below needs the detail to be loaded.
        Bundle bundle = new Bundle();
        bundle.putString("topicid", topicId);
        apiRequester.handleAction(82, bundle);
        // Logs "0" when collectState is 1 and "1" otherwise.
        Analytics.trackEvent("click", getPageName(), "-", "-",
                EventTextUtil.buildText(
                        collectState == 1 ? "0" : "1",
                        topicInfo.id));
    }

    /**
     * 初始化评论列表头部
     * 
     * @return void
     */

    public void initHeadView() {
        // The header is inflated with no parent; the list adds it in initViews.
        headView = LayoutInflater.from(this).inflate(R.layout.head_topicandcomment, null);
        headView.findViewById(R.id.activity_topicandcomment_topicdet_rl).setOnTouchListener(new TopicDetailTouchListener(this));
        headPic = (CircularImageView) headView.findViewById(R.id.activity_topicandcomment_pic_iv);
        SexCatApplication.setViewSize(headPic, 80, 80);
        headPic.setOnClickListener(new AvatarClickListener(this));
        contentTitleTv = (SexCatTextView) headView.findViewById(R.id.activity_topicandcomment_content_title_tv);
        // Fake bold draws the title heavier through the paint alone, without a bold typeface.
        contentTitleTv.getPaint().setFakeBoldText(true);
        nameTv = (SexCatTextView) headView.findViewById(R.id.activity_topicandcomment_name_tv);

        picContainer = (LinearLayout) headView.findViewById(R.id.activity_topicandcomment_pic_ll);

        timeTv = (SexCatTextView) headView.findViewById(R.id.activity_topicandcomment_time_tv);
        lineLayout = headView.findViewById(R.id.activity_topicandcomment_line_ll);
        sexIv = (ImageView) headView.findViewById(R.id.activity_topicandcomment_sex_tv);
        SexCatApplication.setViewSize(sexIv, 36, 36);
        tagTv = (SexCatTextView) headView.findViewById(R.id.activity_topicandcomment_content_biaoqian_tv);
    }

    protected DisplayImageOptions picOptions;
    protected DisplayImageOptions headOptions;

    /**
     * 绑定标题基本信息
     * 
     * @return void
     */
    public void bindTopicDetail() {

        // The avatar path is appended to a fixed image host and drawn with headOptions, so
        // default_head shows while it loads or when it is empty.
        ImageLoader.getInstance().displayImage("http://image.example" + topicInfo.avatar, headPic, headOptions);
        // Tags are joined with spaces, e.g. tags A and B give "标签: A B " with a trailing space;
        // with no tags both the tag text and its divider line are hidden.
        String tagStr = "标签: ";
        if (topicInfo.taglist!=null&&topicInfo.taglist.size() > 0) {
            for (int i = 0; i < topicInfo.taglist.size(); i++) {
                tagStr += topicInfo.taglist.get(i).name + " ";
            }
            tagTv.setFullHalfText(tagStr);
        } else {
            lineLayout.setVisibility(View.GONE);
            tagTv.setVisibility(View.GONE);
        }

        nameTv.setFullHalfText(topicInfo.nickname);

        // A null or blank title hides the title view; otherwise the trimmed title is shown.
        if (topicInfo.title == null || topicInfo.title.trim().equals(""))
            contentTitleTv.setVisibility(View.GONE);
        else {
            contentTitleTv.setVisibility(View.VISIBLE);
            contentTitleTv.setFullHalfText(topicInfo.title.trim());
        }

        // Cleared first so binding the detail again does not duplicate the body views.
        picContainer.removeAllViews();

        if (topicInfo.content != null) {

            // height is the top margin of the next image: y46 before any block, y8 after text and
            // y26 after an image. For example, text then image gives the image a y8 margin.
            int height = getResources().getDimensionPixelOffset(R.dimen.y46);
            for (int i = 0; i < topicInfo.content.size(); i++) {
                if (topicInfo.content.get(i).type.equals("text")) {
                    // Blank text blocks add nothing unless they are the last block, where a y18
                    // spacer ends the body.
                    if (!TextUtils.isEmpty(topicInfo.content.get(i).value.trim())) {
                        SexCatTextView textview = (SexCatTextView) getLayoutInflater().inflate(
                                R.layout.adapter_lv_topicdet_content_textview, null);
                        textview.setFullHalfText(topicInfo.content.get(i).value.trim());
                        picContainer.addView(textview);

                        height = getResources().getDimensionPixelOffset(R.dimen.y8);
                    } else {
                        if (i == topicInfo.content.size() - 1) {
                            View view = new View(this);
                            view.setLayoutParams(new LinearLayout.LayoutParams(ListView.LayoutParams.WRAP_CONTENT,
                                    getResources().getDimensionPixelOffset(R.dimen.y18)));
                            picContainer.addView(view);
                        }
                    }
                } else if (topicInfo.content.get(i).type.equals("image")) {
                    ImageView imageView = new ImageView(this);
                    imageView.setOnClickListener(new ContentImageClickListener(this, i));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, height, 0, 0);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(params);

                    // Sizes are parsed as doubles and truncated, e.g. "660.7" gives 660; a
                    // non-numeric value throws NumberFormatException.
                    Double newWidth = Double.parseDouble(topicInfo.content.get(i).detailwidth);
                    Double newHeight = Double.parseDouble(topicInfo.content.get(i).detailheight);
                    SexCatApplication.setViewSize(imageView, newWidth.intValue(), newHeight.intValue());
                    // The image is loaded from a fixed thumbnail path plus the block's url, using
                    // picOptions.
                    final String url = "http://image.example/thumb/np660/" + topicInfo.content.get(i).url;
                    ImageLoader.getInstance().displayImage(url, imageView, picOptions);

                    picContainer.addView(imageView);
                    // A y18 spacer closes the body when the image is the last block.
                    if (i == topicInfo.content.size() - 1) {
                        View view = new View(this);
                        view.setLayoutParams(new LinearLayout.LayoutParams(ListView.LayoutParams.WRAP_CONTENT,
                                getResources().getDimensionPixelOffset(R.dimen.y18)));
                        picContainer.addView(view);
                    }

                    height = getResources().getDimensionPixelOffset(R.dimen.y26);
                }
            }
        }
        // createtime is parsed, turned into a string and formatted for display.
        timeTv.setFullHalfText(TimeFormatter.formatDisplay(TimeFormatter.parseTime(topicInfo.createtime) + ""));
        if (topicInfo.islike == 1) {
            addIv.setBackgroundResource(R.drawable.topic_comment_zan_icon_onclick);
        } else {
            addIv.setBackgroundResource(R.drawable.topic_comment_zan_icon_nor);
        }

        // sex "0" and "1" select their own icons; any other value uses the third icon.
        if (topicInfo.sex.equals("0"))

            sexIv.setBackgroundResource(R.drawable.topic_comment_man);

        else if (topicInfo.sex.equals("1"))
            sexIv.setBackgroundResource(R.drawable.topic_comment_women);
        else
            sexIv.setBackgroundResource(R.drawable.topic_comment_les);

    }

    /**
     * 刷新预览图
     * 
     * @return void
     */

    public void refreshPicPreview() {
        // Each picture takes one column 197 wide at height 267: e.g. 3 pictures give 3 columns and
        // width 591. Pictures always enable sending.
        if (AppConfig.commentPicPaths.size() > 0) {
            setSendButtonState(true);
            picGrid.setNumColumns(AppConfig.commentPicPaths.size());
            SexCatApplication.setViewSize(picGrid, 197 * AppConfig.commentPicPaths.size(), 267);
        } else {
            // With no pictures the grid collapses to width 0, and sending is disabled only if the
            // text is also empty.
            picGrid.setNumColumns(0);
            SexCatApplication.setViewSize(picGrid, 0, 267);
            if (inputEt.getText().toString().length() == 0) {
                setSendButtonState(false);
            }
        }
        picAdapter.notifyDataSetChanged();
        // Updates the selected and remaining counts against the limit of 10.
        addPicText.setFullHalfText(getString(R.string.choose_pic_text, AppConfig.commentPicPaths.size(),
                10 - AppConfig.commentPicPaths.size()));
    }

    /**
     * 获得当前保存的图片张数
     * 
     * @return
     */
    public int getPicCount() {
        // Reads the shared static list, so it counts pictures added from any page using it.
        return AppConfig.commentPicPaths.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results count. Message 1 is queued first but delivered after 200 ms,
        // once the list below has been updated.
        if (resultCode == RESULT_OK) {
            handler.sendEmptyMessageDelayed(1, 200);
            switch (requestCode) {
                case 1:// 选择多张照片

                    // Request 1 appends every path from the "pathList" extra in the order given.
                    for (String pic : data.getStringArrayListExtra("pathList")) {
                        AppConfig.commentPicPaths.add(pic);
                    }
                    refreshPicPreview();
                    break;
                case 0:// 选择摄像头拍照
                    // Request 0 is the camera, which appends AppConfig.cachePath as the new
                    // picture.
                    AppConfig.commentPicPaths.add(AppConfig.cachePath);
                    refreshPicPreview();
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come before initViews, which needs headView, commentAdapter and
        // draftHelper; loadTopic runs last, once the widgets exist for the replies.
        initData();
        initViews();
        loadTopic();

    }

    /**
     * Set false when pictures are restored in initViews and true by resetInputAfterComment.
     */
    boolean inputHidden = true;
    long lastTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On back key release the text is saved as a draft, but the static picture list is
            // cleared, so pictures are not kept with the draft.
            draftHelper.saveDraft(inputEt, topicId);
            AppConfig.commentPicPaths.clear();
        }
        return super.onKeyUp(keyCode, event);
    }

}
