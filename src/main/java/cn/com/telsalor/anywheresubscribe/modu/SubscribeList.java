/*
 * Pairs a name and an id with its own list of entries; the constructor copies the given list's
 * elements, so later changes to the caller's list do not show here.
 */
package cn.com.telsalor.anywheresubscribe.modu;

import java.util.ArrayList;
import java.util.List;

public class SubscribeList {
	private String id;
	private String name;
	private List items = new ArrayList();

	public SubscribeList(String classifyName, String maxId, List subscribes) {
		this.name = classifyName;
		this.id = maxId;
		items.addAll(subscribes);
	}

	public String getName() {
		return name;
	}

	public List getItems() {
		return items;
	}
}
