/*
 * Shows images as a recycled grid of thumbnails, each marked or unmarked according to its
 * FileItem's isSelected flag. Views are looked up once per inflated cell and kept in an
 * ImageItemHolder tag. Because the list is read directly, changes to the items' flags appear on
 * the next redraw.
 */
package cn.ellerex.jianantong.data.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.utils.ImageDisplayer;

import java.util.List;

/**
 * 手机中图片列表
 */
public class SelectableImageGridAdapter extends BaseAdapter {

	private  Context context;
	private  List<FileItem> items;

	public SelectableImageGridAdapter(Context context, List<FileItem> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		// A null list shows an empty grid.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageItemHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_image_list, null);
			holder = new ImageItemHolder();
			holder.thumbnailView = (ImageView)convertView.findViewById(R.id.image);
			holder.selectedTagView = (ImageView)convertView.findViewById(R.id.selected_tag);
			holder.selectedBackground = (TextView)convertView.findViewById(R.id.image_selected_bg);
			convertView.setTag(holder);
		} else {
			holder  = (ImageItemHolder)convertView.getTag();
		}
		FileItem item = items.get(position);
		// Both the thumbnail path and the source path are handed to ImageDisplayer, which chooses
		// what to load.
		ImageDisplayer.getInstance(context).display(holder.thumbnailView, item.thumbnailPath, item.sourcePath);
		// Both branches set the tag image, its visibility and the background, so a recycled cell
		// never keeps the marking of the item it showed before.
		if (item.isSelected) {
			holder.selectedTagView.setImageDrawable(context.getResources().getDrawable(R.drawable.tag_selected));
			holder.selectedTagView.setVisibility(View.VISIBLE);
			holder.selectedBackground.setBackgroundResource(R.drawable.image_selected);
		} else {
			holder.selectedTagView.setImageDrawable(null);
			holder.selectedTagView.setVisibility(View.GONE);
			holder.selectedBackground.setBackgroundResource(R.color.light_gray);
		}
		return convertView;
	}



}
