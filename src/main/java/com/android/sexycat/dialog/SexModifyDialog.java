/*
 * Lets the user pick one of three sex options for a MyDataActivity profile. initViews attaches one
 * click listener per option row and shows the check image only on the row that matches the current
 * sex code. onResult closes the dialog on any answer and, for request 88 with ret 1, writes sex
 * and sexLabel into the activity's userInfo and sex view.
 */
package com.android.sexycat.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.activity.MyDataActivity;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.request.ApiRequester;

/**
 * 修改性别dialog
 */
public class SexModifyDialog extends BaseDialog {

	private SexCatTextView manTv;
	private SexCatTextView womanTv;
	private SexCatTextView gayTv;

	private ImageView manChoose;
	private ImageView womanChoose;
	private ImageView gayChoose;
	private int modifyType;
	private Context context;
	protected ApiRequester presenter;
	Bundle requestBundle;
	/**
	 * sex starts as the current code; onResult copies sex and sexLabel into the activity on
	 * success, so both must hold the new choice by then.
	 */
	String sex,sexLabel;
	private LinearLayout gayLayout;
	private LinearLayout womanLayout;
	private LinearLayout manLayout;
	
	
	/**
	 * sex is the current sex code. "0" marks man, "1" marks woman, and anything else, including
	 * null, marks the third option.
	 */
	public SexModifyDialog(Context context, int theme, int type, String sex) {
		super(context, theme);
		modifyType = type;
		this.context = context;
		this.sex = sex;
	}

	public void initViews() {
		manTv = (SexCatTextView)findViewById(R.id.dialog_sex_man_tv);
		womanTv = (SexCatTextView)findViewById(R.id.dialog_sex_woman_tv);
	    gayTv = (SexCatTextView)findViewById(R.id.dialog_sex_gay_tv);

		
		manLayout = (LinearLayout)findViewById(R.id.dialog_sex_man_rl);
		manLayout.setOnClickListener(new MaleSexClickListener(this));
		womanLayout = (LinearLayout)findViewById(R.id.dialog_sex_woman_rl);
		womanLayout.setOnClickListener(new FemaleSexClickListener(this));
		gayLayout = (LinearLayout)findViewById(R.id.dialog_sex_gay_rl);
		gayLayout.setOnClickListener(new SameSexClickListener(this));
		
		// null is checked before equals, so a missing code falls to the third row instead of
		// throwing.
		if(sex != null && sex.equals("0")){
			manChoose = (ImageView)findViewById(R.id.dialog_sex_man_choose);
			manChoose.setVisibility(View.VISIBLE);
		}else if(sex != null && sex.equals("1")){
			womanChoose = (ImageView)findViewById(R.id.dialog_sex_woman_choose);
			womanChoose.setVisibility(View.VISIBLE);
		}else{
			gayChoose = (ImageView)findViewById(R.id.dialog_sex_gay_choose);
			gayChoose.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public <T> void onResult(int what, T result) {
		// Dismissed before the switch, so the dialog closes on errors and failures too.
		dismiss();
		switch (what) {
		// 请求出错
		case -1:
			Log.v("报错: ", "Error");
			break;
		// 修改性别
		case 88:
			// Only ret 1 counts as success; other values leave userInfo unchanged and show a
			// failure toast.
			if (((Bean) result).ret == 1) {
				((MyDataActivity)context).userInfo.sex = sex;
				((MyDataActivity)context).sexTv.setFullHalfText(sexLabel);
				Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
			}
			
			break;		
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sexmodify);		
		presenter = new ApiRequester(this);
		initViews();
	}
	
}
