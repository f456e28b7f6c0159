package com.dorrobex.core.ui.data;

/**
 * One form entry: a name and its value.
 */
public class KeyValue {

	private final String name;
	private final String value;

	public KeyValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
