/*
 * Click handler for the cancel button of CancelConfirmDialog. It closes the dialog without calling
 * its callback.
 */
package com.android.sexycat.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements android.view.View.OnClickListener
{
	CancelConfirmDialog dialog;
	
	CancelClickListener(CancelConfirmDialog dialog)
	{
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}

}
