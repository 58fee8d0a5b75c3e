/*
 * Immutable action entry for the action list. It bundles the action's price, start time and
 * description with the owning shop's name, address, image string and distance.
 */
package cn.com.telsalor.anywheresubscribe.modu;

/**
 * Action in the action list.
 */
public class ShopAction {
	private String actId;
	private String shopId;
	private String actPrice;
	private String startTime;
	private String actDesc;
	private String price;
	private String shopName;
	private String address;
	/**
	 * images is one string, not a list.
	 */
	private String images;
	/**
	 * distance is a String here, unlike the int distance in CompanyItem and ShopDetail, so callers
	 * format or parse it themselves.
	 */
	private String distance;

	/**
	 * actName, actType, rmAttr, endTime and insertTime are accepted but not kept.
	 */
	public ShopAction(String actId, String actName, String shopId, String actType,
			String rmAttr, String actPrice, String startTime, String endTime,
			String actDesc, String insertTime, String price, String shopName,
			String address, String images, String distance) {
		this.actId = actId;
		this.shopId = shopId;
		this.actPrice = actPrice;
		this.startTime = startTime;
		this.actDesc = actDesc;
		this.price = price;
		this.shopName = shopName;
		this.address = address;
		this.images = images;
		this.distance = distance;
	}

	public String getActId() {
		return actId;
	}

	public String getShopId() {
		return shopId;
	}

	public String getActPrice() {
		return actPrice;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getActDesc() {
		return actDesc;
	}

	public String getPrice() {
		return price;
	}

	public String getShopName() {
		return shopName;
	}

	public String getAddress() {
		return address;
	}

	public String getImages() {
		return images;
	}

	public String getDistance() {
		return distance;
	}
}
