/*
 * Full-screen popup with camera, album and cancel buttons for the self-check add fragment. The
 * constructor inflates the layout, fades in the whole view, slides up the inner panel, and shows
 * the popup at the bottom of the given parent straight away. Each button then gets a listener that
 * reaches the fragment through this popup's fragment field.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.ellerex.jianantong.R;

public class PhotoPickerPopup extends PopupWindow {

	/**
	 * The three button listeners read this to call takePhoto and addFragmentForResult and to read
	 * photoItems.
	 */
	final ProjectSelfCheckAddFragment fragment;

	public PhotoPickerPopup(ProjectSelfCheckAddFragment fragment, Context mContext,
			View parent) {
		super();
		this.fragment = fragment;

		View view = View.inflate(mContext, R.layout.item_popupwindow, null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.fade_ins));
		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_bottom_in_2));

		// The window fills the screen and is focusable and outside-touchable, so the whole area
		// belongs to the popup while it is shown.
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		// Showing happens inside the constructor, so creating the popup is enough to display it.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		Button cameraButton = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button albumButton = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		cameraButton.setOnClickListener(new PhotoPickerCameraListener(this));
		albumButton.setOnClickListener(new PhotoPickerAlbumListener(this));
		cancelButton.setOnClickListener(new PhotoPickerCancelListener(this));
	}
}
