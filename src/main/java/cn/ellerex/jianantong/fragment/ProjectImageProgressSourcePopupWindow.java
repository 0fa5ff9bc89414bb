/*
 * Full-screen bottom popup offering camera, album and cancel choices for
 * ProjectImageProgressFragment. The constructor inflates the layout, starts its entry animations
 * and shows itself at the bottom of parentView. It then attaches listeners that reach the fragment
 * through this popup's fragment field.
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

public class ProjectImageProgressSourcePopupWindow extends PopupWindow {
    /**
     * Package-visible so the three Progress button listeners can call into the fragment through
     * this popup.
     */
    final ProjectImageProgressFragment fragment;

    public ProjectImageProgressSourcePopupWindow(ProjectImageProgressFragment fragment, Context context, View parentView) {
        super();
        this.fragment = fragment;
        View view = View.inflate(context, R.layout.item_popupwindow, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events; outside-touchable lets it be told about
        // touches outside its window.
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        update();

        Button cameraButton = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button albumButton = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        cameraButton.setOnClickListener(new ProgressSourceCameraClickListener(this));
        albumButton.setOnClickListener(new ProgressSourcePhotoClickListener(this));
        cancelButton.setOnClickListener(new ProgressSourceCancelClickListener(this));
    }
}
