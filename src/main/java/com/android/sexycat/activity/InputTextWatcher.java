/*
 * Watches the comment input on the topic page and keeps the send button and the add icon in step
 * with what has been typed.
 */
package com.android.sexycat.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.sexycat.R;

class InputTextWatcher implements TextWatcher {
    final TopicAndCommentActivity activity;

    InputTextWatcher(TopicAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The send button is on while there is text or a picture.
        activity.setSendButtonState(s.length() > 0 || activity.getPicCount() > 0);
        // The icon swap happens only once: inputHidden is cleared so later keystrokes skip it, and
        // deleting the text does not bring the like icon back.
        if (s.length() > 0 && activity.inputHidden) {
            // Typing starts a comment: the like icon becomes the picture button.
            activity.inputHidden = false;
            activity.findViewById(R.id.activity_topicandcomment_add_iv).setBackgroundResource(R.drawable.ic_add);
        }
    }
}
