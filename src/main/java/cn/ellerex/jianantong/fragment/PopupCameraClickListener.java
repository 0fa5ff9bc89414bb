package cn.ellerex.jianantong.fragment;

import android.view.View;

 /**
  * Starts the camera capture and then closes the popup.
  */
 class PopupCameraClickListener implements View.OnClickListener {
		final PhotoPopupWindow2 popup;

		PopupCameraClickListener(PhotoPopupWindow2 popup) {
			this.popup = popup;
		}

		@Override
		public void onClick(View v) {
			popup.fragment.takePhoto();
			popup.dismiss();
		}
	}
