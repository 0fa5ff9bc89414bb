package cn.ellerex.jianantong.fragment;

import android.view.View;

 /**
  * Closes the popup without taking any action.
  */
 class PopupCancelClickListener implements View.OnClickListener {
		final PhotoPopupWindow2 popup;

		PopupCancelClickListener(PhotoPopupWindow2 popup) {
			this.popup = popup;
		}

		@Override
		public void onClick(View v) {
			popup.dismiss();
		}
	}
