/*
 * Bound to one carousel image with that image's index; forwards clicks to PmGlide's picture
 * listener only once setPicClickListener has set the flag.
 */
package cn.com.telsalor.anywheresubscribe.util;

import android.view.View;

/**
 * 图片点击监听器
 * 
 */
class ImageClickListener implements View.OnClickListener {
	final int position;
	final PmGlide glide;

	ImageClickListener(PmGlide glide, int position) {
		super();
		this.glide = glide;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (glide.hasClickListener) {
			glide.picClickListener.onPicClick(position);
		}
	}
}
