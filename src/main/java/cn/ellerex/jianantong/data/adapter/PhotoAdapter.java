/*
 * Backs a photo-picking grid. setFiles builds one SelectableItem per File at the same index, and
 * getView renders each cell with a checkbox. Clicks, long clicks and check changes go to listener
 * objects that receive this adapter and the position. Selection lives in the items' selected and
 * level flags and in the selectedCount counter. getSelectedFiles returns the files whose item
 * level is 1, and paths in selectedPaths start out chosen.
 */
package cn.ellerex.jianantong.data.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ellerex.jianantong.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoAdapter extends BaseAdapter {
	public static final int TYPE_PHOTO = 256;
	public static final int TYPE_CAMERA = 257;
	
	private List<File> files;
	List<SelectableItem> items = new ArrayList<SelectableItem>();
	private boolean hasMore = true;
	private boolean checkable = true;
	List<String> selectedPaths;
	int maxSelect;	// 最大可选中图片数
	/**
	 * toggleSelect and setSelectedCount change this counter and clearSelection zeroes it;
	 * getSelectedFiles does not read it.
	 */
	private int selectedCount;
	
	private ActionCallback loadMoreListener;
	PositionCallback checkListener;
	PositionPairCallback selectionListener;
	public PhotoAdapter(List<String> selectedPaths, int limit) {
		this.selectedPaths = selectedPaths;
		this.maxSelect = limit;
	}
	
	/**
	 * 获取选中的图片
	 * @return
	 */
	public List<File> getSelectedFiles() {
		List<File> files = new ArrayList<File>();
		for (int i=0; i<items.size(); i++) {
			// Items and files share indices, so level 1 at index i picks files.get(i). When no
			// item matches, an empty list is returned.
			if (items.get(i).getLevel() == 1) {
				files.add(this.files.get(i));
			}
		}
		return files;
	}
	
	/**
	 * 设置已选中的项目数
	 * @param selectedCount
	 */
	public void setSelectedCount(int selectedCount) {
		this.selectedCount = selectedCount;
	}
	
	/**
	 * 设置监听器,当滚动到当前列表底部时，调用该方法
	 * @param actionCallback
	 */
	public void setOnLoadMoreListener(ActionCallback actionCallback) {
		this.loadMoreListener = actionCallback;
	}
	
	/**
	 * 监听点哪个哪个放大查看图片事件
	 * @param checkListener
	 */
	public void setOnCheckListener(PositionCallback checkListener) {
		this.checkListener = checkListener;
	}
	
	/**
	 * 监听选中事件，如果更多项目被选中，则调用此方法
	 * @param selectionListener
	 */
	public void setOnSelectionListener(PositionPairCallback selectionListener) {
		this.selectionListener = selectionListener;
	}
	

	
	/**
	 * 通过图片路径设置启动item
	 * @param paths
	 */
	public void setFilesByPath(List<String> paths) {
		List<File> tempFiles = new ArrayList<File>();
		for (String path : paths) {
			tempFiles.add(new File(path));
		}
		setFiles(tempFiles);
	}
	
	/**
	 * 设置是否显示checkbox
	 * @param checkable
	 */
	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}
	
	/**
	 * 获取已选中的文件个数
	 * @return
	 */
	public int getSelectedCount() {
		return this.selectedCount;
	}
	
	/**
	 * 切换某个子项的选中状态
	 */
	public void toggleSelect(int position) {
		// 如果还可以选择更多
		if (items.get(position).isSelected() || getSelectedCount()-this.selectedPaths.size() < maxSelect) {
			boolean selected = !items.get(position).isSelected();
			items.get(position).setSelected(selected);
			if (selected) {
				this.selectedCount ++;
			} else {
				this.selectedCount --;
			}
			notifyDataSetChanged();
		}
	}


	
	/**
	 * 设置显示图片列表，一般为父类目录下所有图片
	 * @param files
	 */
	public void setFiles(List<File> files) {
		// This compares against the previous item count before items is cleared. A null list or a
		// changed size turns load-more back on, while an equal size leaves hasMore as it was.
		if (files == null || files.size() != items.size())
			hasMore = true;
		items.clear();
		this.files = files;
		if (this.files != null) {
			for (int i = 0; i < this.files.size(); i++) {
				SelectableItem item = new SelectableItem();
				item.selected = false;
				item.filePath = this.files.get(i).getAbsolutePath();
				items.add(item);			
			}
		}

		notifyDataSetChanged();
	}
	
	/**
	 * 清空全部选择项目
	 */
	public void clearSelection() {
		// The counter and the item selected and level flags are reset.
		this.selectedCount = 0;
		for (SelectableItem item : items) {
			item.setSelected(false);
			item.setLevel(0);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed, and getItemId returns 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridViewHolder holder = null;
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item,
					parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			holder.frame = (FrameLayout)convertView.findViewById(R.id.photo_item_FrameLayout);

			// Only newly inflated cells are resized, through a posted ThumbnailSizeRunnable;
			// recycled cells keep the size already applied.
			ViewGroup.LayoutParams vl = holder.frame.getLayoutParams();

			holder.frame.post(new ThumbnailSizeRunnable(this, vl, holder));

			convertView.setTag(holder);

		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		
		if (!this.checkable) 
			holder.checkBox.setVisibility(View.INVISIBLE);
		
		// The listeners below are created anew on every call so that a recycled view reports its
		// current position. The check-change listener is attached before the setChecked calls, so
		// those calls reach it whenever the state changes.
		SelectableItem item = this.items.get(position);
		
		// 单击图片监听
	    holder.image.setOnClickListener(new ItemClickListener(PhotoAdapter.this, position));
	    // 长按监听
        holder.image.setOnLongClickListener(new ItemLongClickListener(PhotoAdapter.this, position));
        
        // 单击按钮事件
        holder.checkBox.setOnClickListener(new CheckBoxClickListener(PhotoAdapter.this, position));
        
        // 监听选中状态
        holder.checkBox.setOnCheckedChangeListener(new CheckBoxCheckedListener(PhotoAdapter.this, holder, position));

        // 设置已经选中的项目
        if (selectedPaths != null && selectedPaths.contains(items.get(position).filePath) && !items.get(position).checked) {
        	// The checked flag makes this preselection apply only once per item. A later reset of
        	// the level is therefore not undone by the path still being in selectedPaths.
        	holder.checkBox.setChecked(true);
        	items.get(position).setSelected(true);
        	items.get(position).setLevel(1);
        	items.get(position).setChecked(true);
        }
        
        // The level decides the displayed state: level 0 unchecks and unselects the cell, and any
        // other level checks and selects it.
        if (items.get(position).getLevel() == 0) {
        	holder.checkBox.setChecked(false);
        	items.get(position).setSelected(false);
        } else {
        	holder.checkBox.setChecked(true);
        	items.get(position).setSelected(true);
        }
		
		// Load-more fires when the cell four from the end is rendered, for example position 16 of
		// 20, and only once until setFiles turns it back on. With fewer than four items it cannot
		// fire.
		if (hasMore && position == this.items.size() - 4) {
			hasMore = false;
			if (loadMoreListener != null)
				loadMoreListener.onAction();
		}
		
		Handler handler = new Handler();
		// Each image load is posted with a random delay of 0 to 9 ms, on a handler bound to the
		// calling thread's looper.
		int delay = new Random().nextInt(10);
		// 延迟加载图片
		handler.postDelayed(
				new ImageLoadRunnable(PhotoAdapter.this, item, holder), delay);
		
		return convertView;
	}

}
