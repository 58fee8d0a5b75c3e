/*
 * Holds the title-bar views that BaseActivity.createHeadBar fills by id. The public fields let
 * screens change them directly; any view absent from the layout stays null.
 */
package cn.com.telsalor.anywheresubscribe.base;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 主Activity顶部标题栏的组件
 */
public class HeadBarViews{
	final BaseActivity activity;
	public LinearLayout headLeftLayout;// 左上角的LinearLayout
	public ImageView headLeftImage;// 左上角的图片
	public TextView headTitleText;// 中间标题栏
	public TextView headLeftText;// 左侧标题栏
	public TextView headRightText;// 右侧标题栏
	
	protected HeadBarViews(BaseActivity baseActivity) {
		activity = baseActivity;
	}
}
