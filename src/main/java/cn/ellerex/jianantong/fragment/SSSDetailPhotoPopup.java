/*
 * A full-screen popup shown at the bottom of the parent view, offering camera, album and cancel
 * buttons for the detail fragment. The constructor does all the work: it inflates the layout,
 * starts the fade-in and slide-up animations, and shows the window at once. It then wires each
 * button to a listener that acts on the fragment and dismisses this popup. Creating an instance is
 * enough to display it.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.ellerex.jianantong.R;

 public class SSSDetailPhotoPopup extends PopupWindow {
		final PendingRectifySSSDetailFragment fragment;

		@SuppressWarnings("deprecation")
		public SSSDetailPhotoPopup(PendingRectifySSSDetailFragment fragment, Context context, View parent) {
			this.fragment = fragment;
			View view = View.inflate(context, R.layout.item_popupwindow, null);
			view.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.push_bottom_in_2));
			// FILL_PARENT is the deprecated name of MATCH_PARENT, which the deprecation
			// suppression covers.
			setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			Button cameraButton = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button albumButton = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button cancelButton = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			cameraButton.setOnClickListener(new SSSDetailCameraClickListener(this));

			albumButton.setOnClickListener(new SSSDetailAlbumClickListener(this));

			cancelButton.setOnClickListener(new SSSDetailCancelClickListener(this));
		}

	}
