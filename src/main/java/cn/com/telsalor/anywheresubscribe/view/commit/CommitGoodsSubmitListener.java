/*
 * Click handler that submits from the commit-goods screen. The activity's flag is read at click
 * time.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.view.View;

class CommitGoodsSubmitListener implements View.OnClickListener {
	
	final CommitGoodsActivity activity;

	CommitGoodsSubmitListener(CommitGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Flag 0 and flag 1 both call submitOrder, and flag 2 calls submitOrderAgain. Any other
		// value does nothing.
		if (activity.flag == 0) {
			activity.submitOrder();
		}else if(activity.flag == 1){
			activity.submitOrder();
		}else if(activity.flag == 2){
			activity.submitOrderAgain();
		}
	}
}
