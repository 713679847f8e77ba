/*
 * Click handler for the male choice in SexModifyDialog. It sends action 88 with sex "0" to the
 * dialog's presenter, then stores "0" and its label on the dialog.
 */
package com.android.sexycat.dialog;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MaleSexClickListener implements android.view.View.OnClickListener
{

	SexModifyDialog dialog;
	MaleSexClickListener(SexModifyDialog dialog)
	{
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		dialog.requestBundle=new Bundle();
		dialog.requestBundle.putString("sex","0");
		// The request is sent before the dialog's sex and sexLabel fields are updated. Only the
		// Bundle carries the new value to the presenter.
		dialog.presenter.handleAction(88, dialog.requestBundle);
		dialog.sex="0";
		dialog.sexLabel="男";
	}

}
