/*
 * Handles the submit button of the order-confirmation screen. A user with no stored customer_id
 * gets a login prompt. Otherwise a full-screen dialog opens, prefilled with the stored name and
 * phone number, where the number of people is entered. ConfirmPeopleListener and
 * CancelPeopleListener take over from the dialog's buttons. Flag 2 opens the dialog at once, while
 * other flags first need a chosen date.
 */
package cn.com.telsalor.anywheresubscribe.view.commit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class OrderOkSubmitListener implements View.OnClickListener {

	final OrderOkActivity activity;

	OrderOkSubmitListener(OrderOkActivity orderOkActivity) {
		activity = orderOkActivity;
	}

	public void onClick(View view) {

		// The default -1 stands for "not logged in": an absent customer_id gives -1 and leads to
		// the login prompt.
		if (BaseApplication.getInstance().getPrefs().getInt("customer_id", -1) == -1) {
			new AlertDialog.Builder(activity)
					.setTitle(
							activity.getResources().getString(R.string.title))
					.setMessage(
							activity.getResources().getString(
									R.string.not_log_in))
					.setPositiveButton(
							activity.getResources().getString(R.string.ok),
							new LoginDialogListener(this))
					.setNegativeButton(
							activity.getResources()
									.getString(R.string.cancel), null).create()
					.show();
		} else {
			// Flag 2 skips the date requirement that the other flags enforce.
			if (activity.flag == 2) {
				Dialog dialog = new Dialog(activity, R.style.no_frame_dialog);
				LayoutInflater inflater = LayoutInflater.from(activity);
				View contentView = inflater.inflate(
						R.layout.dialog_input_people_number, null);
				dialog.setContentView(contentView);

				EditText txtName = (EditText) dialog
						.findViewById(R.id.dialog_input_people_txt_name);
				TextView txtCell = (TextView) dialog
						.findViewById(R.id.dialog_input_people_txt_cell);
				EditText edtNumber = (EditText) dialog
						.findViewById(R.id.dialog_input_people_edt_number);
				Button btnOk = (Button) dialog
						.findViewById(R.id.dialog_input_people_btn_ok);
				Button btnCancel = (Button) dialog
						.findViewById(R.id.dialog_input_people_btn_cancel);

				// The window is sized to the activity's screen width and height before show(), so
				// the frameless dialog covers the screen.
				dialog.getWindow().setLayout(activity.getScreenWidth(),
										activity.getScreenHeight());
				dialog.show();
				// orderName is stored on the activity, not only shown, so later steps can read it.
				// A missing customer_name gives "".
				activity.orderName = BaseApplication.getInstance().getPrefs().getString("customer_name");
				txtName.setText(activity.orderName);

				// The phone number is only displayed. It is not written back to the activity.
				txtCell.setText(BaseApplication.getInstance().getPrefs().getString("phone_number"));

				// The confirm listener gets the name field, the people-count field and the dialog
				// so it can read the input and close the dialog.
				btnOk.setOnClickListener(new ConfirmPeopleListener(this, txtName, edtNumber,
						dialog));
				btnCancel.setOnClickListener(new CancelPeopleListener(this));

			} else {
				// trim() makes a date made only of spaces count as missing, which shows the
				// choice_date toast and no dialog.
				if (TextUtils.isEmpty(activity.txtDate.getText().toString().trim())) {
					activity.showToast(activity.getResources().getString(R.string.choice_date));
				} else {
					// Builds the same people dialog as the flag 2 branch once a date is present.
					Dialog dialog = new Dialog(activity, R.style.no_frame_dialog);
					LayoutInflater inflater = LayoutInflater.from(activity);
					View contentView = inflater.inflate(
							R.layout.dialog_input_people_number, null);
					dialog.setContentView(contentView);

					EditText txtName = (EditText) dialog
							.findViewById(R.id.dialog_input_people_txt_name);
					TextView txtCell = (TextView) dialog
							.findViewById(R.id.dialog_input_people_txt_cell);
					EditText edtNumber = (EditText) dialog
							.findViewById(R.id.dialog_input_people_edt_number);
					Button btnOk = (Button) dialog
							.findViewById(R.id.dialog_input_people_btn_ok);
					Button btnCancel = (Button) dialog
							.findViewById(R.id.dialog_input_people_btn_cancel);

					dialog.getWindow().setLayout(activity.getScreenWidth(),
												activity.getScreenHeight());
					dialog.show();

					activity.orderName = BaseApplication.getInstance().getPrefs().getString("customer_name");
					txtName.setText(activity.orderName);

					txtCell.setText( BaseApplication.getInstance().getPrefs().getString("phone_number"));
					btnOk.setOnClickListener(new ConfirmPeopleListener(this, txtName, edtNumber, dialog));
					btnCancel.setOnClickListener(new CancelPeopleListener(this));
				}
			}
		}
	}


}
