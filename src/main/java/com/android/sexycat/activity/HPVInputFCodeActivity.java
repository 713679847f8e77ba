/*
 * Provides the F code redemption form, where the user enters an F code, a phone number, an SMS
 * verification code, a real name and an age, chooses a date option and agrees to the rules.
 * validateInput checks the fields in order. The listener and handler classes are constructed with
 * this activity and can reach its package-level fields such as selectedDateIndex, rulesAgreed and
 * countdownHandler. Requests go through apiRequester, which is created at the end of onCreate.
 * onResult handles replies by code: 111 starts a one-second tick on countdownHandler, 112 opens
 * HPVShowFCodeActivity with the entered F code and phone and closes this form, -1 shows the server
 * message, and -2 opens HPVShowResultActivity.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.HPVSubmitBean;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.util.DeviceInfo;

/**
 * 
 * 类 名 : HPVInputFCodeActivity
 */
public class HPVInputFCodeActivity extends BaseActivity {

	private ImageView backIcon;
	
	private SexCatTextView titleText;
	
	SexCatTextView getCodeText;
	
	EditText fCodeEdit, phoneEdit, verificationEdit, realNameEdit, ageEdit;
	
	Button submitButton;
	
	/**
	 * A value of 0 means no date option is chosen, and validateInput rejects the form while it
	 * stays 0.
	 */
	int selectedDateIndex = 0;
	
	/**
	 * validateInput refuses submission until this becomes true.
	 */
	boolean rulesAgreed = false;
	
	int countdownSeconds = 60;
	
	/**
	 * A pending message 1 on this handler marks a running countdown. onResult checks for it
	 * before making getCodeText clickable again.
	 */
	private Handler countdownHandler = new FCodeHandler(this);
	
