/*
 * Opens the photo picker with the source paths of the images already selected and a limit of ten
 * minus their count, then closes the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;

import cn.ellerex.jianantong.data.model.FileItem;

 class SSSDetailAlbumClickListener implements View.OnClickListener {
		final SSSDetailPhotoPopup popup;

		SSSDetailAlbumClickListener(SSSDetailPhotoPopup popup) {
			this.popup = popup;
		}

		@Override
		public void onClick(View v) {
			// A null selection yields an empty array, so nothing is marked as chosen.
			String[] chosedImages = new String[popup.fragment.selectedImages == null ? 0
					: popup.fragment.selectedImages.size()];
			int i = 0;
			// The loop is skipped when selectedImages is null, as the array size above allows for null.
			if (popup.fragment.selectedImages != null) {
				for (FileItem item : popup.fragment.selectedImages) {
					chosedImages[i++] = item.getSourcePath();
				}
			}
			Bundle b = new Bundle();
			// Example: with 3 images already chosen the picker may add up to 7; with none, up to
			// 10.
			b.putInt("extra_max", 10 - chosedImages.length);
			b.putStringArray("alreadyChoosed",
					chosedImages);

			popup.fragment.addFragmentForResult(
					new PhotoFragment(), b,
					PhotoFragment.REQUEST_CODE_SELECT);
			popup.dismiss();
		}
	}
