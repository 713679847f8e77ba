/*
 * Bottom-sheet style dialog that offers camera, album and cancel rows, each wired to its own
 * listener in initViews. The constructor picks a pair of request codes from the opening screen's
 * number. The camera and album listeners read those codes, and the host context, from this
 * dialog's package-visible fields. Back is blocked, so the dialog closes only through a row.
 */
package com.android.sexycat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;

public class PhotoChooserDialog extends Dialog
{
	int cameraRequestCode;
	int albumRequestCode;
	/**
	 * This must be a BaseActivity, because both picker listeners cast it to start activities for a
	 * result.
	 */
	Context context;
	public PhotoChooserDialog(Context context, int theme,int whereForm)
	{
		super(context, theme);
		this.context=context;
		// request codes depend on the screen that opened the dialog
		if(whereForm==0)
		{
			cameraRequestCode=0;
			albumRequestCode=1;
		}else if(whereForm==1)
		{
			cameraRequestCode=2;
			albumRequestCode=3;
		}else
		{
			// Any whereForm other than 0 or 1, such as 2 or -1, falls here and uses codes 4 and 5.
			cameraRequestCode=4;
			albumRequestCode=5;
		}
	}
	
	public void initViews(){
		// These three text views are looked up but never used in this method.
		SexCatTextView dialog_addpic_text =(SexCatTextView)findViewById(R.id.dialog_addpic_text);
		SexCatTextView dialog_addpic_camera =(SexCatTextView)findViewById(R.id.dialog_addpic_camera);
		SexCatTextView dialog_addpic_canser =(SexCatTextView)findViewById(R.id.dialog_addpic_canser);
		
		RelativeLayout dialog_addpic_carmer = (RelativeLayout)findViewById(R.id.dialog_addpic_carmer);
		dialog_addpic_carmer.setOnClickListener(new PhotoCaptureListener(this));
		
		RelativeLayout dialog_addpic_album = (RelativeLayout)findViewById(R.id.dialog_addpic_album);
		dialog_addpic_album.setOnClickListener(new AlbumPickListener(this));
		
		RelativeLayout dialog_addpic_cancel = (RelativeLayout)findViewById(R.id.dialog_addpic_cancel);
		dialog_addpic_cancel.setOnClickListener(new CancelDialogListener(this));
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addpic);
        // This must follow setContentView, because the rows are found in the inflated layout.
        initViews();
    }
	
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
    	// Skipping super.onKeyDown for Back stops Dialog from tracking the key, so Back does not
    	// cancel this dialog.
    	if(keyCode==KeyEvent.KEYCODE_BACK)
    		return false;
    	else
    		return super.onKeyDown(keyCode, event);
    }
}
