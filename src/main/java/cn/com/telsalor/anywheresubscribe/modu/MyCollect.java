/*
 * Bean for a collected shop. It has a no-argument construction path and a setter for each field
 * except id.
 */
package cn.com.telsalor.anywheresubscribe.modu;

/**
 * Shop collected by the user, stored with DbUtils; id is the key.
 */
public class MyCollect {
	/**
	 * No code in this class assigns id, so an instance made here reports 0 until something outside
	 * sets it.
	 */
	private int id;
	/**
	 * shopId is an int here, while the other models carry shop ids as Strings.
	 */
	private int shopId;
	private String name;
	private String iconPath;
	private String address;
	private String tellNumber;

	public int getId() {
		return id;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTellNumber() {
		return tellNumber;
	}

	public void setTellNumber(String tellNumber) {
		this.tellNumber = tellNumber;
	}
}
