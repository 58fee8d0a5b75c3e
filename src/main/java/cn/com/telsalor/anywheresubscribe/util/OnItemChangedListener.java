package cn.com.telsalor.anywheresubscribe.util;

/**
 * @description Tab切换监听
 */
public interface OnItemChangedListener {
	/**
	 * @description Tab改变时的回调方法
	 */
	public void onItemChanged(int position);
}
