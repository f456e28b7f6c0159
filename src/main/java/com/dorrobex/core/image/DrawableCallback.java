/*
 * Receives a drawable once it is ready; ImageLoader calls onDrawable on the main thread, and only
 * with an image it could decode.
 */
package com.dorrobex.core.image;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	void onDrawable(Drawable drawable);
}
