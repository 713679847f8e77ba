/*
 * Drives the one-second countdown on the F-code form's get-code button by decrementing the
 * activity's shared countdownSeconds field.
 */
package com.android.sexycat.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 is one second of the SMS-code countdown: getCodeText shows the seconds left and stays
 * disabled until the count reaches 0, then it is reset to 60 and enabled again.
 */
class FCodeHandler extends Handler {

	final HPVInputFCodeActivity activity;

	FCodeHandler(HPVInputFCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message code is ignored.
		if (msg.what == 1) {
			activity.countdownSeconds--;
			if (activity.countdownSeconds > 0) {
				activity.getCodeText.setFullHalfText(activity.countdownSeconds + "秒后重新获取");
				// Each tick queues the next one, so the chain runs until the count reaches 0.
				// Starting from 60, the button shows 59 down to 1, and the 60th tick resets it.
				sendEmptyMessageDelayed(1, 1000L);
			} else {
				activity.countdownSeconds = 60;
				activity.getCodeText.setFullHalfText("获取验证码");
				activity.getCodeText.setClickable(true);
			}
		}
	}
}
