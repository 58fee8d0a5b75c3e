/*
 * Click handler bound to one row's index and its count text view; a click passes both to the
 * activity's showCountDialog, so that the dialog knows which row it updates.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;
import android.widget.TextView;

class ChoiceSelectListener implements View.OnClickListener {
	final OrderOkActivity activity;
	final int index;
	final TextView countText;

	ChoiceSelectListener(OrderOkActivity orderOkActivity, int index,
			TextView countText) {
		activity = orderOkActivity;
		this.index = index;
		this.countText = countText;
	}

	public void onClick(View v) {
		activity.showCountDialog(index, countText);
	}
}
