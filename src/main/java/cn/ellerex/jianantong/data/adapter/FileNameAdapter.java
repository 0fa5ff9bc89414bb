/*
 * Lists file paths, each row showing the text after the last slash as the name and the full path
 * beneath it; FileNameHolder caches the two text views per row, and items is the same list the
 * ArrayAdapter holds, so replaceItems updates it.
 */
package cn.ellerex.jianantong.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.ellerex.jianantong.R;

import java.util.List;

public class FileNameAdapter extends ArrayAdapter<String> {
	List<String> items;
	private int layoutResId;

	public FileNameAdapter(Context context, int textViewResourceId,
						   List<String> objects) {
		super(context, textViewResourceId, objects);
		this.items = objects;
		layoutResId = textViewResourceId;
	}

	/**
	 * Replaces the list contents in place, then signals the data set as invalidated rather than
	 * merely changed.
	 */
	public void replaceItems(List<String> list) {
		clear();
		addAll(list);
		notifyDataSetInvalidated();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileNameHolder vh = null;

		if (convertView == null) {

			convertView = LayoutInflater.from(getContext()).inflate(
					layoutResId, parent, false);

			vh = new FileNameHolder(this);
			vh.nameView = (TextView) convertView
					.findViewById(R.id.taskcenteraddofficeandzip_Name);
			vh.pathView = (TextView) convertView
					.findViewById(R.id.taskcenteraddofficeandzip_Path);
			convertView.setTag(vh);

		} else {
			vh = (FileNameHolder) convertView.getTag();
		}

		// lastIndexOf returns -1 when there is no slash, so the whole string becomes the name; for
		// "/sdcard/docs/a.pdf" the name is "a.pdf".
		vh.nameView.setText(items.get(position).substring(
				items.get(position).lastIndexOf("/") + 1));
		vh.pathView.setText(items.get(position));

		return convertView;

	}
}
