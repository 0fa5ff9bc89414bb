/*
 * Closes the photo source popup when cancel is tapped, with no other action.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

 class SSSDetailCancelClickListener implements View.OnClickListener {
		final SSSDetailPhotoPopup popup;

		SSSDetailCancelClickListener(SSSDetailPhotoPopup popup) {
			this.popup = popup;
		}

		@Override
		public void onClick(View v) {
			popup.dismiss();
		}
	}
