package cn.com.telsalor.anywheresubscribe.util;

/**
 * @description 图片点击监听器
 */
public interface OnPicClickListener {
	/**
	 * 用户点击图片时出发此监听
	 * 
	 * @param position
	 *            被点击的图片的索引
	 */
	public void onPicClick(int position);
}
