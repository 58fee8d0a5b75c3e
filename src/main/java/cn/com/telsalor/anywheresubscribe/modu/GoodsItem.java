/*
 * One goods line in a reservation. It carries prices, a count and a checked flag. The count and
 * the flag are the only mutable state: selection and quantity screens change them in place through
 * the setters.
 */
package cn.com.telsalor.anywheresubscribe.modu;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods line a user reserves. price is the original price, nowPrice the selling price. The images
 * are copied.
 */
public class GoodsItem {
	private String id;
	private String name;
	private String price;
	private String unit;
	private String backPrice;
	private String nowPrice;
	/**
	 * The count is kept as a String. setCount stores whatever text it is given, with no numeric
	 * check.
	 */
	private String count;
	private boolean checked;
	private List<SubscribeDetail> images = new ArrayList();

	/**
	 * typeId and description are dropped. images must be non-null, because addAll throws
	 * NullPointerException on null.
	 */
	public GoodsItem(String id, String typeId, String name, String price, String unit,
			String backPrice, String description, String nowPrice, String count,
			boolean checked, List<SubscribeDetail> images) {
		this.id = id;
		this.name = name;
		this.price = price;
		this.unit = unit;
		this.backPrice = backPrice;
		this.nowPrice = nowPrice;
		this.count = count;
		this.checked = checked;
		this.images.addAll(images);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getUnit() {
		return unit;
	}

	public String getBackPrice() {
		return backPrice;
	}

	public String getNowPrice() {
		return nowPrice;
	}

	public String getCount() {
		return count;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Hands out the internal copy, not a new one, so callers that edit it change this item.
	 */
	public List<SubscribeDetail> getImages() {
		return images;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
