package com.dorrobex.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A widget's attribute values by name, kept in the order they were put.
 */
public class Attributes {

	private final Map<String, Object> values = new LinkedHashMap<>();

	public Attributes put(String name, Object value) {
		values.put(name, value);
		return this;
	}

	public Object get(String name) {
		return values.get(name);
	}

	/**
	 * Null when the attribute is absent.
	 */
	public String getString(String name) {
		Object value = values.get(name);
		return value == null ? null : value.toString();
	}

	public Iterable<String> keys() {
		return values.keySet();
	}
}
