/*
 * Confirm button of the person dialog: it checks the name and people-count inputs and shows a
 * toast while keeping the dialog open when either is blank. Once both are filled, it dismisses the
 * dialog and submits through the activity, choosing the call by the activity's flag.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.telsalor.anywheresubscribe.R;

class ConfirmPeopleListener implements View.OnClickListener {
	final OrderOkSubmitListener outer;
	final EditText nameInput;
	final EditText numberInput;
	final Dialog dialog;

	ConfirmPeopleListener(OrderOkSubmitListener orderOkSubmitListener,
			EditText nameInput, EditText numberInput, Dialog dialog) {
		outer = orderOkSubmitListener;
		this.nameInput = nameInput;
		this.numberInput = numberInput;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		// The trimmed name is stored on the activity before it is checked, so it stays set even
		// when the check fails.
		outer.activity.orderName = nameInput.getText().toString().trim();
		if (TextUtils.isEmpty(outer.activity.orderName)) {
			outer.activity
					.showToast(outer.activity.getResources().getString(
							R.string.order_name_not_null));
		} else if (numberInput.getText().toString().trim().equals("")) {
			outer.activity.showToast(outer.activity.getResources().getString(
					R.string.input_people_number));
		} else {
			dialog.dismiss();
			// Only blankness is checked above; parseInt throws NumberFormatException for text that
			// is not a whole number, and by then the dialog is already dismissed.
			int peopleNumbers = Integer.parseInt(numberInput.getText()
					.toString().trim());
			String orderExplain = outer.activity.edtExplain.getText().toString().trim();
			// Flags 0 and 1 both submit with the count and explanation, and flag 2 calls
			// submitAgainOrder, which takes neither. Any other flag only dismisses the dialog.
			if (outer.activity.flag ==0){
				outer.activity.submitOrder(peopleNumbers, orderExplain);
			}else if (outer.activity.flag ==1){
				outer.activity.submitOrder(peopleNumbers, orderExplain);
			}else if(outer.activity.flag ==2){
				outer.activity.submitAgainOrder();
			}
		}
	}
}
