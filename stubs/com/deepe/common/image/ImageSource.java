// Stand-in for an outside image utility that no registry serves: names the image to load; a local
// file path is all this stand-in reads.
package com.deepe.common.image;

public class ImageSource {

	private final String path;

	private ImageSource(String path) {
		this.path = path;
	}

	public static ImageSource parse(String path) {
		return new ImageSource(path);
	}

	public String getPath() {
		return path;
	}
}
