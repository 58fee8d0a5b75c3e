package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class ProductReserveRefreshClickListener implements View.OnClickListener {
	final ProductReserveActivity activity;

	ProductReserveRefreshClickListener(ProductReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The click only calls finishCurrentActivity; nothing is reloaded here.
		activity.finishCurrentActivity();
	}
}
