/*
 * Full-screen popup offering camera, album and cancel choices for the completion fragment's
 * photos. The constructor builds it and shows it at once. It inflates the layout, fades in the
 * whole view, slides in the button panel and anchors the popup to the bottom of the parent. It
 * then wires each button to a listener that holds this popup and reaches the fragment through it.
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
 * 自定义的窗口
 */
public class SSSCompletePhotoPopup extends PopupWindow {

    /**
     * Read by the three button listeners to call back into the fragment.
     */
    final PendingRectifySSSCompleteFragment fragment;

    @SuppressWarnings("deprecation")
    public SSSCompletePhotoPopup(PendingRectifySSSCompleteFragment fragment, Context mContext,View parent) {
        super();
        this.fragment = fragment;
        View view = View.inflate(mContext, R.layout.item_popupwindow, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        Button cameraButton = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button albumButton = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // 拍照
        cameraButton.setOnClickListener(new PhotoPopupCameraListener(this));
        // 相册选择图片
        albumButton.setOnClickListener(new PhotoPopupAlbumListener(this));
        // 取消
        cancelButton.setOnClickListener(new PhotoPopupCancelListener(this));
    }
}
