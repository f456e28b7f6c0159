package com.dorrobex.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.deepe.common.image.ImageSource;

/**
 * Decodes the image a source names and hands it to the callback later, on the main thread; an
 * image that can't be decoded is not handed on.
 */
public class ImageLoader {

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void load(final ImageSource source, final DrawableCallback callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
				if (bitmap != null) {
					callback.onDrawable(new BitmapDrawable(context.getResources(), bitmap));
				}
			}
		});
	}
}
