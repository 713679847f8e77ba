/*
 * Click handler for the cancel row of PhotoChooserDialog. It closes the dialog without starting
 * any picker.
 */
package com.android.sexycat.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelDialogListener implements android.view.View.OnClickListener
{
	PhotoChooserDialog dialog;
	CancelDialogListener(PhotoChooserDialog dialog)
	{
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		this.dialog.dismiss();		
	}

}
