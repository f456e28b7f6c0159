// Stand-in for an outside value utility that no registry serves.
package com.deepe.common.value;

public final class ValueUtils {

	private ValueUtils() {
	}

	/** A Boolean as it is, text by its word ("true" in any case), null false; never null. */
	public static Boolean toBoolean(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return Boolean.valueOf(value != null && Boolean.parseBoolean(value.toString().trim()));
	}
}
