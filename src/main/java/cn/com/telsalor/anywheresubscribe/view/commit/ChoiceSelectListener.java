package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;
import android.widget.TextView;

class ChoiceSelectListener implements View.OnClickListener {
	final OrderOkActivity activity;
	final int index;
	final TextView view;

	ChoiceSelectListener(OrderOkActivity orderOkActivity, int i,
			TextView textview) {
		activity = orderOkActivity;
		index = i;
		view = textview;
	}

	public void onClick(View v) {
		activity.showCountDialog(index, view);
	}
}
