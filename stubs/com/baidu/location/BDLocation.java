// Stand-in for the Baidu location SDK (com.baidu.location): one fix, read from the system properties
// baidu.latitude, baidu.longitude, baidu.city, baidu.province, baidu.address and baidu.citycode.
package com.baidu.location;

public class BDLocation {
	/**
	 * Each new BDLocation rereads the properties; Baidu's real BDLocation carries a measured fix
	 * instead.
	 */
	private final double latitude = Double.parseDouble(System.getProperty("baidu.latitude", "27.7254"));
	private final double longitude = Double.parseDouble(System.getProperty("baidu.longitude", "106.9273"));
	private final String city = System.getProperty("baidu.city", "遵义市");
	private final String province = System.getProperty("baidu.province", "贵州省");
	private final String address = System.getProperty("baidu.address", "贵州省遵义市汇川区上海路");
	private final String cityCode = System.getProperty("baidu.citycode", "2222");

	public double getLatitude() { return latitude; }
	public double getLongitude() { return longitude; }
	public String getCity() { return city; }
	public String getProvince() { return province; }
	public String getAddrStr() { return address; }
	public String getCityCode() { return cityCode; }
}
