/*
 * Aggregate that a shop page is built from. It holds the shop's scalar values and five lists:
 * goods, recommended goods items, pictures, comments and actions. Each list is copied into a fresh
 * ArrayList at construction, so the caller's lists can be reused or cleared afterwards. The
 * getters return those internal copies directly. Whoever edits them changes this object, and
 * nothing here guards against that.
 */
package cn.com.telsalor.anywheresubscribe.modu;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop page: shop fields and copies of its goods, recommended goods, pictures, comments and
 * actions.
 */
public class ShopDetail {
	private String shopName;
	private String shopId;
	private String address;
	private String phone;
	private String openTime;
	private String closeTime;
	private String services;
	private String information;
	private String limitDt;
	/**
	 * distance is an int, while lat and lng stay Strings exactly as given.
	 */
	private int distance;
	private String lat;
	private String lng;
	private List<Goods> goodsList = new ArrayList();
	private List<GoodsItem> recommendList = new ArrayList();
	private List<SubscribeDetail> pictures = new ArrayList();
	private List<CommentInfo> comments = new ArrayList();
	private List<ActionSummary> actions = new ArrayList();

	/**
	 * All five list arguments must be non-null, because each is passed to addAll. The limit
	 * argument is dropped and only limitDt is stored.
	 */
	public ShopDetail(String shopName, String shopId, String address, String phone,
			String openTime, String closeTime, String services, String information,
			String limit, String limitDt, int distance, String lat, String lng,
			List<Goods> goodsList, List<GoodsItem> recommendList,
			List<SubscribeDetail> pictures, List<CommentInfo> comments,
			List<ActionSummary> actions) {
		this.shopName = shopName;
		this.shopId = shopId;
		this.address = address;
		this.phone = phone;
		this.openTime = openTime;
		this.closeTime = closeTime;
		this.services = services;
		this.information = information;
		this.limitDt = limitDt;
		this.distance = distance;
		this.lat = lat;
		this.lng = lng;
		// Copies are taken element by element. The Goods, GoodsItem and other objects themselves
		// are shared with the caller, not cloned.
		this.goodsList.addAll(goodsList);
		this.recommendList.addAll(recommendList);
		this.pictures.addAll(pictures);
		this.comments.addAll(comments);
		this.actions.addAll(actions);
	}

	public String getShopName() {
		return shopName;
	}

	public String getShopId() {
		return shopId;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getOpenTime() {
		return openTime;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public String getServices() {
		return services;
	}

	public String getInformation() {
		return information;
	}

	public String getLimitDt() {
		return limitDt;
	}

	public int getDistance() {
		return distance;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	/**
	 * Every list getter returns the live internal list.
	 */
	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public List<GoodsItem> getRecommendList() {
		return recommendList;
	}

	public List<SubscribeDetail> getPictures() {
		return pictures;
	}

	public List<CommentInfo> getComments() {
		return comments;
	}

	public List<ActionSummary> getActions() {
		return actions;
	}
}
