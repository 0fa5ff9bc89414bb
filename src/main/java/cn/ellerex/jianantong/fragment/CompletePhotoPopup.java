/*
 * Full-screen popup, shown at the bottom of the screen, that offers camera, album and cancel for
 * PendingRectifySelfCheckFragment. The constructor does all the work. It inflates the
 * item_popupwindow layout, starts its fade and slide-in animations, shows itself against the given
 * anchor view, and wires each button to a listener that holds this popup. Those listeners reach
 * the fragment through the package-visible fragment field, so the field is set first.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.ellerex.jianantong.R;

public class CompletePhotoPopup extends PopupWindow {
	final PendingRectifySelfCheckCompleteFragment fragment;

    public CompletePhotoPopup(final PendingRectifySelfCheckCompleteFragment fragment, Context context, View view) {
        super();
        this.fragment = fragment;

        // The whole layout fades in while its inner ll_popup panel runs a separate slide-in
        // animation.
        View view_temp = View.inflate(context, R.layout.item_popupwindow, null);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        view_temp.startAnimation(anim);
        LinearLayout ll_popup = (LinearLayout) view_temp.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view_temp);
        // The popup is displayed from inside its own constructor, so creating an instance is
        // enough to show it and callers need no separate show call.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        update();

        Button btn_camera = (Button) view_temp.findViewById(R.id.item_popupwindows_camera);
        Button btn_photo = (Button) view_temp.findViewById(R.id.item_popupwindows_Photo);
        Button btn_cancel = (Button) view_temp.findViewById(R.id.item_popupwindows_cancel);
        // Each listener keeps this popup so it can dismiss it after acting.
        btn_camera.setOnClickListener(new CompleteCameraClickListener(this));
        btn_photo.setOnClickListener(new CompleteAlbumClickListener(this));
        btn_cancel.setOnClickListener(new CompleteCancelClickListener(this));
    }

}
