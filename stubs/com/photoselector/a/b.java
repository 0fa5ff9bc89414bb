/*
 * Stand-in for the photo selector library's photo model: one chosen picture, by its file path.
 * PhotoSelectorActivity returns a list of these under the extra "photos".
 */
package com.photoselector.a;

import java.io.Serializable;

public class b implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String path;

	public b(String path) {
		this.path = path;
	}

	/** The picture's file path. */
	public String a() {
		return path;
	}
}
