/*
 * Click handler that only records the click and closes the OtherAlbumDialog it was built with.
 */
package com.android.sexycat.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements android.view.View.OnClickListener
{

	OtherAlbumDialog dialog;
	
	BackClickListener(OtherAlbumDialog dialog)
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
