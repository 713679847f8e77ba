/*
 * Edits one profile text field, the nickname or the mood, for a MyDataActivity screen. The
 * constructor's type is a view id that picks the field, and onCreate prefills the input from the
 * activity's userInfo and caps its length. ModifyPersonDialogSaveListener reads that type and
 * input to send the request through presenter. onResult writes the saved text into the activity's
 * view and userInfo before closing. The context must be a MyDataActivity, since both onCreate and
 * onResult cast it.
 */
package com.android.sexycat.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.activity.MyDataActivity;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.request.ApiRequester;

/**
 * 修改个人资料的Dialog
 * 包括修改昵称和心情的dialog
 */
public class ModifyPersonDialog extends BaseDialog {

	private SexCatTextView titleTv;
	private SexCatTextView saveTv;
	private ImageView backImage;
	private RelativeLayout saveLayout;
	/**
	 * Package-visible so the save listener can read the typed text; onResult rereads it on
	 * success, so the value stored is whatever the field holds when the answer arrives.
	 */
	EditText inputEdit;
	protected ApiRequester presenter;
	Bundle requestBundle;
	/**
	 * Either R.id.activity_personal_nickname_ll or R.id.activity_personal_feeling_tv; any other id
	 * leaves the input empty and unlimited, and the save listener then sends nothing.
	 */
	protected int modifyType;
	private Context context;

	public ModifyPersonDialog(Context context, int theme, int type) {
		super(context, theme);
		this.context = context;
		modifyType = type;
	}

	@Override
	public <T> void onResult(int what, T result) {
		// The save listener shows the progress indicator before each request, so it is hidden
		// first for every result code.
		dismissProgress();
		switch (what) {
		// 请求出错
		case -1:
			// Error codes 109 and 110 get their own messages; any other code falls back to a
			// generic failure toast.
			if (((Bean) result).errorcode == 109) {
				Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
			} else if (((Bean) result).errorcode == 110) {
				Toast.makeText(context, "昵称已存在", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
			}
			Log.v("报错: ", "Error");
			break;
		// 修改昵称
		case 23:
			if (((Bean) result).ret == 1) {
				Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
				((MyDataActivity) context).nicknameTv.setFullHalfText(inputEdit.getText().toString());
				((MyDataActivity) context).userInfo.nickname = inputEdit.getText().toString();
				this.dismiss();
			}

			break;
		// 修改心情
		case 91:
			if (((Bean) result).ret == 1) {
				Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
				((MyDataActivity) context).feelingTv.setFullHalfText(inputEdit.getText().toString());
				((MyDataActivity) context).userInfo.stateofmind = inputEdit.getText().toString();
				this.dismiss();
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
		setContentView(R.layout.dialog_personmodify);
		presenter = new ApiRequester(this);
		titleTv = (SexCatTextView) findViewById(R.id.dialog_modify_title_tv);
		saveTv = (SexCatTextView) findViewById(R.id.dialog_modify_save_tv);
		backImage = (ImageView) findScaledView(R.id.dialog_modify_back_iv, 96, 96);
		backImage.setOnClickListener(new ModifyPersonDialogCloseListener(this));
		inputEdit = (EditText) findViewById(R.id.dialog_modify_ed);
		SexCatApplication.applyFont(inputEdit);
		if (modifyType == R.id.activity_personal_nickname_ll) {
			inputEdit.setText(((MyDataActivity) context).userInfo.nickname);
			// Nickname is capped at 10 characters and mood at 150; setFilters replaces any filters
			// the layout set.
			inputEdit.setFilters(new InputFilter[] { new LengthFilter(10) });
		} else if (modifyType == R.id.activity_personal_feeling_tv) {
			inputEdit.setText(((MyDataActivity) context).userInfo.stateofmind);
			inputEdit.setFilters(new InputFilter[] { new LengthFilter(150) });
		}
		saveLayout = (RelativeLayout) findViewById(R.id.dialog_modify_save_rl);
		saveLayout.setOnClickListener(new ModifyPersonDialogSaveListener(this));
	}

}
