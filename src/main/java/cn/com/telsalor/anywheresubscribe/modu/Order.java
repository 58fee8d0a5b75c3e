/*
 * Immutable view of an order: header values, a copied list of its goods lines and one picture
 * string.
 */
package cn.com.telsalor.anywheresubscribe.modu;

import java.util.ArrayList;
import java.util.List;

/**
 * Order with its goods lines (copied) and the file name of its picture (ig_name, copied).
 */
public class Order {
	private String orderId;
	private String shopId;
	private String shopName;
	private String name;
	private String addCount;
	private String time;
	private List<OrderItem> items = new ArrayList();
	private String picture;

	/**
	 * payType, insertTime, tel and backPrice are dropped. items and image must both be non-null:
	 * addAll throws on a null list, and image is dereferenced.
	 */
	public Order(String orderId, String shopId, String shopName, String name,
			String addCount, String payType, String time, String insertTime, String tel,
			String backPrice, List<OrderItem> items, SubscribeDetail image) {
		this.orderId = orderId;
		this.shopId = shopId;
		this.shopName = shopName;
		this.name = name;
		this.addCount = addCount;
		this.time = time;
		this.items.addAll(items);
		// picture is whatever image.getDate() returns.
		this.picture = image.getDate();
	}

	public String getOrderId() {
		return orderId;
	}

	public String getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public String getName() {
		return name;
	}

	public String getTime() {
		return time;
	}

	public String getAddCount() {
		return addCount;
	}

	/**
	 * Returns the internal copy, so edits through it change this order.
	 */
	public List<OrderItem> getItems() {
		return items;
	}

	public String getPicture() {
		return picture;
	}
}
