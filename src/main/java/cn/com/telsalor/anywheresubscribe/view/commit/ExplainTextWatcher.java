/*
 * TextWatcher whose callbacks all do nothing. The activity passed to the constructor is not
 * stored.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 订单备注输入监听；备注在提交时由ConfirmPeopleListener直接读取，这里不保存状态
 */
class ExplainTextWatcher implements TextWatcher {
	ExplainTextWatcher(OrderOkActivity activity) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
