/*
 * Feeds a grid of chosen images: one cell per FileItem, plus a trailing add cell while fewer than
 * 10 are held. Each cell is inflated anew and sized to a fifth of the screen width through a
 * posted ImageSizeRunnable. It then shows either the add button or the item's thumbnail through
 * ImageDisplayer. The list passed in is kept by reference, so the caller's changes show after a
 * notify.
 */
package cn.ellerex.jianantong.data.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.utils.ImageDisplayer;

import java.util.ArrayList;
import java.util.List;

public class PublishImageAdapter extends BaseAdapter {
	private Context context;
	private List<FileItem> items = new ArrayList<FileItem>();
	
	public PublishImageAdapter(Context context, List<FileItem> data) {
		this.context = context;
		items = data;
	}

	/**
	 * The add cell sits right after the last image, so with 3 images it is position 3. With 10
	 * images no position reaches 10, so no add cell shows.
	 */
	private boolean isAddPosition(int position) {
		int count = items == null ? 0 : items.size();
		return position == count;
	}

	
	/**
	 * A null list gives 1 cell (just the add cell), and exactly 10 images give 10 cells with no
	 * add cell. Any other size gives size + 1, so 4 images give 5 cells.
	 */
	@Override
	public int getCount() {
		// 如果集合为空或者集合的Size没有达到上限才有加号

			return items == null ? 1 : (items.size() == 10 ? 10 : items.size() + 1);
		
	}

	@Override
	public Object getItem(int position) {
		// Positions map to images one to one, as in getView; the add cell gives null.
		if (items != null && items.size() == 10) {
			return items.get(position);
		} else if (items != null && position >= 0 && position < items.size()) {
			return items.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are not recycled here: convertView is ignored, and a fresh view is inflated for
		// every position.
		convertView = View.inflate(context, R.layout.item_publish, null);
		ImageView iv = (ImageView) convertView.findViewById(R.id.item_grid_image);
		
		//修改当前View
		final ViewGroup.LayoutParams params = iv.getLayoutParams();
		//修改尺寸
		params.width = MyApplication.getScreenWidth()/5;
		// A 1080 px wide screen gives 216 px square cells.
		params.height = MyApplication.getScreenWidth()/5;
		// 通过post延后应用新的尺寸
		iv.post(new ImageSizeRunnable(iv, params));
		
		if (isAddPosition(position)) {
			iv.setImageResource(R.drawable.btn_add_pic);
			iv.setBackgroundResource(R.color.gray);
		} else {
			FileItem item = items.get(position);
			ImageDisplayer.getInstance(context).display(iv, item.thumbnailPath, item.sourcePath);
		}
		return convertView;
	}

}
