/*
 * Keeps unsent input text in the private prefs file "Draft" so it survives leaving a screen. Load,
 * save and remove all build the same key from the screen's class name, the input view's id and the
 * caller's id, so a draft is only found again by the same screen, view and id.
 */
package com.android.sexycat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

/**
 * Unsent text kept on the device, one entry per screen, input box and key (group id or topic id).
 */
public class DraftHelper {

	private Context context;
	private SharedPreferences prefs;

	public DraftHelper(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("Draft", Context.MODE_PRIVATE);
	}

	private String keyOf(EditText editText, String id) {
		// For example screen TopicAndCommentActivity, view id 2131230890 and topic id "24" give
		// "TopicAndCommentActivity_2131230890_24". Two open copies of the same screen class share
		// drafts for the same id.
		return context.getClass().getSimpleName() + "_" + editText.getId() + "_" + id;
	}

	/**
	 * Returns "" when nothing was saved.
	 */
	public String loadDraft(EditText editText, String id) {
		return prefs.getString(keyOf(editText, id), "");
	}

	/**
	 * Empty text removes the draft instead of keeping an empty one.
	 */
	public void saveDraft(EditText editText, String id) {
		String content = editText.getText().toString();
		if (content.length() == 0) {
			removeDraft(editText, id);
		} else {
			// commit writes synchronously, so the draft is on disk before this returns.
			prefs.edit().putString(keyOf(editText, id), content).commit();
		}
	}

	public void removeDraft(EditText editText, String id) {
		prefs.edit().remove(keyOf(editText, id)).commit();
	}
}
