/*
 * Static page shown after a failed submit: it inflates its layout and wires the back icon. Nothing
 * is requested, so onCallback is empty.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.android.sexycat.R;

/**
 * 
 * 类 名 : HPVShowResultActivity
 * 描 述：HPV活动-提交失败（网络错误）页，extra type 1
 */
public class HPVShowResultActivity extends BaseActivity {

	private ImageView backIcon;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hpv_show_result;
	}

	@Override
	public <T> void onCallback(int what, T result) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backIcon = findScaledView(R.id.activity_show_result_back_iv, 96, 96);
		backIcon.setOnClickListener(new ShowResultBackClickListener(this));
	}
}
