/*
 * Marks the second sex option as chosen: it resets the first image, highlights this option's
 * image, and sets the activity's sex field to 1, which submitApplication later sends.
 */
package cn.com.telsalor.anywheresubscribe.view.job;

import android.view.View;

import cn.com.telsalor.anywheresubscribe.R;

class GirlChoiceListener implements View.OnClickListener {
	final ApplyForPostActivity activity;

	GirlChoiceListener(ApplyForPostActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.boyImage.setImageResource(R.drawable.choice_normal);
		activity.girlImage.setImageResource(R.drawable.choice_red);
		activity.sex = 1;
	}
}
