/*
 * Marks the first sex option as chosen: it highlights that option's image, resets the other image,
 * and sets the activity's sex field to 0, which submitApplication later sends.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;

class BoyChoiceListener implements View.OnClickListener {
	final ApplyForPostActivity activity;

	BoyChoiceListener(ApplyForPostActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.boyImage.setImageResource(R.drawable.choice_blue);
		activity.girlImage.setImageResource(R.drawable.choice_normal);
		activity.sex = 0;
	}
}
