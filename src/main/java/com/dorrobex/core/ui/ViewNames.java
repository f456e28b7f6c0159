package com.dorrobex.core.ui;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A view's form name.
 */
public final class ViewNames {

	private static final Map<View, String> names = new WeakHashMap<>();

	private ViewNames() {
	}

	public static void setName(View view, String name) {
		names.put(view, name);
	}

	/**
	 * Null when the view has no name.
	 */
	public static String getName(View view) {
		return names.get(view);
	}
}
