/*
 * Closes the product reserve screen: each click calls finishCurrentActivity on the
 * ProductReserveActivity given at construction, and no other state is kept.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class ProductReserveBackListener implements View.OnClickListener {
	final ProductReserveActivity activity;

	ProductReserveBackListener(ProductReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The click only calls finishCurrentActivity; nothing is reloaded here.
		activity.finishCurrentActivity();
	}
}
