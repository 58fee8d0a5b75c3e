package cn.com.telsalor.anywheresubscribe.view.manager;

import android.text.TextUtils;
import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;

class CommentSubmitListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentSubmitListener(CommentActivity paramCommentActivity) {
		activity = paramCommentActivity;
	}

	public void onClick(View paramView) {
		String str = this.activity.contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(str)) {
			activity.showToast(this.activity.getResources().getString(R.string.comment_content_is_null));
			return;
		}
		activity.commitComment(str);
	}
}
