// Stand-in for xUtils 2 (com.lidroid.xutils): Selector, one entity class and at most one where condition.
package com.lidroid.xutils.db.sqlite;

/**
 * Single condition; xUtils also chains and, or, orderBy.
 */
public class Selector {
	public final Class<?> entityType;
	public String where;
	public Object value;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String column, String op, Object value) {
		this.where = column + " " + op + " ?";
		this.value = value;
		return this;
	}
}
