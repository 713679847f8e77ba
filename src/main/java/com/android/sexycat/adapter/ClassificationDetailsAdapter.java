/*
 * Binds a list of BuySearchListBean.DetInfo entries to recycled list rows. Each row shows a name,
 * selling point, price, comment count, a save-count label and a product thumbnail, plus up to five
 * saver avatars and a sixth icon. The constructor and setData keep a private reference to the
 * current list, which getCount, getItem and getView read, and also pass the list to the inherited
 * ImageListAdapter. getView builds a ClassificationDetailsHolder once per new row view, stores it
 * as the view's tag and reuses it for recycled rows. It then rewrites every text and icon
 * visibility, so no state carries over between items.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.shapeimageview.RoundedImageView;
import com.android.sexycat.bean.BuySearchListBean;
import com.android.sexycat.common.SexCatApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class ClassificationDetailsAdapter extends ImageListAdapter {

	/**
	 * Kept so rows can be inflated through its application context.
	 */
	private Context context;
	private ArrayList<BuySearchListBean.DetInfo> items;
	

	public ClassificationDetailsAdapter(Context context,
			ArrayList<BuySearchListBean.DetInfo> items) {
		super(context, items);
		this.context = context;
		this.items = items;
		// Replaces the inherited imageOptions for the product thumbnail. The all_def_bg drawable
		// shows while loading and for an empty URI, decoding uses integer subsampling in RGB_565,
		// and results are cached in memory and on disk. Avatars use the inherited avatarOptions
		// instead.
		imageOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.all_def_bg)
				.showImageForEmptyUri(R.drawable.all_def_bg)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public void setData(ArrayList items) {
		super.setData(items);
		// Replacing this reference is what makes getCount and getView follow the new list.
		this.items = items;
	}

	@Override
	public int getCount() {
		// Counts the list last given to the constructor or to setData.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// With no list this returns null; an out-of-range position still throws from
		// ArrayList.get.
		if (items == null) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so after setData the same id can name a different item.
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {

		ClassificationDetailsHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated and its child
		// views are looked up once.
		if (convertView == null) {
			holder = new ClassificationDetailsHolder();
			// Because the parent passed is null, the layout_ attributes on the row layout's root
			// are not applied.
			convertView = LayoutInflater.from(context.getApplicationContext())
					.inflate(R.layout.adapter_lv_classificationdetails, null);
			holder.name = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_classificationdetails_name_tv);
			holder.description = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_classificationdetails_description_tv);
			holder.price = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_classificationdetails_price_tv);
			holder.pic = (RoundedImageView) convertView
					.findViewById(R.id.adapter_lv_classificationdetails_bitmap_iv);
			// The thumbnail is sized only here, when the row is created; recycled rows keep that
			// size.
			SexCatApplication.setViewSize(holder.pic, 180, 180);
			holder.comment = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_classificationdetails_comment_tv);
			holder.share = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_classificationdetails_share_tv);
			holder.shareIcon1 = (ImageView) convertView
					.findViewById(R.id.adapter_lv_classificationdetails_share_icon1);
			holder.shareIcon2 = (ImageView) convertView
					.findViewById(R.id.adapter_lv_classificationdetails_share_icon2);
			holder.shareIcon3 = (ImageView) convertView
					.findViewById(R.id.adapter_lv_classificationdetails_share_icon3);
			holder.shareIcon4 = (ImageView) convertView
					.findViewById(R.id.adapter_lv_classificationdetails_share_icon4);
			holder.shareIcon5 = (ImageView) convertView
					.findViewById(R.id.adapter_lv_classificationdetails_share_icon5);
			holder.shareIcon6 = (ImageView) convertView
					.findViewById(R.id.adapter_lv_classificationdetails_share_icon6);
			// Storing the holder as the tag lets the else branch skip findViewById for recycled
			// rows.
			convertView.setTag(holder);
		} else {
			holder = (ClassificationDetailsHolder) convertView.getTag();
		}

		// Every text is set on each call because a recycled row still shows the previous item's
		// values.
		holder.name.setFullHalfText(items.get(position).name);
		holder.description
				.setFullHalfText(items.get(position).sellingpoin);
		holder.price.setFullHalfText(items.get(position).price);
		holder.comment
				.setFullHalfText(items.get(position).commentnumber);
		// Wraps savenumber in the save-count label, e.g. 12 becomes 收藏12次.
		holder.share.setFullHalfText("收藏"+items.get(position).savenumber+"次");
		
		// savenumber must be a decimal integer string, otherwise Integer.valueOf throws
		// NumberFormatException. The sixth icon shows only above five, e.g. "6" shows it and "5"
		// hides it, and both branches set it so a recycled row is reset.
		if(Integer.valueOf(items.get(position).savenumber) > 5){
			holder.shareIcon6.setVisibility(View.VISIBLE);
		}else{
			holder.shareIcon6.setVisibility(View.GONE);
		}
		
		//设置收藏人头像
		if(items.get(position).saveuserlist != null && items.get(position).saveuserlist.size() > 0){
			// Each branch loads the first n avatars (five at most) and sets all five icons, VISIBLE
			// for the first n and GONE for the rest, so no icon keeps another item's state. Avatar
			// paths are appended straight after the image host.
			if(items.get(position).saveuserlist.size() == 1){
				// Avatars load with the inherited avatarOptions, not the imageOptions built in the
				// constructor.
				loadImage(holder.shareIcon1,"http://image.shop.example"+items.get(position).saveuserlist.get(0).avatar,avatarOptions);
				holder.shareIcon1.setVisibility(View.VISIBLE);
				holder.shareIcon2.setVisibility(View.GONE);
				holder.shareIcon3.setVisibility(View.GONE);
				holder.shareIcon4.setVisibility(View.GONE);
				holder.shareIcon5.setVisibility(View.GONE);
			}else if(items.get(position).saveuserlist.size() == 2){
				loadImage(holder.shareIcon1,"http://image.shop.example"+items.get(position).saveuserlist.get(0).avatar,avatarOptions);
				loadImage(holder.shareIcon2,"http://image.shop.example"+items.get(position).saveuserlist.get(1).avatar,avatarOptions);
				holder.shareIcon1.setVisibility(View.VISIBLE);
				holder.shareIcon2.setVisibility(View.VISIBLE);
				holder.shareIcon3.setVisibility(View.GONE);
				holder.shareIcon4.setVisibility(View.GONE);
				holder.shareIcon5.setVisibility(View.GONE);
			}else if(items.get(position).saveuserlist.size() == 3){
				loadImage(holder.shareIcon1,"http://image.shop.example"+items.get(position).saveuserlist.get(0).avatar,avatarOptions);
				loadImage(holder.shareIcon2,"http://image.shop.example"+items.get(position).saveuserlist.get(1).avatar,avatarOptions);
				loadImage(holder.shareIcon3,"http://image.shop.example"+items.get(position).saveuserlist.get(2).avatar,avatarOptions);
				holder.shareIcon1.setVisibility(View.VISIBLE);
				holder.shareIcon2.setVisibility(View.VISIBLE);
				holder.shareIcon3.setVisibility(View.VISIBLE);
				holder.shareIcon4.setVisibility(View.GONE);
				holder.shareIcon5.setVisibility(View.GONE);
			}else if(items.get(position).saveuserlist.size() == 4){
				loadImage(holder.shareIcon1,"http://image.shop.example"+items.get(position).saveuserlist.get(0).avatar,avatarOptions);
				loadImage(holder.shareIcon2,"http://image.shop.example"+items.get(position).saveuserlist.get(1).avatar,avatarOptions);
				loadImage(holder.shareIcon3,"http://image.shop.example"+items.get(position).saveuserlist.get(2).avatar,avatarOptions);
				loadImage(holder.shareIcon4,"http://image.shop.example"+items.get(position).saveuserlist.get(3).avatar,avatarOptions);
				holder.shareIcon1.setVisibility(View.VISIBLE);
				holder.shareIcon2.setVisibility(View.VISIBLE);
				holder.shareIcon3.setVisibility(View.VISIBLE);
				holder.shareIcon4.setVisibility(View.VISIBLE);
				holder.shareIcon5.setVisibility(View.GONE);
			}else if(items.get(position).saveuserlist.size() >= 5){
				loadImage(holder.shareIcon1,"http://image.shop.example"+items.get(position).saveuserlist.get(0).avatar,avatarOptions);
				loadImage(holder.shareIcon2,"http://image.shop.example"+items.get(position).saveuserlist.get(1).avatar,avatarOptions);
				loadImage(holder.shareIcon3,"http://image.shop.example"+items.get(position).saveuserlist.get(2).avatar,avatarOptions);
				loadImage(holder.shareIcon4,"http://image.shop.example"+items.get(position).saveuserlist.get(3).avatar,avatarOptions);
				loadImage(holder.shareIcon5,"http://image.shop.example"+items.get(position).saveuserlist.get(4).avatar,avatarOptions);
				holder.shareIcon1.setVisibility(View.VISIBLE);
				holder.shareIcon2.setVisibility(View.VISIBLE);
				holder.shareIcon3.setVisibility(View.VISIBLE);
				holder.shareIcon4.setVisibility(View.VISIBLE);
				holder.shareIcon5.setVisibility(View.VISIBLE);
			}
			
		}else{
			// A null or empty saver list hides all five avatar icons.
			holder.shareIcon1.setVisibility(View.GONE);
			holder.shareIcon2.setVisibility(View.GONE);
			holder.shareIcon3.setVisibility(View.GONE);
			holder.shareIcon4.setVisibility(View.GONE);
			holder.shareIcon5.setVisibility(View.GONE);
		}
		
		// 异步加载图片
		if (items != null && items.size() > 0) {
			
			// The thumbnail is requested only while items is non-empty. The
			// item url is appended after the 336-336 thumbnail path.
			loadImage(holder.pic,
					"http://image.shop.example/thumb/336-336/"
							+ items.get(position).url, imageOptions);
		}
		// When a view was recycled, the same view passed in is returned, now refilled.
		return convertView;
	}

	/**
	 * Holds one row's child views so they are found once per inflated row. As a non-static inner
	 * class, each holder keeps a reference to its adapter.
	 */
	public class ClassificationDetailsHolder {
		SexCatTextView name;
		SexCatTextView description;
		SexCatTextView price;
		RoundedImageView pic;
		SexCatTextView comment;
		SexCatTextView share;
		ImageView shareIcon1;
		ImageView shareIcon2;
		ImageView shareIcon3;
		ImageView shareIcon4;
		ImageView shareIcon5;
		ImageView shareIcon6;
	}
}
