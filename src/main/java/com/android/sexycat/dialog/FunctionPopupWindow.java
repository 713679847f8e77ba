/*
 * Popup of three toggle options for TopicAndCommentActivity, shown in a grid. The constructor
 * fills the option list first, then inflates the grid and attaches an adapter holding that list
 * and the presenter, and then sets the window's size and focus. The initial selected state of each
 * option is read from the host activity's ishost and orderType fields and from the favorite flag
 * passed in.
 */
package com.android.sexycat.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.android.sexycat.R;
import com.android.sexycat.activity.TopicAndCommentActivity;
import com.android.sexycat.adapter.FunctionOptionAdapter;
import com.android.sexycat.attribute.GridViewInScrollView;
import com.android.sexycat.bean.FuctionOption;
import com.android.sexycat.request.ApiRequester;

import java.util.ArrayList;

public class FunctionPopupWindow extends PopupWindow
{

	private View contentView;
	private Context context;
	private GridViewInScrollView gridView;
	private FunctionOptionAdapter adapter;
	private ApiRequester presenter;
	private ArrayList<FuctionOption> options;
	/**
	 * Only the value 1 marks the second option as selected.
	 */
	int favorite;

	public FunctionPopupWindow(Context context, ApiRequester presenter,int bitfavor)
	{
		super(context);
		this.context = context;
		this.presenter = presenter;
		favorite=bitfavor;
		options = new ArrayList<FuctionOption>();
		// The options are built before initView, because the adapter is created there from the
		// options list.
		initOptions();
		initView();
		// contentView is set by initView above, so this call must come after it.
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// The empty drawable gives the window a background. PopupWindow uses it to handle outside
		// touches and Back while the window is focusable.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
	}

	public void initView()
	{
		contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popu_functionpopu, null);
		gridView = (GridViewInScrollView)contentView.findViewById(R.id.funcitonpopu_gv);
		adapter = new FunctionOptionAdapter(context, options, presenter);
		gridView.setAdapter(adapter);
	}

	public void initOptions()
	{
		FuctionOption fuctionOption1 = new FuctionOption();
		fuctionOption1.norIcon = R.drawable.functionoption_onlyhost_nor;
		fuctionOption1.onclickIcon = R.drawable.functionoption_onlyhost_onclick;
		fuctionOption1.text = "只看楼主";
		// The context is cast to TopicAndCommentActivity, so any other host throws
		// ClassCastException here. An ishost of "1" marks the first option selected.
		if (((TopicAndCommentActivity) context).ishost.equals("1"))
		{
			fuctionOption1.isSelector = true;
		} else
		{
			fuctionOption1.isSelector = false;
		}
		options.add(fuctionOption1);

		FuctionOption fuctionOption2 = new FuctionOption();
		fuctionOption2.norIcon = R.drawable.functionoption_saver_nor;
		fuctionOption2.onclickIcon = R.drawable.functionoption_saver_oclick;
		fuctionOption2.text = "收藏";
		if(favorite==1){		
			fuctionOption2.isSelector = true;
		}
		else{
			fuctionOption2.isSelector = false;	
		}
		options.add(fuctionOption2);
		
		FuctionOption fuctionOption3 = new FuctionOption();
		fuctionOption3.norIcon = R.drawable.functionoption_flashback_nor;
		fuctionOption3.onclickIcon = R.drawable.functionoption_flashback_onclick;
		fuctionOption3.text = "倒叙查看";
		// An orderType of "1" marks the third option selected. Any other value, including "0",
		// leaves it unselected.
		if(((TopicAndCommentActivity) context).orderType.equals("1"))
		{
			fuctionOption3.isSelector = true;
		}
		else
		{
			fuctionOption3.isSelector = false;
		}
		options.add(fuctionOption3);
	}

}
