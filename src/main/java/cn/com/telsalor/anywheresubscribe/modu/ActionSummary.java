/*
 * Immutable holder for one action on a shop page. It keeps six of the ten constructor values and
 * exposes them through getters.
 */
package cn.com.telsalor.anywheresubscribe.modu;

/**
 * Action of a shop as listed on the shop page.
 */
public class ActionSummary {
	private String actionId;
	private String name;
	private String shopId;
	private String price;
	private String startTime;
	private String imageUrl;

	/**
	 * The type, attr, endTime and insertTime arguments are accepted but not stored.
	 */
	public ActionSummary(String actionId, String name, String shopId, String type,
			String attr, String price, String startTime, String endTime,
			String insertTime, String imageUrl) {
		this.actionId = actionId;
		this.name = name;
		this.shopId = shopId;
		this.price = price;
		this.startTime = startTime;
		this.imageUrl = imageUrl;
	}

	public String getActionId() {
		return actionId;
	}

	/**
	 * Returns the name argument given to the constructor.
	 */
	public String getExplain() {
		return name;
	}

	public String getShopId() {
		return shopId;
	}

	public String getPrice() {
		return price;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
