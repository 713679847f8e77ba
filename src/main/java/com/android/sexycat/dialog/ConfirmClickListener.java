/*
 * Click handler for the confirm button of CancelConfirmDialog. It reports result 2 to the dialog's
 * BrowseHelper and then closes the dialog.
 */
package com.android.sexycat.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements android.view.View.OnClickListener
{

	CancelConfirmDialog dialog;
	
	ConfirmClickListener(CancelConfirmDialog dialog)
	{
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// The callback runs before dismiss, while the dialog is still showing.
		dialog.callback.onDialogResult(2);
		dialog.dismiss();
	}

}
