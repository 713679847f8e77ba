/*
 * Click handler for the same-sex choice in SexModifyDialog. It sends action 88 with sex "2" to the
 * dialog's presenter, then stores "2" and its label on the dialog.
 */
package com.android.sexycat.dialog;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SameSexClickListener implements android.view.View.OnClickListener
{

	SexModifyDialog dialog;
	SameSexClickListener(SexModifyDialog dialog)
	{
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// A new Bundle is made on each click, replacing the one left by an earlier click.
		dialog.requestBundle=new Bundle();
		dialog.requestBundle.putString("sex","2");
		dialog.presenter.handleAction(88, dialog.requestBundle);
		dialog.sex="2";
		dialog.sexLabel="同性";
	}

}
