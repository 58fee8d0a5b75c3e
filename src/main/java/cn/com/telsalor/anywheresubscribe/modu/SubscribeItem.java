/*
 * Holds one entry's six strings, set once by the constructor; there are no setters, and only
 * title, url and date can be read back.
 */
package cn.com.telsalor.anywheresubscribe.modu;

public class SubscribeItem {
	private String title;
	private String url;
	private String date;
	private String summary;
	private String author;
	private String source;

	public SubscribeItem(String title, String url, String date, String summary,
			String author, String source) {
		this.title = title;
		this.url = url;
		this.date = date;
		this.summary = summary;
		this.author = author;
		this.source = source;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getDate() {
		return date;
	}

}
