/*
 * Back-button handler for the comment screen: it first hides the soft keyboard bound to the
 * comment field's window, so the keyboard does not stay up, and then finishes the activity.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentHideKeyboardListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentHideKeyboardListener(CommentActivity commentActivity) {
		activity = commentActivity;
	}

	public void onClick(View view) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.contentEdit.getWindowToken(), 0);
		activity.finishCurrentActivity();
	}
}
