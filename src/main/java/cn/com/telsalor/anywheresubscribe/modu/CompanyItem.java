/*
 * Row model for a shop list. All values are fixed at construction except videoLoaded, which list
 * code can flip through setVideoLoaded so the row remembers its state across recycling.
 */
package cn.com.telsalor.anywheresubscribe.modu;

/**
 * Goods row of a shop list. full is 1 when nothing is left. videoLoaded marks a video frame as
 * shown.
 */
public class CompanyItem {
	private String shopId;
	private String name;
	private String nowPrice;
	private String price;
	private String unit;
	/**
	 * reservation and distance are ints and are taken as given. Every other value stays a String,
	 * with no parsing or range check.
	 */
	private int reservation;
	private String picture;
	private String services;
	private String address;
	private String title;
	private int distance;
	/**
	 * The only mutable field, and the only one with a setter.
	 */
	private boolean videoLoaded;

	/**
	 * Twelve of the eighteen arguments are kept. The id, number, backPrice, description,
	 * insertTime and shopName arguments are accepted and discarded.
	 */
	public CompanyItem(String id, String shopId, String name, String number,
			String backPrice, String nowPrice, String price, String unit,
			String description, int reservation, String insertTime, String picture,
			String shopName, String services, String address, String title, int distance,
			boolean videoLoaded) {
		this.shopId = shopId;
		this.name = name;
		this.nowPrice = nowPrice;
		this.price = price;
		this.unit = unit;
		this.reservation = reservation;
		this.picture = picture;
		this.services = services;
		this.address = address;
		this.title = title;
		this.distance = distance;
		this.videoLoaded = videoLoaded;
	}

	public String getShopId() {
		return shopId;
	}

	public String getName() {
		return name;
	}

	public String getNowPrice() {
		return nowPrice;
	}

	public String getPrice() {
		return price;
	}

	public String getUnit() {
		return unit;
	}

	public int getReservation() {
		return reservation;
	}

	public String getPicture() {
		return picture;
	}

	public String getServices() {
		return services;
	}

	public String getAddress() {
		return address;
	}

	public String getTitle() {
		return title;
	}

	public int getDistance() {
		return distance;
	}

	public boolean isVideoLoaded() {
		return videoLoaded;
	}

	/**
	 * Changes just this object. The caller must refresh the view that shows it.
	 */
	public void setVideoLoaded(boolean videoLoaded) {
		this.videoLoaded = videoLoaded;
	}
}
