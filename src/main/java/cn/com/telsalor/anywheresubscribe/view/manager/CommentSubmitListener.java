/*
 * Submit handler for the comment screen: it trims the text of the comment field and, if anything
 * remains, passes that text to commitComment.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.text.TextUtils;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;

class CommentSubmitListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentSubmitListener(CommentActivity commentActivity) {
		activity = commentActivity;
	}

	public void onClick(View view) {
		String comment = this.activity.contentEdit.getText().toString().trim();
		// Text made only of spaces trims to empty, so it gets the empty-comment toast and nothing
		// is sent.
		if (TextUtils.isEmpty(comment)) {
			activity.showToast(this.activity.getResources().getString(R.string.comment_content_is_null));
			return;
		}
		activity.commitComment(comment);
	}
}
