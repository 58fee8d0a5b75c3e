/*
 * Calls filterAreas after every edit with the trimmed text, so surrounding spaces never affect the
 * match, and a box of only spaces passes an empty string.
 */
package cn.com.telsalor.anywheresubscribe.view.map;

import android.text.Editable;
import android.text.TextWatcher;

/*
 *搜索框文本变化时按关键字筛选城市列表
 */
class ChoiceAddressTextWatcher implements TextWatcher {
	final ChoiceAddressActivity activity;

	ChoiceAddressTextWatcher(ChoiceAddressActivity activity) {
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
		activity.filterAreas(s.toString().trim());
	}
}
