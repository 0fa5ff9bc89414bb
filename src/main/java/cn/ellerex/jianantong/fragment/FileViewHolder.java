/*
 * Caches one row's icon and label views for reuse by FileListAdapter.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class FileViewHolder {
	ImageView icon;
	TextView label;

	final FileListAdapter adapter;
	
	FileViewHolder(FileListAdapter adapter) {
		this.adapter = adapter;
	}
}
