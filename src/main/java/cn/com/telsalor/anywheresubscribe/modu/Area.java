/*
 * Immutable holder of an area's id, pin and name, all kept exactly as they were passed in.
 */
package cn.com.telsalor.anywheresubscribe.modu;

/**
 * Area from sd_area: id, pinyin initial, name.
 */
public class Area {
	private String id;
	private String pin;
	private String name;

	public Area(String id, String pin, String name) {
		this.id = id;
		this.pin = pin;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getPin() {
		return pin;
	}

	public String getName() {
		return name;
	}
}
