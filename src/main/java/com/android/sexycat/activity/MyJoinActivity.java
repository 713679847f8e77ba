/*
 * Static help page about how to take part: it inflates its layout and wires only the back icon. No
 * request is made, so onCallback does nothing.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.android.sexycat.R;

/**
 * 
 * 类 名 : MyJoinActivity
 * 描 述：HPV活动-我的参与（参与方式说明）
 */
public class MyJoinActivity extends BaseActivity {

	private ImageView backIcon;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_join;
	}

	@Override
	public <T> void onCallback(int what, T result) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backIcon = findScaledView(R.id.activity_my_join_back_iv, 96, 96);
		backIcon.setOnClickListener(new MyJoinBackClickListener(this));
	}
}
