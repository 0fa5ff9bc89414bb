/*
 * Stand-in for the photo selector library, part of the PhotoSelectorActivity stand-in: orders
 * image files newest first.
 */
package com.photoselector.ui;

import java.io.File;
import java.util.Comparator;

class NewestFirst implements Comparator<File> {

	@Override
	public int compare(File left, File right) {
		long a = left.lastModified();
		long b = right.lastModified();
		return a == b ? 0 : (a > b ? -1 : 1);
	}
}
