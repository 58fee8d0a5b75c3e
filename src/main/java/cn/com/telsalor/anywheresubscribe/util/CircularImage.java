/*
 * Supplies the mask for MaskedImageView: a black, anti-aliased oval on a transparent bitmap the
 * size of the view, so only the image inside the oval stays visible.
 */
package cn.com.telsalor.anywheresubscribe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * @description 圆形图片类
 */
public class CircularImage extends MaskedImageView {

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Bitmap createMask() {
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		float width = getWidth();
		float height = getHeight();
		float margin = 1f;
		// The oval's bounds are inset by 1 on the left and top but by 2 on the right and bottom;
		// for a 100 by 100 view the oval spans 1 to 98 on both axes.
		canvas.drawOval(new RectF(margin, margin, width - 2f * margin,
				height - 2f * margin), paint);
		return mask;
	}

}
