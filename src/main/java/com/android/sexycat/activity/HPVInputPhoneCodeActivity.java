/*
 * Provides a short form for viewing an exam report: a phone number, an SMS verification code from
 * getCodeText, and a submit button. The listener and handler classes receive this activity, and
 * validateInput checks the two fields. onResult handles replies by code: 111 starts a one-second
 * tick on countdownHandler, 113 opens ShopWebActivity on the returned report URL and closes this
 * form, -1 shows the server message, and -2 opens HPVShowResultActivity.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.BuyDetBean;
import com.android.sexycat.bean.HPVSubmitBean;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.util.DeviceInfo;

/**
 * 
 * 类 名 : HPVInputPhoneCodeActivity
 */
public class HPVInputPhoneCodeActivity extends BaseActivity {

	private SexCatTextView titleText, infoText;
	
	EditText phoneEdit, verificationEdit;
	
	Button submitButton;
	
	SexCatTextView getCodeText;
	
	private ImageView backIcon;
	
	int countdownSeconds = 60;
	
	/**
	 * A pending message 1 marks a running countdown, checked in onResult before getCodeText is
	 * re-enabled.
	 */
	private Handler countdownHandler = new PhoneCodeHandler(this);
	
	/**
	 * 描述：初始化控件
	 * 返回值：void
	 */
	private void initViews(){
		
		findScaledView(R.id.activity_input_msg_rl, 212, 61);
		SexCatTextView inputMsgText = findScaledView(R.id.activity_input_msg_tv, 156, 56);
		
		SexCatTextView inputPhoneText = (SexCatTextView)findViewById(R.id.activity_input_phone_tv);
		
		findScaledView(R.id.activity_input_phone_edittext_rl, -10, 80);
		phoneEdit = (EditText)findViewById(R.id.activity_input_phone_edittext);
		
		getCodeText = findScaledView(R.id.activity_get_verification_code_tv, 318, 80);
		getCodeText.setOnClickListener(new PhoneGetCodeClickListener(this));
		
		findScaledView(R.id.activity_verification_code_edittext_rl, -10, 80);
		verificationEdit = (EditText)findViewById(R.id.activity_verification_code_edittext);
		
		submitButton = findScaledView(R.id.activity_submit_btn, 600, 100);
		submitButton.setOnClickListener(new PhoneSubmitClickListener(this));
	}
	
    /**
     * Checks run in order and stop at the first failure with a toast. An empty phone is reported
     * before its format is checked.
     */
    final boolean validateInput() {
    	if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (!DeviceInfo.isValidPhone(phoneEdit.getText().toString())) {
			Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (TextUtils.isEmpty(verificationEdit.getText().toString())) {
			Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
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
		
		return R.layout.activity_hpv_input_phone_code;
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
		
		// Each reply, success or failure, dismisses the loading view and re-enables submitButton.
		dismissLoading();
		submitButton.setClickable(true);
		
		switch (what) {
		case 111:
			
			// Queues message 1 one second ahead. While it is pending, the error branches leave
			// getCodeText disabled.
			countdownHandler.sendEmptyMessageDelayed(1, 1000L); 
			break;
		case 113:
			// The page title is fixed and the URL comes from the reply's retdata. The whole bean
			// travels to ShopWebActivity as the ShopWebInfo extra.
			BuyDetBean.ShopWebInfo shopWebInfo = new BuyDetBean.ShopWebInfo();
			shopWebInfo.webmallname = "体检报告";
			shopWebInfo.weburl = ((HPVSubmitBean)result).retdata.url;
			Intent intent = new Intent(this, ShopWebActivity.class);
			intent.putExtra("ShopWebInfo", shopWebInfo);
			startActivity(intent);
			// Closes the form so that going back from the report page skips it.
			finish();
			break;
		case -1:
			if (!countdownHandler.hasMessages(1)) {
				getCodeText.setClickable(true);
			}
			
			// When retdata is null, the toast falls back to the generic msg from Bean.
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
			
			// Opens the result screen with type 1 and keeps this form on the back stack.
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
		
		backIcon = findScaledView(R.id.activity_input_phone_code_back_iv, 96, 96);
		backIcon.setOnClickListener(new PhoneCodeBackClickListener(this));
		
		titleText = (SexCatTextView)findViewById(R.id.activity_input_phone_code_title_tv);
		
		infoText = (SexCatTextView)findViewById(R.id.activity_input_f_code_info_tv);
		
		initViews();
		
		apiRequester = new ApiRequester(this);
	}

}
