/*
 * Draws the image through a mask supplied by subclasses. onDraw paints the drawable into an
 * offscreen layer, then draws the mask over it with DST_IN blending, which keeps image pixels only
 * where the mask is opaque. The paint and the mask are created lazily on the first draw and reused
 * after that.
 */
package cn.com.telsalor.anywheresubscribe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 
 * @description 以createMask()返回的位图为遮罩绘制图片的ImageView
 */
public abstract class MaskedImageView extends ImageView {

    public MaskedImageView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    }

    public MaskedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImageView(Context context) {
        super(context);
    }

    /**
     * DST_IN keeps what is already drawn and scales its alpha by the mask's alpha, so transparent
     * mask pixels cut the image away.
     */
    private static final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Paint paint;
    private Bitmap mask;

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable mDrawable = getDrawable();
        if (mDrawable != null) {
        	try {
	            // Created once; bitmap filtering is off and the DST_IN mode is set for drawing the
	            // mask.
	            if (paint == null) {
	                paint = new Paint();
	                paint.setFilterBitmap(false);
	                paint.setXfermode(xfermode);
	            } int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
	            // Drawn into the offscreen layer saved just above, so DST_IN only affects this
	            // image and not what lies behind the view; the drawable is stretched to the full
	            // view bounds whatever the scale type.
	            mDrawable.setBounds(0, 0, getWidth(), getHeight());
	            mDrawable.draw(canvas);
	                // The mask is rebuilt only when it is missing or recycled, so after a size
	                // change the view keeps the mask made for its earlier size.
	                if (mask == null || mask.isRecycled()) mask = createMask();
	                canvas.drawBitmap(mask, 0, 0, paint);
	            // Merging the layer back onto the view's canvas shows the masked result.
	            canvas.restoreToCount(saveCount);
        	} catch (Exception e) {
        		// Any exception while drawing is swallowed and only this line is printed, so the
        		// view shows nothing more for that frame.
        		System.out.println("localStringBuilder==" + "Attempting to draw with recycled bitmap. View ID = ");
        	}
        	
        }
    }
    
    /**
     * Called from onDraw on the UI thread; should return a bitmap the size of the view whose
     * opaque pixels mark where the image shows.
     */
    public abstract Bitmap createMask();

}
