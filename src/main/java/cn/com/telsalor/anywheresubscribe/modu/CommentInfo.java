/*
 * Holds a comment's content and time.
 */
package cn.com.telsalor.anywheresubscribe.modu;

/**
 * Comment on a shop.
 */
public class CommentInfo {
	private String content;
	private String time;

	/**
	 * The id and shopId arguments are dropped.
	 */
	public CommentInfo(String id, String shopId, String content, String time) {
		this.content = content;
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
