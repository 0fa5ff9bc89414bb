/*
 * Full-screen popup for the feedback screen, anchored at the bottom of the given view, with
 * camera, album and cancel buttons. The constructor inflates the layout, starts its animations,
 * shows the popup at once and then wires each button to a listener holding this popup.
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

public class PhotoSourcePopup extends PopupWindow {
    final FeedbackFragment host;

    public PhotoSourcePopup(final FeedbackFragment host, Context mContext, View v) {
        this.host = host;
        View view = View.inflate(mContext, R.layout.item_popupwindow, null);
        // The whole view fades in while the inner ll_popup panel slides in from the bottom.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        // MATCH_PARENT in both directions covers the screen, so the panel's position comes from
        // the layout rather than from the window size.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key input, and outside-touchable lets it react to touches
        // outside its content.
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        update();

        Button cameraButton = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button albumButton = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // The buttons are wired after showAtLocation; the views exist from inflation, so the order
        // does not matter.
        cameraButton.setOnClickListener(new DialogConfirmListener(this));
        albumButton.setOnClickListener(new ImageSelectClickListener(this));
        cancelButton.setOnClickListener(new PhotoSourceCancelClickListener(this));
    }
}
