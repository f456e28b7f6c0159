// Stand-in for an outside text utility that no registry serves.
package com.deepe.common.text;

public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}
}
