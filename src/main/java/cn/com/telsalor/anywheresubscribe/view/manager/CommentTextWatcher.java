/*
 * The counter updates in onTextChanged, so it follows every edit: 12 characters with a maxLength
 * of 140 reads (12/140). The count is s.length(), in UTF-16 chars, and it is not capped here.
 */
package cn.com.telsalor.anywheresubscribe.view.manager;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 评论内容变化时显示已输入字数/最多字数
 */
class CommentTextWatcher implements TextWatcher {
	final CommentActivity activity;

	CommentTextWatcher(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.countText.setText("(" + s.length() + "/" + activity.maxLength + ")");
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
