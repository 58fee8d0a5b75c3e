package cn.com.telsalor.anywheresubscribe.view.company;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchCompanyEditorActionListener implements
		TextView.OnEditorActionListener {
	final SearchCompanyActivity activity;

	SearchCompanyEditorActionListener(SearchCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action starts a search. A blank keyword is ignored and not stored, so the next
		// page keeps the last keyword. The list is cleared here and refresh=false is passed, so the
		// callback neither clears again nor ends a refresh.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = activity.searchEdit.getText().toString().trim();
			if (!keyword.equals("")) {
				activity.keyword = keyword;
				activity.page = 0;
				activity.companies.clear();
				activity.adapter.notifyDataSetChanged();
				activity.loadCompanies(false);
			}
		}
		// Returning false leaves the editor's default handling in place.
		return false;
	}
}
