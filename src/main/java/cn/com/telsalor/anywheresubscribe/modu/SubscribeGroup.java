/*
 * Holds a named, id-tagged list of children that the constructor copies from the given list and
 * addItems extends; getItems returns the internal list itself, so a caller's changes alter the
 * group.
 */
package cn.com.telsalor.anywheresubscribe.modu;

import java.util.ArrayList;
import java.util.List;

public class SubscribeGroup {
	private String id;
	private String name;
	private List items = new ArrayList();

	public SubscribeGroup(String groupName, String groupId, List childList) {
		this.name = groupName;
		this.id = groupId;
		items.addAll(childList);
	}

	public String getName() {
		return name;
	}

	public void addItems(List list) {
		items.addAll(list);
	}

	public String getId() {
		return id;
	}

	public List getItems() {
		return items;
	}

}
