/*
 * Handles taps in the feedback photo grid, where the cell at position getImageCount() acts as the
 * add cell. Tapping it launches PhotoSelectorActivity unless the limit is reached, and tapping any
 * image opens ImageZoomFragment over the static FeedbackFragment.images list, using the callback
 * given at construction.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.photoselector.ui.PhotoSelectorActivity;

import java.io.Serializable;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.utils.LogUtil;

class FeedbackPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final FeedbackFragment fragment;
	private final PathCallback callback;

	FeedbackPhotoItemClickListener(FeedbackFragment fragment,
			PathCallback callback) {
		this.fragment = fragment;
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtil.debug("test", "position =" + position);
		LogUtil.debug("test",
				"getDataSize() =" + fragment.getImageCount());
		LogUtil.debug("test",
				"mDataList = null ? " + String.valueOf(FeedbackFragment.images== null));
		// The add cell sits right after the last image, so its position equals the image count;
		// with 3 images, positions 0 to 2 are photos and position 3 opens the selector.
		if (position == fragment.getImageCount()) {
			// One child is subtracted for the add cell: 10 images plus the add cell give 11
			// children, 11 - 1 = 10, and the toast is shown instead of the selector.
			if (fragment.imageGrid != null && fragment.imageGrid.getChildCount() - 1 == 10) {
				fragment.showToast("一次上传最多只能添加 10 张照片");
			} else {
				Intent intent = new Intent(fragment.getActivity(),
						PhotoSelectorActivity.class);
				// Two string extras go to the selector under its keys b and c: the app directory
				// suffix followed by /Images/, and the prefix image_.
				intent.putExtra(PhotoSelectorActivity.b, AppConfig.APP_DIR_SUFFIX
						+ "/Images/");
				intent.putExtra(PhotoSelectorActivity.c, "image_");
				// The selector's result returns to the fragment under PHOTO_SELECT_REQUEST.
				fragment.startActivityForResult(intent,
						FeedbackFragment.PHOTO_SELECT_REQUEST);
			}
		} else {
			Bundle bundle = new Bundle();
			// The zoom view gets the shared static images list, which must be a serializable List
			// for this cast, and the tapped index.
			bundle.putSerializable("image_list", (Serializable) FeedbackFragment.images);
			bundle.putInt("current_img_position", position);
			fragment.addFragmentForResult(new ImageZoomFragment(callback),
					bundle, ImageZoomFragment.LOOK_IMAGE_REQUEST);
		}
	}

}
