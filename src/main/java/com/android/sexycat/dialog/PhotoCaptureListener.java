/*
 * Click handler for the camera option of PhotoChooserDialog. It starts the system camera with an
 * output file under AppConfig.sdCardRoot and records that path in the shared AppConfig.cachePath.
 * The capture is started for the dialog's cameraRequestCode, and then the dialog closes.
 */
package com.android.sexycat.dialog;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.android.sexycat.activity.BaseActivity;
import com.android.sexycat.common.AppConfig;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;

class PhotoCaptureListener implements android.view.View.OnClickListener
{
	PhotoChooserDialog dialog;
	PhotoCaptureListener(PhotoChooserDialog dialog)
	{
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		Intent photoIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file name is the current time in milliseconds plus ".jpg", so each tap gets a new
		// name.
		File photoFile=new File(AppConfig.sdCardRoot,System.currentTimeMillis()+".jpg");
		// The path is kept only in this static field once this method returns. A later tap
		// overwrites it.
		AppConfig.cachePath=photoFile.getPath();
		Uri uri=Uri.fromFile(photoFile);
		// With EXTRA_OUTPUT set, the camera writes the full image to this file URI.
		photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		System.out.println("photoPath------>"+AppConfig.cachePath);
		((BaseActivity)this.dialog.context).startActivityForResult(photoIntent, this.dialog.cameraRequestCode);
		this.dialog.dismiss();
	}

}
