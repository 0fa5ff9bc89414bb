/*
 * Full-screen popup for the patrol fragment with three choices: take a photo, pick from the album,
 * or cancel. The constructor builds, animates and shows the window at once, then wires each button
 * to a listener. Each listener holds this popup and reaches the fragment through its fragment
 * field.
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

/**
 * 用于显示拍照的弹窗
 */
public class PatrolPhotoPopup extends PopupWindow {
    public PatrolPhotoPopup(PendingRectifyCompPatrolFragment fragment, Context context, View parent) {
        this.fragment = fragment;
        //使用代码创建view
        View view = View.inflate(context, R.layout.item_popupwindow, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));


        // Width and height fill the parent; the window is focusable and accepts outside touches.
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The window is shown from inside the constructor, so creating a popup is what displays
        // it, before its buttons get listeners.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();


        Button bt_camera = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt_photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt_cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        //拍照
        bt_camera.setOnClickListener(new CameraClickListener(this));
        //从相册中选取
        bt_photo.setOnClickListener(new PatrolPhotoAlbumListener(this));
        //取消
        bt_cancel.setOnClickListener(new PatrolPhotoCancelListener(this));

    }

    /**
     * Owning fragment, read by the camera and album listeners to take a photo or to open the
     * picker for a result.
     */
    final PendingRectifyCompPatrolFragment fragment;
}
