/*
 * onCreate reads the extras, loads every album synchronously from MediaStore, wires the views,
 * then shows the first album. photos always points at the shown album's own list, and each
 * PhotoInfo's choose flag lives there, so picks survive switching albums. pathList keeps the
 * picked paths in tap order and is what gets returned.
 */
package com.android.sexycat.local_photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.local_photo.bean.AlbumInfo;
import com.android.sexycat.local_photo.bean.PhotoInfo;
import com.android.sexycat.local_photo.imageloader.ImageLoaderHelper;
import com.android.sexycat.local_photo.imageloader.ImageLoaderInit;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图: the device's pictures by album (the title switches albums). Extras: count (pictures already picked,
 * of at most ten), isSingle (one tap picks and returns). Returns RESULT_OK with pathList.
 */
public class SelectPhotoActivity extends Activity {

	/**
	 * Filled once by loadAlbums, in the order each folder's newest picture appears.
	 */
	private ArrayList<AlbumInfo> albums = new ArrayList<AlbumInfo>();
	private int albumIndex;
	private List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
	private ArrayList<String> pathList = new ArrayList<String>();
	private int max;
	private boolean isSingle;
	private PhotoAdapter adapter;
	private SexCatTextView titleTv, doneTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectphoto);
		ImageLoaderInit.init(this);
		// Room left: with count 3, max is 7.
		max = 10 - getIntent().getIntExtra("count", 0);
		isSingle = getIntent().getBooleanExtra("isSingle", false);
		// Runs before the views are looked up; it touches only albums.
		loadAlbums();

		titleTv = (SexCatTextView) findViewById(R.id.activity_selectphoto_title_tv);
		titleTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (albums.size() > 0) {
					// Cycles forward and wraps: with three albums, index 2 goes to 0.
					showAlbum((albumIndex + 1) % albums.size());
				}
			}
		});
		doneTv = (SexCatTextView) findViewById(R.id.activity_selectphoto_done_tv);
		doneTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithPaths();
			}
		});
		findViewById(R.id.activity_selectphoto_back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing without setResult returns RESULT_CANCELED with no data.
				finish();
			}
		});
		GridView grid = (GridView) findViewById(R.id.activity_selectphoto_gv);
		adapter = new PhotoAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PhotoInfo photo = photos.get(position);
				// Single mode returns at once with this one path, leaving choose and the max check
				// untouched.
				if (isSingle) {
					pathList.add(photo.path_absolute);
					finishWithPaths();
					return;
				}
				// The limit only blocks new picks; an already chosen picture can still be unpicked
				// when the list is full.
				if (!photo.choose && pathList.size() >= max) {
					Toast.makeText(SelectPhotoActivity.this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
					return;
				}
				photo.choose = !photo.choose;
				if (photo.choose) {
					pathList.add(photo.path_absolute);
				} else {
					// Removes by value: the first entry equal to this path.
					pathList.remove(photo.path_absolute);
				}
				doneTv.setText("完成(" + pathList.size() + ")");
				adapter.notifyDataSetChanged();
			}
		});
		// Comes last because showAlbum needs titleTv and adapter. It does nothing if no album was
		// found, which leaves the grid empty.
		showAlbum(0);
	}

	/**
	 * Reads the device's images from MediaStore, newest first, one AlbumInfo per folder.
	 */
	private void loadAlbums() {
		// Sorting by DATE_ADDED descending makes each album's first photo, used as its cover, the
		// newest one.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves albums empty, which showAlbum and the title click both check for.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			PhotoInfo photo = new PhotoInfo();
			photo.image_id = cursor.getInt(0);
			photo.path_absolute = cursor.getString(1);
			String name = cursor.getString(2);
			AlbumInfo album = null;
			for (AlbumInfo a : albums) {
				if (a.getName_album().equals(name)) {
					album = a;
				}
			}
			if (album == null) {
				album = new AlbumInfo();
				album.setName_album(name == null ? "" : name);
				album.setImage_id(photo.image_id);
				album.setPath_absolute(photo.path_absolute);
				album.setList(new ArrayList<PhotoInfo>());
				albums.add(album);
			}
			album.getList().add(photo);
		}
		cursor.close();
	}

	private void showAlbum(int index) {
		if (albums.size() == 0) {
			return;
		}
		albumIndex = index;
		// Shares the album's list rather than copying it, so choose flags set through the grid
		// stay on the album's PhotoInfo objects.
		photos = albums.get(index).getList();
		titleTv.setText(albums.get(index).getName_album());
		adapter.notifyDataSetChanged();
	}

	private void finishWithPaths() {
		Intent data = new Intent();
		// Done with nothing picked still returns RESULT_OK, with an empty list.
		data.putStringArrayListExtra("pathList", pathList);
		setResult(RESULT_OK, data);
		finish();
	}

	class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A recycled row is reused as it is; the image and check mark are set again below
				// for the new position.
				convertView = LayoutInflater.from(SelectPhotoActivity.this).inflate(R.layout.adapter_gv_selectphoto, null);
			}
			ImageLoaderHelper.displayImage("file://" + photos.get(position).path_absolute,
					(ImageView) convertView.findViewById(R.id.adapter_gv_selectphoto_iv), R.drawable.all_def_bg);
			// The check mark follows the picture's choose flag, so the notifyDataSetChanged after
			// a tap updates it.
			convertView.findViewById(R.id.adapter_gv_selectphoto_check_iv)
					.setVisibility(photos.get(position).choose ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
