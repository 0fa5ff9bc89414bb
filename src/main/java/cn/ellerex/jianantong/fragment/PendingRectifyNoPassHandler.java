/*
 * A Handler bound to the given looper that turns message codes into UI updates on the no-pass
 * fragment. Codes 1 and 2 change the upload-photo status text, and code 1 also shows a toast.
 * Codes 4 to 6 set the title text.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PendingRectifyNoPassHandler extends Handler {
    final PendingRectifyCompNoPassFragment fragment;

    PendingRectifyNoPassHandler(PendingRectifyCompNoPassFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value, including 3, falls through the switch and is ignored.
        switch (msg.what) {
            case 1:
                fragment.uploadPhotoStatusView.setText("查看已上传照片");
                fragment.showToast("要不要屏蔽编辑窗口, 只提供图片查看 ，退出本页面后还能不能看到已经上传的照片?");
                break;
            case 2:
                fragment.uploadPhotoStatusView.setText("查看待上传照片");
                break;
            case 4:
                fragment.setTitleText("项目自查待整改");
                break;
            case 5:
                fragment.setTitleText("企业巡查待整改");
                break;
            case 6:
                fragment.setTitleText("企业巡查审核中");
                break;
        }
    }
}
