/*
 * Shows the photos chosen for a post in a grid of up to ten. While there are fewer than ten
 * photos, a trailing add-button cell follows them. getCount, getItem and isAddButton all follow
 * that layout. getView inflates a fresh cell on every call and sizes its image to a fifth of the
 * screen width.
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

/**
 * 信息发布图片列表
 */
public class PublishGridAdapter extends BaseAdapter {

	private List<FileItem> photos = new ArrayList<FileItem>();
	private Context context;

	public PublishGridAdapter(Context context, List<FileItem> photos) {
		this.context = context;
		this.photos = photos;
	}

	/**
	 * 如果list的长度为10,则不最后一条显示添加按钮
	 */
	private boolean isAddButton(int position) {
		int size = photos == null ? 0 : photos.size();
		// The add slot sits at index size; for example, three photos fill cells 0 to 2 and put the
		// add button at 3. With ten photos no position reaches 10, and a null list shows the add
		// button alone.
		return position == size;
	}

	public int getCount() {
		return photos == null ? 1 : (photos.size() == 10 ? photos.size()
				: photos.size() + 1);
	}

	public Object getItem(int position) {
		return photos != null && photos.size() == 10 ? photos.get(position)
				: (photos == null || position < 0
						|| position >= photos.size() ? null : photos.get(position));
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.item_publish, null);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.item_grid_image);

		ViewGroup.LayoutParams vl = imageView.getLayoutParams();
		// The square side is screenWidth / 5 in integer division, so 1080 gives 216. The posted
		// runnable applies it.
		vl.width = MyApplication.getScreenWidth() / 5;
		vl.height = MyApplication.getScreenWidth() / 5;

		imageView.post(new ImageLayoutRunnable(this, imageView, vl));
		/**
		 * 如果是添加按钮则显示添加按钮 否则，显示本地文件
		 **/
		if (this.isAddButton(position)) {
			imageView.setImageResource(R.drawable.btn_add_pic);
			imageView.setBackgroundResource(R.color.gray);
		} else {
			FileItem photo = photos.get(position);
			ImageDisplayer.getInstance(context).display(imageView,
					photo.thumbnailPath, photo.sourcePath);
		}
		return view;
	}

}
