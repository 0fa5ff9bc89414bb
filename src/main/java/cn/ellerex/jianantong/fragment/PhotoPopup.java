/*
 * Full-screen popup, shown at the bottom of the screen, that offers camera, album and cancel for
 * PendingRectifySelfCheckFragment. The constructor inflates the item_popupwindow layout, runs its
 * fade and slide-in animations, shows itself against the given anchor view, and attaches the Photo
 * listeners. Each of those listeners reaches the fragment through this popup's package-visible
 * fragment field, which is assigned before they are created.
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

public class PhotoPopup extends PopupWindow {
	final PendingRectifySelfCheckFragment fragment;

    public PhotoPopup(final PendingRectifySelfCheckFragment fragment, Context context, View view) {
        super();
        this.fragment = fragment;

        View view_temp = View.inflate(context, R.layout.item_popupwindow, null);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        view_temp.startAnimation(anim);
        // The inner ll_popup panel slides in separately while the whole layout fades in.
        LinearLayout ll_popup = (LinearLayout) view_temp.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view_temp);
        // The popup shows itself from the constructor, so constructing it is all a caller needs to
        // do.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        update();

        Button btn_camera = (Button) view_temp.findViewById(R.id.item_popupwindows_camera);
        Button btn_photo = (Button) view_temp.findViewById(R.id.item_popupwindows_Photo);
        Button btn_cancel = (Button) view_temp.findViewById(R.id.item_popupwindows_cancel);
        // Each listener holds this popup so it can call back into the fragment and dismiss it.
        btn_camera.setOnClickListener(new PhotoCameraClickListener(this));
        btn_photo.setOnClickListener(new PhotoAlbumClickListener(this));
        btn_cancel.setOnClickListener(new PhotoCancelClickListener(this));
    }

}
