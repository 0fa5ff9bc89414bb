/*
 * Runs after the detail images are downloaded and closes the progress dialog first. If the
 * fragment's downloadedImages list is non-empty, it opens an ImageZoomFragment in read mode at the
 * first image and waits for a LOOK_IMAGE_REQUEST result. Otherwise it logs the failure and shows a
 * download-error toast.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;

import cn.ellerex.jianantong.utils.LogUtil;

import java.io.Serializable;

 class ImageZoomLauncher implements Runnable {
        final SSSDetailImageDownloadTask parent;
        private final ProgressDialog progressDialog;

        ImageZoomLauncher(SSSDetailImageDownloadTask parent,ProgressDialog dialog) {
            this.parent=parent;
            this.progressDialog=dialog;
        }

        @Override
        public void run() {
            progressDialog.dismiss();
            if (parent.fragment.downloadedImages != null && parent.fragment.downloadedImages.size() > 0) {
                Bundle zoomBundle = new Bundle();
                // The list is cast to Serializable for the bundle, so downloadedImages must hold a
                // serializable list type such as ArrayList, or the cast throws.
                zoomBundle.putSerializable("image_list",   (Serializable)
                        parent.fragment.downloadedImages);
                zoomBundle.putInt("current_img_position", 0);
                zoomBundle.putInt("READ_MODE",   1);
                ImageZoomFragment
                        fragment
                        =   new ImageZoomFragment(parent.fragment.zoomListener);

						parent.fragment.addFragmentForResult(fragment,   zoomBundle,
                        ImageZoomFragment.LOOK_IMAGE_REQUEST);

            }   else	{
                LogUtil.debug("test","startFragmentForResult fale");
                parent.fragment.showToast((Object) "图片下载资源错误，下载失败");
            }
        }
    }
