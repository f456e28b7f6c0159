package com.dorrobex.core.parse;

import android.graphics.Color;

public final class ColorUtils {

	private ColorUtils() {
	}

	/**
	 * Parses "#RRGGBB", "#AARRGGBB" or a color name; null, empty and other text throw.
	 */
	public static int parseColor(String text) throws ColorFormatException {
		if (text == null || text.isEmpty()) {
			throw new ColorFormatException(text);
		}
		try {
			return Color.parseColor(text);
		} catch (IllegalArgumentException e) {
			throw new ColorFormatException(text);
		}
	}
}
