/*
 * Confirmation dialog with a cancel button and a confirm button. It inflates its layout in
 * onCreate and then wires each button to its listener. Confirm reports to the BrowseHelper given
 * at construction, cancel just closes, and Back is blocked so one of the two must be chosen.
 */
package com.android.sexycat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.android.sexycat.R;
import com.android.sexycat.util.BrowseHelper;

public class CancelConfirmDialog extends Dialog
{

	private Context context;
	/**
	 * Read directly by ConfirmClickListener, which calls onDialogResult(2) on it.
	 */
	BrowseHelper callback;
	public CancelConfirmDialog(Context context, int theme,BrowseHelper callback)
	{
		super(context, theme);
		this.context=context;
		this.callback=callback;
	}
	
	public void initViews(){
		RelativeLayout cancel = (RelativeLayout)findViewById(R.id.brows_topic_dialog_view_cancel_rl);
		cancel.setOnClickListener(new CancelClickListener(this));
		
		RelativeLayout confirm =(RelativeLayout)findViewById(R.id.brows_topic_dialog_view_confirm_rl);
		confirm.setOnClickListener(new ConfirmClickListener(this));
		 
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brows_topic_dialog_view);
        // This must follow setContentView, because the two buttons are looked up in the inflated
        // layout.
        initViews();
    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
    	// Skipping super.onKeyDown for Back keeps Dialog from tracking the key, so its key-up does
    	// not cancel the dialog.
    	if(keyCode==KeyEvent.KEYCODE_BACK)
    		return false;
    	else
    		return super.onKeyDown(keyCode, event);
    }
}
