// Stand-in for the Baidu location SDK (com.baidu.location): only the scan span is used.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode { Hight_Accuracy }

	int scanSpan;

	/**
	 * Ignored here, unlike Baidu's option, which applies them.
	 */
	public void setLocationMode(LocationMode mode) {}
	public void setCoorType(String coorType) {}
	/** Milliseconds between fixes; below 1000 a single fix is given. */
	public void setScanSpan(int span) { scanSpan = span; }
	public void setIsNeedAddress(boolean need) {}
	public void setNeedDeviceDirect(boolean need) {}
}
