/*
 * Click handler for the album option of PhotoChooserDialog. It opens the local photo selection
 * screen for a result, passing a count and a single-or-multiple flag chosen by the dialog's host
 * screen type. The result arrives under the dialog's albumRequestCode, and the dialog closes after
 * every click.
 */
package com.android.sexycat.dialog;

import android.content.Intent;
import android.view.View;

import com.android.sexycat.activity.BaseActivity;
import com.android.sexycat.activity.MyDataActivity;
import com.android.sexycat.activity.SendTopicActivity;
import com.android.sexycat.activity.TopicAndCommentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AlbumPickListener implements android.view.View.OnClickListener
{
	PhotoChooserDialog dialog;
	AlbumPickListener(PhotoChooserDialog dialog)
	{
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// Screens are tested in this order. A context matching none of the three starts nothing,
		// yet the dialog is still dismissed below.
		if(this.dialog.context instanceof SendTopicActivity){
			Intent intent=new Intent();
			intent.setClassName(this.dialog.context, "com.android.sexycat.local_photo.SelectPhotoActivity");
			// The count comes from the host screen. Here it is SendTopicActivity's selected count,
			// and in the next branch it is TopicAndCommentActivity's picture count.
			intent.putExtra("count", ((SendTopicActivity)this.dialog.context).getSelectedCount());
			intent.putExtra("isSingle", false);
			((BaseActivity)this.dialog.context).startActivityForResult(intent,this.dialog.albumRequestCode);
		}else if(this.dialog.context instanceof TopicAndCommentActivity){
			Intent intent=new Intent();
			intent.setClassName(this.dialog.context, "com.android.sexycat.local_photo.SelectPhotoActivity");
			intent.putExtra("count", ((TopicAndCommentActivity)this.dialog.context).getPicCount());
			intent.putExtra("isSingle", false);
			((BaseActivity)this.dialog.context).startActivityForResult(intent,this.dialog.albumRequestCode);
		}else if(this.dialog.context instanceof MyDataActivity){
			Intent intent=new Intent();
			intent.setClassName(this.dialog.context, "com.android.sexycat.local_photo.SelectPhotoActivity");
			// This profile screen always passes count 0 with isSingle true, so one picture is
			// picked.
			intent.putExtra("count", 0);
			intent.putExtra("isSingle", true);

			((BaseActivity)this.dialog.context).startActivityForResult(intent,this.dialog.albumRequestCode);
		}
		// This runs after whichever branch was taken, or none.
		this.dialog.dismiss();
	}

}
