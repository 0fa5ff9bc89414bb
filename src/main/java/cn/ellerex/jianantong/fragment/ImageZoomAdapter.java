/*
 * Pager adapter that loads every file in the list into its own DragImageView up front, through
 * ImageResizer at the fragment's screen size. It hands these prebuilt views to the ViewPager by
 * position. A ProgressListener brackets the build loop, and each view gets a
 * ScreenSizeLayoutListener that later sets its usable screen area. instantiateItem and destroyItem
 * only add and remove views already held in imageViews.
 */
package cn.ellerex.jianantong.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.helper.DragImageView;
import cn.ellerex.jianantong.utils.ImageResizer;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
class ImageZoomAdapter extends PagerAdapter {
	// 文件列表
	private List<FileItem> items = new ArrayList<FileItem>();

	/**
	 * Parallel to items by index; removeImageView shrinks this list but leaves items unchanged.
	 */
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	ImageResizer bitmapLoader = new ImageResizer();

	private ViewTreeObserver layoutObserver;
	ProgressListener listener;
	/**
	 * Zero until ScreenSizeLayoutListener measures it; shared by all views.
	 */
	int statusBarHeight; // 状态栏高
	final ImageZoomFragment fragment;

	@SuppressWarnings("unchecked")
	public ImageZoomAdapter(final ImageZoomFragment fragment, List items,
			ProgressListener listener) {
		this.fragment = fragment;
		// With null items the list stays empty and listener is never stored, so getCount returns
		// 0.
		if (items != null) {
			this.items = items;
			int picNum = items.size();
			this.listener = listener;
			for (int i = 0; i != picNum; i++) {
				// Both callbacks run before that index is loaded. With one image, onStart and
				// onFinish fire back to back before any work; with none, neither fires.
				if (i == 0)
					listener.onStart();
				if (i == picNum - 1)
					listener.onFinish();
				View convertView = LayoutInflater.from(fragment.getActivity())
						.inflate(R.layout.dragimageview, null);
				DragImageView imageView = (DragImageView) convertView
						.findViewById(R.id.switcher);
				imageView.setImageBitmap(bitmapLoader
						.decodeSampledBitmapFromPath(this.items.get(i).sourcePath,
								fragment.screenWidth, fragment.screenHeight));

				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.outHeight = fragment.screenHeight;
				opt.outWidth = fragment.screenWidth;

				imageView.setmActivity(fragment.getActivity());  //活动赋值
				// This field keeps only the last view's observer; each view still keeps its own
				// listener.
				layoutObserver = imageView.getViewTreeObserver();
				layoutObserver
						.addOnGlobalLayoutListener(new ScreenSizeLayoutListener(this, imageView));
				
				LogUtil.debug("test", "ImageZoomFrament 3");
				if (imageView != null) {
					imageViews.add(imageView);
				}
			}
		}
	}

	// 删除某个ImageView
	public void removeImageView(int position) {
		// Out-of-range positions are ignored, e.g. position 3 with three views left does nothing.
		if (imageViews != null && (position + 1) <= imageViews.size()) {
			imageViews.remove(position);
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if (imageViews != null) {
			if (container != null) {
				try {
					if (imageViews.size() >= (position + 1)) {
						ImageView imageView = imageViews.get(position);
						imageView.destroyDrawingCache();// 如果之前开启了doublecache，需要此方法清除cache,保证使用的内存不超标
						imageView.setDrawingCacheEnabled(true);
						Bitmap bitmap = imageView.getDrawingCache();
						if (bitmap != null) {
							if (!bitmap.isRecycled()) {
								bitmap.recycle();
								System.gc();
							}
						}
						imageView.setDrawingCacheEnabled(false);
						((ViewPager) container).removeView(imageViews
								.get(position));
					}
				} catch (Exception e) {
				}
				System.gc();
			}
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged
		// and rebuild it.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView imageView = null;
		try {
			// When there is no view at that index, for example past the end of imageViews after a
			// removal, this returns null and adds nothing.
			imageView = imageViews.get(position);
		} catch (Exception e) {
			return imageView;
		}
		((ViewPager) container).addView(imageView);

		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		boolean result = false;
		if (view != null && object != null) {
			// An identity check is enough because instantiateItem returns the view itself as the
			// page key.
			if (view == object) {

				result = true;
			}
		} else {
			LogUtil.debug("test", "ImageZoomFrament 9");
		}
		return result;
	}

}
