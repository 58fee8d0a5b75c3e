/*
 * Holds one goods entry of a shop, with its prices as strings and its image list. All values are
 * fixed at construction. Only the image list can change later, through the list returned by
 * getImages.
 */
package cn.com.telsalor.anywheresubscribe.modu;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of a shop (rm_*). The images are copied.
 */
public class Goods {
	private String id;
	private String name;
	private String unit;
	private String nowPrice;
	private String backPrice;
	private String price;
	private String description;
	private String full;
	private List<SubscribeDetail> images = new ArrayList();

	/**
	 * The shopId, shopName, number and type arguments are dropped. images must not be null, since
	 * ArrayList.addAll throws NullPointerException on a null collection.
	 */
	public Goods(String id, String shopId, String shopName, String name, String unit,
			String number, String nowPrice, String backPrice, String price,
			String description, String full, String type, List<SubscribeDetail> images) {
		this.id = id;
		this.name = name;
		this.unit = unit;
		this.nowPrice = nowPrice;
		this.backPrice = backPrice;
		this.price = price;
		this.description = description;
		this.full = full;
		// Copies the elements, so later changes to the caller's list do not reach this object.
		this.images.addAll(images);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUnit() {
		return unit;
	}

	public String getNowPrice() {
		return nowPrice;
	}

	public String getBackPrice() {
		return backPrice;
	}

	public String getPrice() {
		return price;
	}

	public String getDescription() {
		return description;
	}

	public String getFull() {
		return full;
	}

	/**
	 * Returns the internal list itself, so changes made through it are visible here.
	 */
	public List<SubscribeDetail> getImages() {
		return images;
	}
}
