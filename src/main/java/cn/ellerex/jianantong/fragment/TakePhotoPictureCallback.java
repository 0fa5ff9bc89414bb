/*
 * Receives the saved photo path and shows a thumbnail of it in the preview. It tells the user
 * where the photo was saved and hides the compress layout that TakePhotoSaveCallback.onStart
 * shows.
 */
package cn.ellerex.jianantong.fragment;

import android.graphics.Bitmap;
import android.view.View;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.helper.StringResultListener;
import cn.ellerex.jianantong.utils.BitmapUtil;
import cn.ellerex.jianantong.utils.LogUtil;

class TakePhotoPictureCallback implements StringResultListener {

	final TakePhotoFragment fragment;
	
	TakePhotoPictureCallback(TakePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String filePath) {

		// 512 and 1024 are passed to BitmapUtil.decodeThumbnail as given.
		Bitmap photo = BitmapUtil.decodeThumbnail(filePath, 512, 1024);
		
		fragment.photoPreview.setImageBitmap(photo);

		LogUtil.debug("test", "filePath =" + filePath);
		LogUtil.debug("test", "filePath2 =图片保存路径：存储卡" + AppConfig.APP_DIR_SUFFIX + "/Photos"
				+ filePath.substring(filePath.lastIndexOf("/")));
		
		// The shown path joins the storage-card prefix, the app directory suffix and "/Photos"
		// with the last path segment, slash included: "/x/y/IMG1.jpg" gives ".../Photos/IMG1.jpg".
		fragment.showToast("图片保存路径：存储卡" + AppConfig.APP_DIR_SUFFIX + "/Photos"
				+ filePath.substring(filePath.lastIndexOf("/")));

		// Hiding this layout ends the visible saving state started in
		// TakePhotoSaveCallback.onStart.
		fragment.compressImageLayout.setVisibility(View.GONE);
		LogUtil.debug("test", "huidiao setOnCameraPictureCallback");
	}
}
