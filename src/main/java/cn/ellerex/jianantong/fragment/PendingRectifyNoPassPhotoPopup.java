/*
 * A full-screen bottom popup offering camera, album and cancel buttons for the no-pass fragment.
 * The constructor inflates the layout, starts the fade and slide-up animations, shows the popup at
 * the bottom of the anchor view's window and wires each button to its handler. The handlers reach
 * the fragment through the fragment field.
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

public class PendingRectifyNoPassPhotoPopup extends PopupWindow {
    final PendingRectifyCompNoPassFragment fragment;

    public PendingRectifyNoPassPhotoPopup(PendingRectifyCompNoPassFragment fragment, Context context,
                                          View v) {
        this.fragment = fragment;
        // The layout is inflated with no parent, because PopupWindow hosts it through
        // setContentView.
        View view = View.inflate(context, R.layout.item_popupwindow, null);
        view.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key input such as the back key while it is shown.
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // Gravity.BOTTOM with offsets 0,0 pins the content to the bottom of the window that holds
        // v.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        update();
        Button cameraButton = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button albumButton = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // The buttons are wired after showAtLocation, and each handler dismisses the popup itself.
        cameraButton.setOnClickListener(new PendingRectifyNoPassCameraClick(this));
        albumButton.setOnClickListener(new PendingRectifyNoPassPhotoClick(this));
        cancelButton.setOnClickListener(new PendingRectifyNoPassCancelClick(this));

    }

}
