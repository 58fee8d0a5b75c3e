package cn.com.telsalor.anywheresubscribe.modu;

/**
 * Advertisement of the home banner. type 2 opens a shop, others an action.
 */
public class AdvertInfo {
	private String id;
	private String type;
	private String name;
	private String link;
	private String shopId;
	private String actionId;
	private String insertTime;
	private String imageName;

	public AdvertInfo(String id, String type, String name, String link, String shopId,
			String actionId, String insertTime, String imageName) {
		this.id = id;
		this.type = type;
		this.name = name;
		this.link = link;
		this.shopId = shopId;
		this.actionId = actionId;
		this.insertTime = insertTime;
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
