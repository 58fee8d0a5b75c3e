/*
 * Plain holder for one subscription detail's six strings, filled either through the six-argument
 * constructor or through the setters after the empty constructor.
 */
package cn.com.telsalor.anywheresubscribe.modu;

public class SubscribeDetail {
	private String id;
	private String name;
	private String date;
	private String url;
	private String content;
	private String image;

	public SubscribeDetail(String id, String name, String date, String url,
			String content, String image) {
		this.id = id;
		this.name = name;
		this.date = date;
		this.url = url;
		this.content = content;
		this.image = image;
	}

	/**
	 * Leaves every field null until the setters fill them; only date and url can be read back,
	 * through the two getters.
	 */
	public SubscribeDetail() {

	}

	public String getDate() {
		return date;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
