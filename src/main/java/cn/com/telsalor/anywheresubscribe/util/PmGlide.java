/*
 * Image carousel: setImageUrls copies the addresses and calls initViews, which builds a ViewPager
 * with one asynchronously loaded ImageView per address and a strip of dots along the bottom edge.
 * startAutoPlay runs an AutoPlayThread that sends the next index to the handler every interval,
 * and the handler moves the pager on the UI thread. PageChangeListener then updates the dots and
 * computes the next index, bouncing between the ends. The helper classes read and write the
 * package-private fields directly, so setImageUrls must run before startAutoPlay or any click.
 */
package cn.com.telsalor.anywheresubscribe.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.telsalor.anywheresubscribe.R;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description 图片轮播控件
 */

public class PmGlide extends RelativeLayout {

	/**
	 * One ImageView per address, in the same order as imageUrls and dots; the adapter serves pages
	 * from this list.
	 */
	List views;
	String[] imageUrls;
	/**
	 * Attached to the pager only in initViews, after views has been filled.
	 */
	PagerAdapter adapter = new GlidePagerAdapter(this);
	boolean autoPlay = true;
	/**
	 * Next page the autoplay thread will show; written both by that thread and by the page
	 * listener.
	 */
	int currentPosition = 0;
	/**
	 * Milliseconds the autoplay thread waits between page changes.
	 */
	final int intervalMs = 3000;
	private ImageView[] dots;
	/**
	 * Index 0 is the normal dot background, index 1 the selected one.
	 */
	private int[] dotDrawables = { R.drawable.glide_normal,
			R.drawable.glide_choice };
	private BitmapUtils bitmapUtils;
	ViewPager viewPager;
	OnPicClickListener picClickListener;
	/**
	 * Either +1 or -1. PageChangeListener sets it to +1 at the first page and -1 at the last, and
	 * derives the next autoplay position from it.
	 */
	int direction = 1;
	/**
	 * Volatile so the autoplay thread sees promptly when a newer thread has replaced it.
	 */
	volatile AutoPlayThread playThread;
	/**
	 * Checked by ImageClickListener so that clicks before a listener is set do nothing.
	 */
	boolean hasClickListener = false;

	public PmGlide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PmGlide(Context context) {
		super(context);
	}

	/**
	 * 开始自动播放
	 */
	public void startAutoPlay() {
		// Each call starts a new thread and makes it the current one. An older thread ends at its
		// next cycle, so a stop and start within one interval leaves one thread playing.
		autoPlay = true;
		playThread = new AutoPlayThread(this);
		playThread.start();
	}

	/**
	 * 停止自动播放
	 */
	public void stopAutoPlay() {
		// Only clears the flag; the running thread finishes its current sleep and then exits
		// without changing the page again.
		autoPlay = false;
	}

	/**
	 * 设置点击监听器
	 */
	public void setPicClickListener(OnPicClickListener listener) {
		hasClickListener = true;
		picClickListener = listener;
	}

	/**
	 * 切换到消息指定的页
	 */
	Handler handler = new PmGlideHandler(this);

	/**
	 * 选择轮播点
	 */
	public void selectDot(int i) {
		// Resets every dot before highlighting dot i; i must lie between 0 and the number of
		// images minus 1.
		for (int j = 0; j < dots.length; j++) {
			dots[j].setBackgroundResource(dotDrawables[0]);
		}
		dots[i].setBackgroundResource(dotDrawables[1]);
	}

	/**
	 * 初始化视图
	 */
	public void initViews(final Context context) {
		viewPager = new ViewPager(context);
		views = new ArrayList(); // 轮播图
		RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout dotContainer = new RelativeLayout(context);// 用于存放轮播点布局的容器
		dotContainer.setGravity(Gravity.BOTTOM);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout dotsLayout = new LinearLayout(context); // 轮播点布局
		dotsLayout.setBackgroundColor(Color.parseColor("#88000000"));
		dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
		dotsLayout.setGravity(Gravity.END);
		// Each dot is 14 by 14 pixels, with margins of 8 on the sides and 10 above and below.
		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(14,
				14);
		dotParams.setMargins(8, 10, 8, 10);
		// For each address this creates the page image with its own click index, starts its load
		// through BitmapUtils, and adds a matching dot.
		for (int i = 0; i < imageUrls.length; i++) {
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setOnClickListener(new ImageClickListener(this, i));
			bitmapUtils.display(image, imageUrls[i]);
			views.add(image);
			dots[i] = new ImageView(context);
			dots[i].setBackgroundResource(dotDrawables[0]);
			dotsLayout.addView(dots[i], dotParams);
		}
		// Marks the first page's dot as selected; an empty address array throws here.
		dots[0].setBackgroundResource(dotDrawables[1]);
		viewPager.setAdapter(adapter);
		addView(viewPager);
		dotContainer.addView(dotsLayout, layoutParams);
		// Added after the pager so it is drawn on top; full-size params with bottom gravity pin
		// the dot strip to the bottom edge.
		addView(dotContainer, pagerParams);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * 设置轮播图片的网络地址并初始化视图
	 */
	public void setImageUrls(String[] images, Context context) {
		// Reused on later calls; the loading and failure placeholders are set on every call.
		if (bitmapUtils == null)
			bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_loading);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.load_fail);
		// Copied so that later changes to the caller's array do not change the carousel.
		imageUrls = new String[images.length];
		dots = new ImageView[images.length];
		System.arraycopy(images, 0, imageUrls, 0, images.length);
		initViews(context);
	}

}
