/*
 * Signals color text that ColorUtils.parseColor can't read; the message quotes the text, and null
 * input prints as null.
 */
package com.dorrobex.core.parse;

public class ColorFormatException extends Exception {

	public ColorFormatException(String text) {
		super("Not a color: " + text);
	}
}
