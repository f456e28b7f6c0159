package com.dorrobex.core.ui.widget.base;

import android.view.View;

import com.dorrobex.core.Attributes;
import com.dorrobex.core.ComponentContext;

/**
 * Applies a widget's attributes to its view.
 */
public abstract class BaseViewAttrs<T extends View> {

	private final ComponentContext context;

	public BaseViewAttrs(ComponentContext context) {
		this.context = context;
	}

	public ComponentContext getContext() {
		return context;
	}

	public abstract void applyAttributes(T view, Attributes attrs);

	/**
	 * The base holds no live value: null for every name a subclass doesn't read itself.
	 */
	public Object getAttribute(T view, String name) {
		return null;
	}
}
