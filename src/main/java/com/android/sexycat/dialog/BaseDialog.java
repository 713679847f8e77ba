/*
 * Dialog base class that can find a view and resize it through the application helper. It holds at
 * most one blocking progress spinner, which showProgress creates and dismissProgress discards. It
 * also gives a do-nothing DataCallback result hook that subclasses may override.
 */
package com.android.sexycat.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.android.sexycat.callback.DataCallback;
import com.android.sexycat.common.SexCatApplication;

public class BaseDialog extends Dialog implements DataCallback
{

	private Context context;
	private ProgressDialog progressDialog;
	public BaseDialog(Context context, int theme)
	{
		super(context, theme);
		this.context=context;
	}
	/**
	 * The view is looked up in this dialog's content, so this must be called after setContentView.
	 */
	public View findScaledView(int id,int width,int height){
		View view = findViewById(id);
		return SexCatApplication.setViewSize(view, width, height);
	}

	/**
	 * Default is a no-op, so results sent to a BaseDialog that does not override this are dropped.
	 */
	@Override
	public  <T>void onResult(int requestCode, T result)
	{
		
	}
	
	protected void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// The reference is cleared so that the next showProgress builds a new dialog with its
			// new message.
			progressDialog = null;
		}
	}

	protected void showProgress(String message) {
		// The message is set only when the spinner is built. A second call before dismissProgress
		// shows the old message again. The spinner cannot be cancelled, so dismissProgress must be
		// called.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
	}
	
}
