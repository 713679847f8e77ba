/*
 * Profile editor for the signed-in user. onCreate binds the views to the PersonBean.PersonInfo
 * passed in and gives each row its own listener. onActivityResult turns a picked or camera picture
 * into an upload, and onResult applies the server replies back onto userInfo and the views. The
 * album grid and userInfo share one photo list, so an album upload only needs to add to
 * userInfo.photolist and notify the adapter. An avatar change takes two round trips: the upload
 * (90), then the profile fetch (87) that carries the new avatar path.
 */
package com.android.sexycat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.adapter.AlbumGridAdapter;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.shapeimageview.CircularImageView;
import com.android.sexycat.bean.PersonBean;
import com.android.sexycat.bean.UploadAlbumBean;
import com.android.sexycat.common.AppConfig;
import com.android.sexycat.dialog.PhotoChooserDialog;
import com.android.sexycat.request.ApiRequester;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 我的资料: avatar, nickname, sex, mood and album of the signed-in user, from the "personInfo"
 * extra. The dialogs save each field and write it back here; leaving by the back button returns
 * result 20 so the profile tab reloads.
 */
public class MyDataActivity extends BaseActivity {

    PhotoChooserDialog photoDialog;
    public PersonBean.PersonInfo userInfo;
    CircularImageView avatar;
    public SexCatTextView nicknameTv, feelingTv, sexTv;
    private AlbumGridAdapter albumAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequester = new ApiRequester(this);
        // The extra must be present, because userInfo is dereferenced on the next line.
        userInfo = (PersonBean.PersonInfo) getIntent().getSerializableExtra("personInfo");
        // A missing album becomes an empty list, so the grid adapter and later uploads have one
        // list to share.
        if (userInfo.photolist == null) {
            userInfo.photolist = new ArrayList<String>();
        }

        findScaledView(R.id.activity_personal_back_iv, 96, 96).setOnClickListener(new MyDataCancelClickListener(this));
        avatar = (CircularImageView) findViewById(R.id.activity_personal_avatar_civ);
        findViewById(R.id.activity_personal_avatar_rl).setOnClickListener(new AvatarPickClickListener(this));
        nicknameTv = (SexCatTextView) findViewById(R.id.activity_personal_nickname_tv);
        findViewById(R.id.activity_personal_nickname_ll).setOnClickListener(new MyDataEditClickListener(this));
        sexTv = (SexCatTextView) findViewById(R.id.activity_personal_sex_tv);
        findViewById(R.id.activity_personal_sex_ll).setOnClickListener(new MyDataSexClickListener(this));
        feelingTv = (SexCatTextView) findViewById(R.id.activity_personal_feeling_tv);
        feelingTv.setOnClickListener(new MyDataFieldClickListener(this));
        GridView albumGrid = (GridView) findViewById(R.id.activity_personal_album_gv);
        albumAdapter = new AlbumGridAdapter(this, userInfo.photolist, true);
        albumGrid.setAdapter(albumAdapter);
        albumGrid.setOnItemClickListener(new MyDataItemClickListener(this));

        nicknameTv.setFullHalfText(userInfo.nickname);
        feelingTv.setFullHalfText(userInfo.stateofmind);
        // Same codes as the sex dialog: "0" 男, "1" 女, anything else 同性.
        sexTv.setFullHalfText("0".equals(userInfo.sex) ? "男" : "1".equals(userInfo.sex) ? "女" : "同性");
        showAvatar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    private void showAvatar() {
        // avatarurl is a path appended to the image host, so a new value from request 87 shows as
        // soon as this is called again.
        ImageLoader.getInstance().displayImage("http://image.cdn.example"
                + userInfo.avatarurl, avatar);
    }

    /**
     * The avatar was replaced on the server; its new address comes with the profile (87).
     */
    public void refreshAvatar() {
        apiRequester.dispatch(87);
    }

    /**
     * Camera (2, 4) or album (3, 5) picks: 2 and 3 become the avatar (90), 4 and 5 a new album
     * photo (92).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, a non-OK result or any request code outside 2 to 5 ends here with nothing
        // uploaded.
        if (resultCode != Activity.RESULT_OK || requestCode < 2 || requestCode > 5) {
            return;
        }
        // Even codes are camera shots read from the cache file, and odd codes are album picks
        // whose first path is used. For example, code 5 reads pathList[0] and, being 4 or more,
        // uploads to the album with 92.
        String path = requestCode % 2 == 0 ? AppConfig.cachePath : data.getStringArrayListExtra("pathList").get(0);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // An unreadable file stops here, before the progress dialog is shown, so there is nothing
        // to dismiss.
        if (bitmap == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("file", bitmap);
        showProgress("提交中...");
        apiRequester.handleAction(requestCode < 4 ? 90 : 92, bundle);
    }

    @Override
    public <T> void onResult(int action, T result) {
        // The progress dialog is dismissed first, so it ends on success, on failure and on an
        // unknown action alike.
        dismissLoading();
        switch (action) {
        case 87:
            userInfo.avatarurl = ((PersonBean) result).retdata.avatarurl;
            showAvatar();
            break;
        case 90:
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            // The upload reply itself is not read; the new avatar address comes from the profile
            // fetch that refreshAvatar sends.
            refreshAvatar();
            break;
        case 92:
            // The new photo's address goes into the same list the grid shows, and then the grid is
            // redrawn.
            userInfo.photolist.add(((UploadAlbumBean) result).retdata.photourl);
            albumAdapter.notifyDataSetChanged();
            Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
            break;
        // Both -1 and -2 are treated as a failed change.
        case -1:
        case -2:
            Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }

    /**
     * Nothing in this screen uses this callback.
     */
    @Override
    public <T> void onCallback(int code, T data) {
    }
}
