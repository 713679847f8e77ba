/*
 * Binds ProductInfo entries to recycled rows. Each row shows a name, selling point, price, comment
 * count, save-count label, a 336-336 product thumbnail and up to five saver avatars. The
 * constructor and setData keep a private list reference for getView and also pass the list to the
 * inherited ImageListAdapter. Each getView call reuses or creates a ProductHolder, rewrites every
 * text, and sets all five avatar icons' visibility from the saver list before requesting the
 * thumbnail.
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
import com.android.sexycat.bean.ProductInfo;
import com.android.sexycat.common.SexCatApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class ProductsAdapter extends ImageListAdapter {

	private Context context;
	private ArrayList<ProductInfo> items;

	public ProductsAdapter(Context context, ArrayList<ProductInfo> items) {
		super(context, items);
		this.context = context;
		this.items = items;
		// These options use circular_load_failed as both the loading and the empty-URI drawable.
		// They serve the avatar icons below, in RGB_565 with integer subsampling and memory and
		// disk caching.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.circular_load_failed)
				.showImageForEmptyUri(R.drawable.circular_load_failed)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	@Override
	public void setData(ArrayList items) {
		super.setData(items);
		// Replacing this reference is what makes getView read the new list.
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ProductHolder holder;
		if (convertView == null) {
			holder = new ProductHolder();
			// Inflates with the given context itself, whereas the other adapters here use its
			// application context; the null parent means the root's layout_ attributes are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_lv_products_hpv, null);
			holder.name=(SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_products_hpv_name_tv);
			holder.description = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_products_hpv_description_tv);
			holder.price = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_products_hpv_price_tv);
			holder.pic = (RoundedImageView) convertView
					.findViewById(R.id.adapter_lv_products_hpv_bitmap_iv);
			// The thumbnail is sized once, at row creation; recycled rows keep that size.
			SexCatApplication.setViewSize(holder.pic, 180, 180);
			holder.comment = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_products_hpv_comment_tv);
			holder.share = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_products_hpv_share_tv);
			holder.shareIcon1 = (ImageView) convertView
					.findViewById(R.id.adapter_lv_products_hpv_share_icon1);
			holder.shareIcon2 = (ImageView) convertView
					.findViewById(R.id.adapter_lv_products_hpv_share_icon2);
			holder.shareIcon3 = (ImageView) convertView
					.findViewById(R.id.adapter_lv_products_hpv_share_icon3);
			holder.shareIcon4 = (ImageView) convertView
					.findViewById(R.id.adapter_lv_products_hpv_share_icon4);
			holder.shareIcon5 = (ImageView) convertView
					.findViewById(R.id.adapter_lv_products_hpv_share_icon5);
			// Stored as the tag so recycled rows skip the lookups above.
			convertView.setTag(holder);
		} else {
			holder = (ProductHolder) convertView.getTag();
		}

		// Every text is rewritten because a recycled row still shows the last item's values.
		holder.name.setFullHalfText(items.get(position).name);
		holder.description.setFullHalfText(items.get(position).sellingpoin);
		holder.price.setFullHalfText(items.get(position).price);
		holder.comment.setFullHalfText(items.get(position).commentnumber);
		// Wraps savenumber in the save-count label, e.g. 3 becomes 收藏3次; unlike
		// ClassificationDetailsAdapter, no sixth icon depends on this count.
		holder.share.setFullHalfText("收藏"+items.get(position).savenumber+"次");
		
		//设置收藏人头像
		if(items.get(position).saveuserlist != null && items.get(position).saveuserlist.size() > 0){
			// Each branch loads the first n avatars (five at most) from the 240-240 thumbnail path
			// and sets all five icons, VISIBLE for the first n and GONE for the rest, because the row
			// may be recycled from an item with a different count.
			if(items.get(position).saveuserlist.size() == 1){
				// Avatars load with this adapter's imageOptions, so circular_load_failed shows
				// while each avatar is loading.
				loadImage(holder.shareIcon1,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(0).avatar,imageOptions);
				holder.shareIcon1.setVisibility(View.VISIBLE);
				holder.shareIcon2.setVisibility(View.GONE);
				holder.shareIcon3.setVisibility(View.GONE);
				holder.shareIcon4.setVisibility(View.GONE);
				holder.shareIcon5.setVisibility(View.GONE);
			}else if(items.get(position).saveuserlist.size() == 2){
				loadImage(holder.shareIcon1,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(0).avatar,imageOptions);
				loadImage(holder.shareIcon2,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(1).avatar,imageOptions);
				holder.shareIcon1.setVisibility(View.VISIBLE);
				holder.shareIcon2.setVisibility(View.VISIBLE);
				holder.shareIcon3.setVisibility(View.GONE);
				holder.shareIcon4.setVisibility(View.GONE);
				holder.shareIcon5.setVisibility(View.GONE);
			}else if(items.get(position).saveuserlist.size() == 3){
				loadImage(holder.shareIcon1,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(0).avatar,imageOptions);
				loadImage(holder.shareIcon2,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(1).avatar,imageOptions);
				loadImage(holder.shareIcon3,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(2).avatar,imageOptions);
				holder.shareIcon1.setVisibility(View.VISIBLE);
				holder.shareIcon2.setVisibility(View.VISIBLE);
				holder.shareIcon3.setVisibility(View.VISIBLE);
				holder.shareIcon4.setVisibility(View.GONE);
				holder.shareIcon5.setVisibility(View.GONE);
			}else if(items.get(position).saveuserlist.size() == 4){
				loadImage(holder.shareIcon1,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(0).avatar,imageOptions);
				loadImage(holder.shareIcon2,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(1).avatar,imageOptions);
				loadImage(holder.shareIcon3,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(2).avatar,imageOptions);
				loadImage(holder.shareIcon4,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(3).avatar,imageOptions);
				holder.shareIcon1.setVisibility(View.VISIBLE);
				holder.shareIcon2.setVisibility(View.VISIBLE);
				holder.shareIcon3.setVisibility(View.VISIBLE);
				holder.shareIcon4.setVisibility(View.VISIBLE);
				holder.shareIcon5.setVisibility(View.GONE);
			}else if(items.get(position).saveuserlist.size() >= 5){
				loadImage(holder.shareIcon1,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(0).avatar,imageOptions);
				loadImage(holder.shareIcon2,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(1).avatar,imageOptions);
				loadImage(holder.shareIcon3,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(2).avatar,imageOptions);
				loadImage(holder.shareIcon4,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(3).avatar,imageOptions);
				loadImage(holder.shareIcon5,"http://image.shop.example/thumb/240-240/"+items.get(position).saveuserlist.get(4).avatar,imageOptions);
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
		
		// The thumbnail loads only while items is non-empty. This call passes
		// no options, unlike the avatar calls above.
		if (items != null && items.size() > 0) {
			// Only url varies in this request; the thumbnail path and size are fixed.
			loadImage(holder.pic,"http://image.shop.example/thumb/336-336/"+ items.get(position).url);
		}
		return convertView;
	}

	/**
	 * Child views of one product row, found once per inflated row.
	 */
	public class ProductHolder {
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
	}
}