	/**
	 * 描述：初始化控件
	 * 返回值：void
	 */
	private void initViews(){
		
		// The return value is discarded; the call is made only to size the container view. The
		// same holds for the other unassigned findScaledView calls below.
		findScaledView(R.id.activity_input_msg_rl, 212, 61);
		SexCatTextView inputMsgText = findScaledView(R.id.activity_input_msg_tv, 156, 56);
		
		findScaledView(R.id.activity_service_hospital_rl, 212, 61);
		SexCatTextView serviceHospitalText = findScaledView(R.id.activity_service_hospital_tv, 156, 56);
		
		findScaledView(R.id.activity_choose_date_rl, 212, 61);
		SexCatTextView chooseDateText = findScaledView(R.id.activity_choose_date_tv, 156, 56);
		
		SexCatTextView inputFCodeText = (SexCatTextView)findViewById(R.id.activity_input_f_code_tv);
		
		findScaledView(R.id.activity_input_f_code_edittext_rl, -10, 80);
		fCodeEdit = (EditText)findViewById(R.id.activity_input_f_code_edittext);
		
		SexCatTextView inputPhoneText = (SexCatTextView)findViewById(R.id.activity_input_phone_tv);
		
		findScaledView(R.id.activity_input_phone_edittext_rl, -10, 80);
		phoneEdit = (EditText)findViewById(R.id.activity_input_phone_edittext);
		
		getCodeText = findScaledView(R.id.activity_get_verification_code_tv, 318, 80);
		getCodeText.setOnClickListener(new FCodeGetCodeClickListener(this));
		
		findScaledView(R.id.activity_verification_code_edittext_rl, -10, 80);
		verificationEdit = (EditText)findViewById(R.id.activity_verification_code_edittext);
		
		SexCatTextView realNameText = (SexCatTextView)findViewById(R.id.activity_input_real_name_tv);
		
		findScaledView(R.id.activity_input_real_name_edittext_rl, -10, 80);
		realNameEdit = (EditText)findViewById(R.id.activity_input_real_name_edittext);
		
		SexCatTextView ageText = (SexCatTextView)findViewById(R.id.activity_input_age_tv);
		
		findScaledView(R.id.activity_input_age_edittext_rl, -10, 80);
		ageEdit = (EditText)findViewById(R.id.activity_input_age_edittext);
		
		
		findScaledView(R.id.activity_service_hospital_content_rl, -10, 175);
		findScaledView(R.id.activity_service_hospital_iv, 252, 175);
		
		SexCatTextView serviceHospitalNameText = (SexCatTextView)findViewById(R.id.activity_service_hospital_name_tv);
		SexCatTextView serviceHospitalOtherText = (SexCatTextView)findViewById(R.id.activity_service_hospital_other_tv);
		SexCatTextView serviceHospitalAddText = (SexCatTextView)findViewById(R.id.activity_service_hospital_addr_tv);
		
		LinearLayout dateLeftLayout = findScaledView(R.id.activity_choose_date_content_left_rl, 600, 80);
		ImageView dateLeftIcon = findScaledView(R.id.activity_choose_date_iv1, 34, 34);
		LinearLayout dateRightLayout = findScaledView(R.id.activity_choose_date_content_right_rl, 600, 80);
		ImageView dateRightIcon = findScaledView(R.id.activity_choose_date_iv2, 34, 34);
		LinearLayout dateOtherLayout = findScaledView(R.id.activity_choose_date_content_other_rl, 600, 80);
		ImageView dateOtherIcon = findScaledView(R.id.activity_choose_date_iv_other, 34, 34);
		
		SexCatTextView dateLeftText = (SexCatTextView)findViewById(R.id.activity_choose_date_tv1);
		SexCatTextView dateRightText = (SexCatTextView)findViewById(R.id.activity_choose_date_tv2);
		SexCatTextView dateOtherText = (SexCatTextView)findViewById(R.id.activity_choose_date_tv_other);
		
		SexCatTextView dateOtherTextContent = findScaledView(R.id.activity_choose_date_tv_other_content, 600, -10);
		// The text is converted before the span offsets are taken, so content.length() counts the
		// converted string.
		String content = SexCatApplication.toHalfWidth("如果没有合适时间，您可以选择其它，自行预约体检中心。联系电话： 4000-123-456转7890");
		SpannableString spannableString = new SpannableString(content);
		// 末尾17个字符（联系电话）可点击
		spannableString.setSpan(new ServiceRuleSpanListener(this), content.length() - 17, content.length(), 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		dateOtherTextContent.setText(spannableString);
		// Without this movement method, taps on the span set above would not reach it.
		dateOtherTextContent.setMovementMethod(LinkMovementMethod.getInstance());
		
        // Each option listener gets its own layout and icon first, followed by the layout and icon
        // pairs of the other two options.
        dateLeftLayout.setOnClickListener(
        		new FirstDateOptionListener(this, dateLeftLayout, dateLeftIcon, dateRightLayout, dateRightIcon, dateOtherLayout, dateOtherIcon));
        
        dateRightLayout.setOnClickListener(
        		new SecondDateOptionListener(this, dateRightLayout, dateRightIcon, dateLeftLayout, dateLeftIcon, dateOtherLayout, dateOtherIcon));
        
        dateOtherLayout.setOnClickListener(
        		new OtherDateOptionListener(this, dateOtherLayout, dateOtherIcon, dateRightLayout, dateRightIcon, dateLeftLayout, dateLeftIcon));
         
		submitButton = findScaledView(R.id.activity_submit_btn, 600, 100);
		submitButton.setOnClickListener(new FCodeSubmitClickListener(this));
		
		ImageView rulesAgreeIcon = findScaledView(R.id.activity_agree_service_rule_iv, 26, 26);
		
		LinearLayout agreeRuleLayout = (LinearLayout)findViewById(R.id.activity_agree_service_rule_rl);
		agreeRuleLayout.setOnClickListener(new AgreeRuleClickListener(this, rulesAgreeIcon));
		
		SexCatTextView agreeRuleShowDet = (SexCatTextView)findViewById(R.id.activity_agree_service_rule_show_det);
		// Paint.setFlags replaces the paint's whole flag set with the underline flag.
		agreeRuleShowDet.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreeRuleShowDet.setOnClickListener(new ShowDetailsClickListener(this));
	}
	
    /**
     * Stops at the first failing check and shows one toast naming it. For example, a filled F code
     * with the phone "12ab" fails at the phone-format check, and later fields are not examined.
     * The age is only checked for being non-empty.
     */
    final boolean validateInput() {
    	if (TextUtils.isEmpty(fCodeEdit.getText().toString())) {
			Toast.makeText(this, "F码不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (!DeviceInfo.isValidPhone(phoneEdit.getText().toString())) {
			Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (TextUtils.isEmpty(verificationEdit.getText().toString())) {
			Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (TextUtils.isEmpty(realNameEdit.getText().toString())) {
			Toast.makeText(this, "真实姓名不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (TextUtils.isEmpty(ageEdit.getText().toString())) {
			Toast.makeText(this, "年龄不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (selectedDateIndex == 0) {
			Toast.makeText(this, "请选择时间！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (!rulesAgreed) {
			Toast.makeText(this, "请选择同意活动条款！", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
    }

	/**
	 * 描述：获得布局ID
	 * 返回值：int
	 */
	@Override
	protected int getLayoutId() {
		
		return R.layout.activity_hpv_input_f_code;
	}

	/**
	 * 描述：获得数据
	 * 返回值：<T> void
	 */
	@Override
	public <T> void onCallback(int what, T result) {
		
	}

	/**
	 * 描述：通信消息回调
	 * 返回值：<T> void
	 */
	@Override
	public <T> void onResult(int what, T result) {
		
		// Every reply, whether success or failure, dismisses the loading view and makes
		// submitButton clickable again.
		dismissLoading();
		submitButton.setClickable(true);
		
		switch (what) {
		case 111:
			
			// The pending message 1 is what hasMessages(1) tests below. It stays queued for one
			// second at a time.
			countdownHandler.sendEmptyMessageDelayed(1, 1000L); 
			break;
		case 112:
			// type 1 is sent together with the entered F code and phone. finish() removes this
			// form, so going back from the next screen skips it.
			Intent intent = new Intent(this, HPVShowFCodeActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("fcode", fCodeEdit.getText().toString());
			intent.putExtra("phone", phoneEdit.getText().toString());
			startActivity(intent);
			finish();
			break;
		case -1:
			// getCodeText becomes clickable again only when no countdown tick is queued, so a
			// running countdown keeps it disabled.
			if (!countdownHandler.hasMessages(1)) {
				getCodeText.setClickable(true);
			}
			
			// Any -1 result is cast to HPVSubmitBean. When retdata is null, the toast falls back
			// to Bean's msg.
			if (((HPVSubmitBean)result).retdata != null) {
				Toast.makeText(this, ((HPVSubmitBean)result).retdata.message, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, ((Bean)result).msg, Toast.LENGTH_SHORT).show();
			}
			
			break;
		case -2:
			if (!countdownHandler.hasMessages(1)) {
				getCodeText.setClickable(true);
			}
			
			// Unlike code 112, this opens the result screen and leaves the form on the back stack.
			Intent intent2 = new Intent(this, HPVShowResultActivity.class);
			intent2.putExtra("type", 1);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	/**
	 * 描述：加载布局
	 * 返回值：void
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		backIcon = findScaledView(R.id.activity_input_f_code_back_iv, 96, 96);
		backIcon.setOnClickListener(new FCodeBackClickListener(this));
		
		titleText = (SexCatTextView)findViewById(R.id.activity_input_f_code_title_tv);
		
		initViews();
		
		// Created after the views are bound, so the fields onResult touches already exist before
		// any request can be sent.
		apiRequester = new ApiRequester(this);
	}

}
