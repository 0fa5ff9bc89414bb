/*
 * Starts the fragment's photo capture and then closes the photo source popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

 class SSSDetailCameraClickListener implements View.OnClickListener {
		final SSSDetailPhotoPopup popup;

		SSSDetailCameraClickListener(SSSDetailPhotoPopup popup) {
			this.popup = popup;
		}

		@Override
		public void onClick(View v) {
			popup.fragment.takePhoto();
			popup.dismiss();
		}
	}
