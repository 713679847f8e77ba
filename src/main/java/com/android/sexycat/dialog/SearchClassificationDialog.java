/*
 * Shows two grids of search categories, hot types and other types, loaded from the server.
 * onCreate sets the layout, sends request 65 through presenter and then wires the views; onResult
 * fills hotTypes and otherTypes from the answer and builds one adapter over each list. The item
 * click listeners index those same lists by grid position, so each list must stay the one its
 * adapter was built from.
 */
package com.android.sexycat.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.sexycat.R;
import com.android.sexycat.adapter.HotTypeAdapter;
import com.android.sexycat.adapter.SceneGameAdapter;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.BuyTypeBean;
import com.android.sexycat.bean.BuyTypeBean.HotType;
import com.android.sexycat.bean.BuyTypeBean.SceneGame;
import com.android.sexycat.request.ApiRequester;

import java.util.ArrayList;

/**
 * 搜索分类页面dialog
 */
public class SearchClassificationDialog extends BaseDialog {
	private SexCatTextView hotspotTv,hotClassifyTv,otherClassifyTv;
	private GridView hotGrid,otherGrid;
	/**
	 * Package-visible for SearchClassificationHotTypeClickListener, which reads it by grid
	 * position; null until result 65 arrives.
	 */
	ArrayList<HotType> hotTypes;
	/**
	 * Read by SearchClassificationSceneGameClickListener in the same way.
	 */
	ArrayList<SceneGame> otherTypes;
	private HotTypeAdapter hotAdapter;
	private SceneGameAdapter otherAdapter;
	protected ApiRequester presenter;
	
	
	public SearchClassificationDialog(Context context, int theme) {
		super(context, theme);		
	}
	
	public void initViews() {
		hotspotTv = (SexCatTextView)findViewById(R.id.activity_main_dialog_searchclassification_hotspot_tv);
		
		hotClassifyTv = (SexCatTextView)findViewById(R.id.activity_main_dialog_searchclassification_hotclassfy_tv);
		otherClassifyTv = (SexCatTextView)findViewById(R.id.activity_main_dialog_searchclassification_otherclassfy_tv);
	
		ImageView back = (ImageView)findScaledView(R.id.activity_main_dialog_searchclassification_back_iv, 96, 96);
				
		back.setOnClickListener(new SearchClassificationCloseListener(this));
		
		RelativeLayout hotspotLayout = (RelativeLayout)findViewById(R.id.activity_main_dialog_searchclassification_hotspot_rl);
		// The hot-spot row opens a separate screen rather than changing the grids.
		hotspotLayout.setOnClickListener(new SearchClassificationHotSpotListener(this));
		
		ImageView hotspotImg = (ImageView)findScaledView(R.id.activity_main_dialog_searchclassification_hotspot_iv,34,34);
		
		hotGrid = (GridView)findScaledView(R.id.activity_main_dialog_searchclassification_gv, 720, 400);
		hotGrid.setOnItemClickListener(new SearchClassificationHotTypeClickListener(this));
		otherGrid = (GridView)findViewById(R.id.activity_main_dialog_searchclassification_text_gv);
		otherGrid.setOnItemClickListener(new SearchClassificationSceneGameClickListener(this));
	}

	@Override
	public <T> void onResult(int what, T result) {
		switch (what) {
		// 请求出错
		case -1:
			// Errors are only logged; the grids keep whatever adapters they had, none before a
			// first success.
			Log.v("报错: ", "Error");
			break;
		// 获取热门分类与其他分类
		case 65:			
			// Part a of the returned list feeds the hot grid and part b the other grid; each
			// adapter gets the very list the click listeners index.
			hotTypes = ((BuyTypeBean)result).retdata.list.a;
			otherTypes = ((BuyTypeBean)result).retdata.list.b;
			hotAdapter = new HotTypeAdapter(getContext(), hotTypes);
			hotGrid.setAdapter(hotAdapter);
			otherAdapter = new SceneGameAdapter(getContext(), otherTypes);
			otherGrid.setAdapter(otherAdapter);			
			break;	
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_dialog_searchclassification);		
		presenter = new ApiRequester(this);	
		presenter.dispatch(65);
		initViews();
	}
	
}
