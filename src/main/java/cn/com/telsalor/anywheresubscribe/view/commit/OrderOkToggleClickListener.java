/*
 * Shows or hides a content text view on each click, except when tag is 0, in which case clicks
 * leave it untouched.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;
import android.widget.TextView;

class OrderOkToggleClickListener implements View.OnClickListener {
	final OrderOkActivity activity;
	final int tag;
	final TextView contentText;

	OrderOkToggleClickListener(OrderOkActivity activity, int tag,
			TextView contentText) {
		this.activity = activity;
		this.tag = tag;
		this.contentText = contentText;
	}

	@Override
	public void onClick(View v) {
		if (tag != 0) {
			// Only GONE and VISIBLE are swapped, so a view that is INVISIBLE stays as it is.
			if (contentText.getVisibility() == View.GONE) {
				contentText.setVisibility(View.VISIBLE);
			} else if (contentText.getVisibility() == View.VISIBLE) {
				contentText.setVisibility(View.GONE);
			}
		}
	}
}
