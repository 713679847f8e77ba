/*
 * Screen that shows a redeemed F code and its phone number, both read from the launching intent's
 * extras. The back icon and the report button each get their own listener.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;

/**
 * 
 * 类 名 : HPVShowFCodeActivity
 * 描 述：HPV活动-兑换详情。extras: fcode, phone, type（1：刚兑换成功，0：从活动页查看）
 */
public class HPVShowFCodeActivity extends BaseActivity {

	private ImageView backIcon;

	private SexCatTextView titleText, fCodeText, phoneText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hpv_show_f_code;
	}

	/**
	 * This screen makes no requests, so callbacks are ignored.
	 */
	@Override
	public <T> void onCallback(int what, T result) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backIcon = findScaledView(R.id.activity_show_f_code_back_iv, 96, 96);
		backIcon.setOnClickListener(new ShowFCodeBackClickListener(this));
		
		titleText = (SexCatTextView)findViewById(R.id.activity_show_f_code_title_tv);
		// Only type 1 changes the title. With 0 or a missing extra, the title defined in the
		// layout stays.
		if (getIntent().getIntExtra("type", 0) == 1) {
			titleText.setFullHalfText("兑换成功");
		}
		fCodeText = (SexCatTextView)findViewById(R.id.activity_show_f_code_fcode_tv);
		// Both texts come straight from the extras rather than from a request.
		fCodeText.setFullHalfText(getIntent().getStringExtra("fcode"));
		phoneText = (SexCatTextView)findViewById(R.id.activity_show_f_code_phone_tv);
		phoneText.setFullHalfText(getIntent().getStringExtra("phone"));
		
		findScaledView(R.id.activity_show_f_code_report_btn, 600, 100)
				.setOnClickListener(new ShowFCodeReportClickListener(this));
	}
}
