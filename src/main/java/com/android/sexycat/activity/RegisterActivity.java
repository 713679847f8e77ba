/*
 * Asks for a nickname. initViews fills the field from the stored name, or fetches the profile with
 * request 21 when none is stored, and wires submit, skip and clear listeners. onResult saves the
 * fetched profile, token and user id. For types -1 and 23 it either opens MainActivity and
 * finishes, or shows a message chosen by errorcode. The back key ends the whole process.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.attribute.MessageDialog;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.UserBean;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;

public class RegisterActivity extends BaseActivity
{
	EditText nameEdit;
	String nickname;
	MessageDialog toastHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		apiRequester = new ApiRequester(this);
		initViews();
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_register;
	}
	
	public void initViews()
	{
		// With no stored name, nickname is still null when setText runs, and TextView shows null
		// as empty text; onResult for type 21 assigns nickname later.
		if(PrefsUtil.getString("UserInformation", "name") != null)
		{
			nickname = PrefsUtil.getString("UserInformation", "name");
		}
		else
		{
			apiRequester.dispatch(21);
		}
		toastHelper = new MessageDialog(this);
		nameEdit = (EditText)findViewById(R.id.activity_register_name_et);
		SexCatApplication.applyFont(nameEdit);
		nameEdit.setText(nickname);
		RelativeLayout regloginRow = findScaledView(R.id.activity_register_enter_rl, 450, 77);
		regloginRow.setOnClickListener(new RegisterSubmitClickListener(this));
		RelativeLayout regSkipRow = findScaledView(R.id.activity_register_skip_rl, 450, 77);
		regSkipRow.setOnClickListener(new RegisterSkipClickListener(this));
		ImageView clearIcon = (ImageView) findViewById(R.id.activity_register_name_cancel_iv);
		clearIcon.setOnClickListener(new RegisterClearClickListener(this));
	}
	
	@Override
	public <T> void onCallback(int requestCode, T data)
	{
	}
	    
	@Override
	public <T> void onResult(int type, T data)
	{
		dismissLoading();
		super.onResult(type, data);
		switch(type)
		{
		case 21:
			if(((UserBean)data).ret == 1)
			{
				PrefsUtil.putString("UserInformation", "name", ((UserBean)data).retdata.nickname);
				UserSession.setAccessToken(((UserBean)data).retdata.accesstoken);
				UserSession.setUserId(((UserBean)data).retdata.openid);
				nickname = ((UserBean)data).retdata.nickname;
			}
			else if(((UserBean)data).ret == -1)
			{
				// A ret of -1 clears the stored name and sets nickname to a placeholder prompt
				// instead of a real name.
				PrefsUtil.putString("UserInformation", "name", null);
				nickname = "请输入昵称";
			}
			break;
		case -1:
			if(((Bean)data).ret == 1)
			{
				startActivity(new Intent(RegisterActivity.this, MainActivity.class));
				this.finish();
			}
			else
			{
				if(((Bean)data).errorcode == 109)toastHelper.show("昵称不能为空", Toast.LENGTH_LONG);
				else if(((Bean)data).errorcode == 110)
				{
					// Errorcode 110 with typed text equal to nickname counts as success: if
					// nickname is "cat" and the field still reads "cat", the screen moves on to
					// MainActivity, while "dog" shows the message instead. Type 23 below applies
					// the same rule.
					if(!nameEdit.getText().toString().equals(nickname))toastHelper.show("昵称已存在", Toast.LENGTH_LONG);
					else
					{
						startActivity(new Intent(RegisterActivity.this, MainActivity.class));
						this.finish();
					}
				}
				else toastHelper.show("修改失败", Toast.LENGTH_LONG);
			}
			break;
		case 23:
			if(((Bean)data).ret == 1)
			{
				startActivity(new Intent(RegisterActivity.this, MainActivity.class));
				this.finish();
			}
			else
			{
				if(((Bean)data).errorcode == 109)toastHelper.show("昵称不能为空", Toast.LENGTH_LONG);
				else if(((Bean)data).errorcode == 110)
				{
					if(!nameEdit.getText().toString().equals(nickname))toastHelper.show("昵称已存在", Toast.LENGTH_LONG);
					else
					{
						startActivity(new Intent(RegisterActivity.this, MainActivity.class));
						this.finish();
					}
				}
				else toastHelper.show("修改失败", Toast.LENGTH_LONG);
			}
			break;
    	default:
    		break;
	    }
    }
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event)
	{
		switch(keycode)
		{
			case KeyEvent.KEYCODE_BACK:
				// System.exit ends the process rather than finishing the activity, so the
				// following return is never reached; other keys go to the base handler.
				System.exit(0);
			return true;
		}
		return super.onKeyDown(keycode, event);
	}
}
