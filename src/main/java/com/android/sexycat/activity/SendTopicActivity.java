/*
 * Screen for writing a post in a group, with a title, body text, pictures and tags. onCreate asks
 * for the group's tags (action 102), restores the draft title and body saved for the group id, and
 * binds the picture grid to the static AppConfig.topicPicPaths list, which the adapter reads too.
 * onActivityResult adds camera (request 0) or album (request 1) paths to that list and resizes the
 * grid. PublishTask turns the paths into upright bitmaps and sends action 77, and onResult reports
 * the outcome. On success onResult clears the shared paths and drafts and finishes; the back key
 * saves the drafts and clears the paths.
 */
package com.android.sexycat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.adapter.PicGridAdapter2;
import com.android.sexycat.attribute.MessageDialog;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.flowlayout.FlowLayout;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.GroupTagBean;
import com.android.sexycat.common.AppConfig;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.util.DraftHelper;
import com.analytics.sdk.log.Logger;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class SendTopicActivity extends BaseActivity {

    EditText titleEdit;
    EditText contentEdit;

    public GridView picGridView;

    RelativeLayout uploadLayout;//发帖按钮
    RelativeLayout rootLayout;

    LinearLayout addPicLayout;//添加图片布局
    RelativeLayout picNumLayout;//添加图片布局

    HorizontalScrollView picScroll; // 选中图片后显示图片添加的滑动

    private InputMethodManager inputMethodManager;

    private ImageView backView;//返回按钮
    ImageView addPicView;//添加图片按钮
    ImageView addAlbumView;//添加相册按钮
    FlowLayout tagLayout;//标签父布局

    public SexCatTextView picNumText;

    /**
     * Read and cleared only in the -1 branch of onResult, so an error shows the failure dialog
     * once and only while this is true.
     */
    boolean sending;
    boolean inputVisible;

    PicGridAdapter2 adapter;

    DraftHelper draftStore;

    String groupId;//小组Id
    /**
     * Decoded, rotated pictures in the order of AppConfig.topicPicPaths, minus any that failed to
     * open; sent as the "bitmaps" parcelable list.
     */
    public ArrayList<Bitmap> bitmaps;
    /**
     * Ids of the chosen tags; PublishTask joins them in list order into the comma-separated tagid
     * value.
     */
    ArrayList<String> tagList;

    /**
     * Receives message 1, which onActivityResult posts 200 ms after any RESULT_OK.
     */
    private Handler handler = new Handler(new MessageCallback(this));

    private String selectedTagIds = "";

    int count;

    /**
     * Background thread that decodes every selected picture path, joins the chosen tag ids and
     * submits the post as action 77; the reply arrives in onResult.
     */
    class PublishTask extends Thread implements Runnable {
        @Override
        public void run() {
            super.run();
            for (String path : AppConfig.topicPicPaths) {
                BitmapFactory.Options option = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, so each decoded
                // picture takes half the memory.
                option.inPreferredConfig = Bitmap.Config.RGB_565;
                option.inPurgeable = true;
                option.inInputShareable = true;
                option.inDither = false;
                option.inPurgeable = true;
                // 512 * 1000 = 512,000-byte scratch buffer, made anew for each picture.
                option.inTempStorage = new byte[512 * 1000];
                try {
                    FileInputStream fs = new FileInputStream(path);
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFileDescriptor(fs.getFD(),
                            null, option);
                    fs.close();
                    // Turns the picture by its EXIF angle; rotateBitmap may recycle the decoded
                    // bitmap, so only its return value is kept.
                    int angle = getImageRotation(path);
                    bitmap = rotateBitmap(bitmap, angle);
                    bitmaps.add(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reset before joining so a second run does not append to the last one; tags ["3",
            // "7", "12"] give "3,7,12", and an empty list gives "".
            selectedTagIds = "";
            for (int i = 0; i < tagList.size(); i++) {
                if (i == 0) {
                    selectedTagIds += tagList.get(i);
                } else {
                    selectedTagIds += "," + tagList.get(i);
                }
            }
            Log.v("String line:", selectedTagIds);
            Bundle send = new Bundle();
            send.putString("groupid", groupId);
            send.putString("content", contentEdit.getText().toString().trim());
            send.putString("title", titleEdit.getText().toString().trim());
            send.putString("tagid", selectedTagIds);
            send.putParcelableArrayList("bitmaps", bitmaps);
            // The reply comes back through onResult.
            apiRequester.handleAction(77, send);
        }
    }

    /**
     * Rotates bmp by rotateDegrees with filtering. If the copy runs out of memory, it returns bmp
     * unchanged, so a picture can go out unrotated. When a new bitmap is made, bmp is recycled and
     * callers must not use it again.
     */
    public static Bitmap rotateBitmap(Bitmap bmp, int rotateDegrees) {
        Matrix matrix = new Matrix();
        Bitmap result = null;
        matrix.postRotate(rotateDegrees);
        try {
            result = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                    bmp.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            // 当得到旋转后图像出现异常
        }
        if (result == null) {
            // 如果不旋转就是结果图像
            result = bmp;
        }
        // With 0 degrees, createBitmap can hand back the same immutable source, and recycling it
        // then would destroy the result.
        if (bmp != result) {
            bmp.recycle();
        }
        return result;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: ROTATE_90, ROTATE_180 and ROTATE_270
     * give 90, 180 and 270. Any other value, a missing tag or a file that cannot be read gives 0.
     * Mirrored orientations are treated as 0.
     */
    private int getImageRotation(String path) {
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                default:
                    orientation = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    final void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendtopic;
    }

    @Override
    public <T> void onCallback(int action, T result) {

    }

    /**
     * Counts the shared static path list, not the bitmaps decoded so far.
     */
    public int getSelectedCount(){
        return AppConfig.topicPicPaths.size();
    }

    @Override
    public <T> void onResult(int action, T result) {
        // Runs before the switch, so the upload button can be pressed again after any reply,
        // including errors.
        uploadLayout.setClickable(true);
        dismissLoading();
        switch (action) {
            case 77: {
                // Only ret == -1 counts as failure; any other value is taken as success.
                if (((Bean) result).ret == -1) {
                    new MessageDialog(this)
                            .show("发布失败", Toast.LENGTH_SHORT);
                } else {
                    new MessageDialog(this)
                            .show("发布成功", Toast.LENGTH_SHORT);
                    // Clearing the static list keeps the next compose screen from starting with
                    // these pictures. The drafts are removed under the intent's group id, the same
                    // key onCreate and onKeyUp use.
                    AppConfig.topicPicPaths.clear();
                    Intent intent = new Intent();
                    this.setResult(Activity.RESULT_OK, intent);
                    draftStore.removeDraft(titleEdit,this.getIntent().getStringExtra("groupid"));
                    draftStore.removeDraft(contentEdit,this.getIntent().getStringExtra("groupid"));
                    this.finish();
                }

            }
            break;
            case -1: {
                Log.v("报错: ", "Error");
                // A failed post (ret -1) arrives here, not under 77.
                if (sending) {
                    sending = false;
                    new MessageDialog(this).show("发布失败", Toast.LENGTH_SHORT);
                }
            }
            break;
            case 102: {
                // With no retdata or no taglist, no tag views are added.
                if (((GroupTagBean) result).retdata != null && ((GroupTagBean) result).retdata.taglist != null) {
                    for (int i = 0; i < ((GroupTagBean) result).retdata.taglist.size(); i++) {
                        SexCatTextView tagView = new SexCatTextView(SendTopicActivity.this);
                        tagView.setBackgroundResource(R.drawable.btn_tag_default);
                        tagView.setTextColor(getResources().getColor(R.color.black_136));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, SexCatApplication.scaleWidth(60));
                        params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.x20), getResources().getDimensionPixelOffset(R.dimen.x16), 0);
                        tagView.setLayoutParams(params);
                        tagView.setPadding(20, 0, 20, 0);
                        tagView.setTextSize(13);
                        tagView.setGravity(Gravity.CENTER);
                        // The tag bean is stored on the view, so TagClickListener can read the tag
                        // it stands for.
                        tagView.setFullHalfText(getString(R.string.talk_filter_text, ((GroupTagBean) result).retdata.taglist.get(i).name));
                        tagView.setTag(((GroupTagBean) result).retdata.taglist.get(i));
                        // Inserting at index i keeps server order and puts the tags ahead of any
                        // children the layout already has.
                        tagLayout.addView(tagView, i);
                        tagView.setOnClickListener(new TagClickListener(this, tagView));
                    }
                }
            }
            break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Posted for both request codes and only when the result is RESULT_OK; cancelled
            // pickers change nothing.
            handler.sendEmptyMessageDelayed(1, 200);
            switch (requestCode) {
                case 0:
                    Logger.log(Logger.TAG, "onActivityResult TOPIC_TAKE_PICTURE");
                    AppConfig.topicPicPaths.add(AppConfig.cachePath);

                    // One 200-unit cell per picture plus one extra cell. For 3 pictures the width
                    // is 4 × scaleWidth(200) with 4 columns, and the text reads 3 chosen and 7 (10
                    // − 3) left.
                    picGridView.getLayoutParams().width = SexCatApplication.scaleWidth(200) + AppConfig.topicPicPaths.size() * SexCatApplication.scaleWidth(200);
                    picGridView.setNumColumns(AppConfig.topicPicPaths.size() + 1);
                    picNumText.setFullHalfText("已选" + AppConfig.topicPicPaths.size() + "张，还剩" + (10 - AppConfig.topicPicPaths.size()) + "张");
                    adapter.notifyDataSetChanged();
                    // Scrolling by the full grid width brings the newest cell into view.
                    picScroll.scrollTo(picGridView.getLayoutParams().width, 0); // 自动滚动到最后
                    break;

                case 1:
                    // The picker returns its choices in the "pathList" extra; all of them are
                    // appended in order.
                    ArrayList<String> imgs = data.getStringArrayListExtra("pathList");
                    for (String path : imgs) {
                        AppConfig.topicPicPaths.add(path);
                    }

                    picGridView.getLayoutParams().width = SexCatApplication.scaleWidth(200) + AppConfig.topicPicPaths.size() * SexCatApplication.scaleWidth(200);
                    picGridView.setNumColumns(AppConfig.topicPicPaths.size() + 1);
                    picNumText.setFullHalfText("已选" + AppConfig.topicPicPaths.size() + "张，还剩" + (10 - AppConfig.topicPicPaths.size()) + "张");
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before handleAction(102) below.
        apiRequester = new ApiRequester(this);
        draftStore = new DraftHelper(this);
        bitmaps = new ArrayList<Bitmap>();


        tagList = new ArrayList<String>();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示标签
        Bundle sendRequestParams = new Bundle();
        sendRequestParams.putString("groupid", this.getIntent().getStringExtra("groupid"));
        apiRequester.handleAction(102, sendRequestParams);
        groupId = this.getIntent().getStringExtra("groupid");

        // The adapter shares the static list itself, so each onActivityResult change shows up
        // after notifyDataSetChanged.
        adapter = new PicGridAdapter2(this, AppConfig.topicPicPaths);
        rootLayout = (RelativeLayout)findViewById(R.id.activity_sendtopic_rl);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutChangeListener(this));

        backView = findScaledView(R.id.activity_sendtopic_back_iv, 96, 96);
        backView.setOnClickListener(new BackClickListener(this));
        picGridView = (GridView) findViewById(R.id.activiy_sendtopic_addpic_gv);
        picNumLayout = (RelativeLayout)findViewById(R.id.activiy_sendtopic_addpicandnum_rl);
        picNumText = findScaledView(R.id.activiy_sendtopic_addpicnum_tv, -10, 70);
        // AppConfig.topicPicPaths is static and can already hold pictures when the screen opens,
        // so the grid is sized to match.
        if(AppConfig.topicPicPaths.size() >0 ) {
            picGridView.getLayoutParams().width = SexCatApplication.scaleWidth(200) + SexCatApplication.scaleWidth(200) * AppConfig.topicPicPaths.size();
            picGridView.setNumColumns(AppConfig.topicPicPaths.size() + 1);
            picNumLayout.setVisibility(View.VISIBLE);
            picNumText.setFullHalfText("已选" + AppConfig.topicPicPaths.size() + "张，还剩" + (10 - AppConfig.topicPicPaths.size()) + "张");
        }else{
            // With no pictures, the grid is one cell wide.
            picGridView.getLayoutParams().width = SexCatApplication.scaleWidth(200);
        }

        picGridView.setHorizontalSpacing(SexCatApplication.scaleWidth(0));
        picGridView.setAdapter(adapter);
        picGridView.setOnItemClickListener(new PicItemClickListener(this));

        contentEdit = findScaledView(R.id.activity_sendtopic_content_ed, 660, 700);
        // Drafts are keyed by the EditText and the group id, so each group keeps its own title and
        // body.
        contentEdit.setText(draftStore.loadDraft(contentEdit,groupId));
        contentEdit.setOnTouchListener(new ContentTouchListener(this));
        SexCatApplication.applyFont(contentEdit);
        uploadLayout = findScaledView(R.id.activity_sendtopic_upload_rl, 100, 65);
        uploadLayout.setOnClickListener(new UploadClickListener(this));
        addPicView = findScaledView(R.id.activiy_sendtopic_addpic_tv, 90, 90);
        addPicView.setOnClickListener(new AddPicClickListener(this));
        addAlbumView = findScaledView(R.id.activiy_sendtopic_addalb_tv, 90, 90);
        addAlbumView.setOnClickListener(new AddAlbumClickListener(this));
        tagLayout = findScaledView(R.id.activity_send_topic_flowLayout, 660, -10);

        picScroll = findScaledView(R.id.activiy_sendtopic_addpic_hsv, -10, 410);
        titleEdit = findScaledView(R.id.activity_sendtopic_title_ed, 660, 80);
        SexCatApplication.applyFont(titleEdit);
        titleEdit.setText(draftStore.loadDraft(titleEdit,groupId));
        titleEdit.setOnTouchListener(new TitleTouchListener(this));
        addPicLayout = findScaledView(R.id.activiy_sendtopic_addpic_ll, -10, 92);



    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event){
        // Drafts are saved before super handles the key. Only the text survives; the picture paths
        // are dropped.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            draftStore.saveDraft(titleEdit,groupId);
            draftStore.saveDraft(contentEdit,groupId);
            AppConfig.topicPicPaths.clear();
        }
        return super.onKeyUp(keyCode,event);
    }
}
