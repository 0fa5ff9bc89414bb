/*
 * Handler on a given looper that updates the completion fragment's photo link label and photo
 * count. Message 1 relabels the link and sets the count to photoCount plus the number of images,
 * keeping the current number when images is null. Message 2 only relabels the link, and other what
 * values are ignored.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SSSCompleteHandler extends Handler {

    final PendingRectifySSSCompleteFragment fragment;

    SSSCompleteHandler(PendingRectifySSSCompleteFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.uploadPhotoStatusView.setText("查看上传照片");
                int count = Integer.valueOf(fragment.photoNumView.getText().toString().trim());
                if (fragment.images != null) {
                    // For example, photoCount 2 plus 3 images shows 5.
                    fragment.photoNumView.setText(String.valueOf(fragment.photoCount + fragment.images.size()));
                } else {
                    fragment.photoNumView.setText(String.valueOf(count));
                }
                fragment.showToast("要不要屏蔽编辑窗口, 只提供图片查看 ，退出本页面后还能不能看到已经上传的照片?");
                break;
            case 2:
                fragment.uploadPhotoStatusView.setText("查看上传照片");
                break;
        }
    }
}
