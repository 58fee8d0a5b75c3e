/*
 * Binds ViolateInformationActivity.violations to the result list. Count and rows are read straight
 * from the activity's list on every call, so that list must be filled before the adapter is set,
 * as showViolations does. Recycled rows keep a ViewHolder in their tag, so only new rows are
 * inflated and searched. Each record's date is cut at fixed character positions into year,
 * month-day and time fields.
 */
package cn.com.telsalor.anywheresubscribe.view.violate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.modu.ViolationRecord;

class ViolationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Source of every row; the adapter keeps no copy of the records.
	 */
	final ViolateInformationActivity activity;
	
	ViolationAdapter(ViolateInformationActivity violateInformationActivity, Context context) {
		activity = violateInformationActivity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.violations.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, and getItemId always returns 0; getView reads the records by
		// position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is passed in, and its holder is stored as
		// the tag so later binds skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.item_list_for_violate, null);
			holder.yearView = ((TextView) convertView
					.findViewById(R.id.item_list_for_violate_year));
			// Bold is set once at inflation; recycled rows keep it.
			holder.yearView.getPaint().setFakeBoldText(true);
			holder.monthView = ((TextView) convertView
					.findViewById(R.id.item_list_for_violate_month));
			holder.timeView = ((TextView) convertView
					.findViewById(R.id.item_list_for_violate_time));
			holder.addressView = ((TextView) convertView
					.findViewById(R.id.item_list_for_violate_address));
			holder.explainView = ((TextView) convertView
					.findViewById(R.id.item_list_for_violate_explain));
			holder.countView = ((TextView) convertView
					.findViewById(R.id.item_list_for_violate_cout));
			holder.moneyView = ((TextView) convertView
					.findViewById(R.id.item_list_for_violate_money));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The date is expected as yyyy-MM-dd HH:mm:ss: characters 0 to 3 give the year, 5 to 9 the
		// month and day, and everything from 11 the time.
		holder.yearView.setText(((ViolationRecord) activity.violations.get(position))
				.getDate().substring(0, 4));
		holder.monthView.setText(((ViolationRecord) activity.violations.get(position))
				.getDate().substring(5, 10));
		holder.timeView.setText(((ViolationRecord) activity.violations.get(position))
				.getDate().substring(11));
		holder.addressView.setText(((ViolationRecord) activity.violations
				.get(position)).getArea());
		holder.explainView.setText(((ViolationRecord) activity.violations
				.get(position)).getAct());
		// An empty fen is shown as "0", matching how the totals treat it, while money is shown
		// exactly as received.
		if (((ViolationRecord) activity.violations.get(position)).getFen().equals("")) {
			holder.countView.setText("0");
		} else {
			holder.countView.setText(((ViolationRecord) activity.violations
					.get(position)).getFen());
		}
		holder.moneyView.setText(((ViolationRecord) activity.violations.get(position))
				.getMoney());
		return convertView;
	}
}
