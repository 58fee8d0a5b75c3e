/*
 * Immutable goods line of an order. It keeps count, price, backPrice and name as strings.
 */
package cn.com.telsalor.anywheresubscribe.modu;

/**
 * One goods line of an order.
 */
public class OrderItem {
	private String count;
	private String price;
	private String backPrice;
	private String name;

	/**
	 * Of the ten arguments only count, price, backPrice and name are stored. The order, shop,
	 * attribute and payment ids are dropped.
	 */
	public OrderItem(String orderId, String orderType, String shopId, String attrId,
			String count, String price, String backPrice, String buyAgain, String payType,
			String name) {
		this.count = count;
		this.price = price;
		this.backPrice = backPrice;
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public String getBackPrice() {
		return backPrice;
	}

	public String getName() {
		return name;
	}

	public String getCount() {
		return count;
	}
}
