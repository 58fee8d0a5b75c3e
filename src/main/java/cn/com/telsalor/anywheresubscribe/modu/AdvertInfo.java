/*
 * Immutable holder for one banner advertisement. The caller picks what to open from type, shopId
 * and actionId.
 */
package cn.com.telsalor.anywheresubscribe.modu;

/**
 * Advertisement of the home banner. type 2 opens a shop, others an action.
 */
public class AdvertInfo {
	private String type;
	private String shopId;
	private String actionId;
	private String imageName;

	/**
	 * Only type, shopId, actionId and imageName are kept. The id, name, link and insertTime
	 * arguments are dropped.
	 */
	public AdvertInfo(String id, String type, String name, String link, String shopId,
			String actionId, String insertTime, String imageName) {
		this.type = type;
		this.shopId = shopId;
		this.actionId = actionId;
		this.imageName = imageName;
	}

	public String getType() {
		return type;
	}

	public String getShopId() {
		return shopId;
	}

	public String getActionId() {
		return actionId;
	}

	public String getImageName() {
		return imageName;
	}
}
