/*
 * Handles taps in the self-check photo grid, where the cell at position photoCount() acts as the
 * add cell. Tapping it hides the keyboard and launches PhotoSelectorActivity unless the grid
 * already has 10 children. Tapping any other cell opens ImageZoomFragment over photoItems at that
 * index, with the fragment's layoutObserver as its callback.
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

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {

	final ProjectSelfCheckAddFragment fragment;

	PhotoGridItemClickListener(ProjectSelfCheckAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtil.debug("test", "position =" + position);
		LogUtil.debug("test",
				"getDataSize() =" + fragment.photoCount());
		LogUtil.debug("test",
				"mDataList = null ? " + String.valueOf(fragment.photoItems == null));
		// With 4 photos, positions 0 to 3 are images and position 4 is the add cell.
		if (position == fragment.photoCount()) {
			// The add cell is counted here: 9 photos plus the add cell make 10 children and
			// trigger the toast.
			if (fragment.photoGrid != null && fragment.photoGrid.getChildCount() == 10) {
				fragment.showToast("一次上传最多只能添加 10 张照片");
			} else {
				// This branch reads the grid's window token, so photoGrid must be non-null here.
				fragment.hideKeyboard(fragment.photoGrid.getWindowToken());
				Intent intent = new Intent(fragment.getActivity(),
						PhotoSelectorActivity.class);
				// Two string extras go to the selector under its keys b and c: the app directory
				// suffix followed by /Images/, and the prefix image_.
				intent.putExtra(PhotoSelectorActivity.b, AppConfig.APP_DIR_SUFFIX
						+ "/Images/");
				intent.putExtra(PhotoSelectorActivity.c, "image_");
				// The chosen photos return to the fragment under REQUEST_PHOTO_SELECTOR.
				fragment.startActivityForResult(intent,
						ProjectSelfCheckAddFragment.REQUEST_PHOTO_SELECTOR);
			}
		} else {
			Bundle bundle = new Bundle();
			// photoItems must be a serializable List for this cast.
			bundle.putSerializable("image_list", (Serializable) fragment.photoItems);
			bundle.putInt("current_img_position", position);
			fragment.addFragmentForResult(new ImageZoomFragment(
					fragment.layoutObserver), bundle,
					ImageZoomFragment.LOOK_IMAGE_REQUEST);
		}

	}
}
