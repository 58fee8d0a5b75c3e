/*
 * Immutable violation record. It keeps date, area, act, fen and money as strings.
 */
package cn.com.telsalor.anywheresubscribe.modu;

/**
 * Traffic violation record; date is "yyyy-MM-dd HH:mm:ss".
 */
public class ViolationRecord {
	private String date;
	private String area;
	private String act;
	private String fen;
	private String money;

	/**
	 * The code and handled arguments are accepted but not stored.
	 */
	public ViolationRecord(String date, String area, String act, String code, String fen,
			String money, String handled) {
		this.date = date;
		this.area = area;
		this.act = act;
		this.fen = fen;
		this.money = money;
	}

	public String getDate() {
		return date;
	}

	public String getArea() {
		return area;
	}

	public String getAct() {
		return act;
	}

	public String getFen() {
		return fen;
	}

	public String getMoney() {
		return money;
	}
}
