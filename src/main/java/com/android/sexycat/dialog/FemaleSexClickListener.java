/*
 * Click handler for the female choice in SexModifyDialog. It sends action 88 with sex "1" to the
 * dialog's presenter, then stores "1" and its label on the dialog.
 */
package com.android.sexycat.dialog;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FemaleSexClickListener implements android.view.View.OnClickListener
{

	SexModifyDialog dialog;
	FemaleSexClickListener(SexModifyDialog dialog)
	{
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// A new Bundle is made on each click, replacing the dialog's previous one.
		dialog.requestBundle=new Bundle();
		dialog.requestBundle.putString("sex","1");
		dialog.presenter.handleAction(88, dialog.requestBundle);
		dialog.sex="1";
		dialog.sexLabel="女";
	}

}
