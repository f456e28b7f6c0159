package com.dorrobex.core;

import android.content.Context;

import com.dorrobex.core.image.ImageLoader;

/**
 * The context a widget's attributes are applied in.
 */
public class ComponentContext {

	private final ImageLoader imageLoader;

	public ComponentContext(Context context) {
		imageLoader = new ImageLoader(context);
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}
}
