/*
 * Background job that saves camera bytes to a temp file, decodes them rotated by 90, and
 * re-encodes them as JPEG into a uniquely named file under the layout's flagFailure directory.
 * JPEG quality is 100 up to 512 KB and falls as the input grows. The same path is returned whether
 * or not the write succeeded, including the early return when the temp save fails.
 */
package cn.ellerex.jianantong.helper;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.util.UUID;

import cn.ellerex.jianantong.http.BackgroundJob;
import cn.ellerex.jianantong.utils.BitmapUtil;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

class SaveCompressedImageTask implements BackgroundJob {

	final UploadActivity host;
	private final byte[] imageData;

	SaveCompressedImageTask(UploadActivity host, byte[] imageData) {
		super();
		this.host = host;
		this.imageData = imageData;
	}

	@Override
	public Object call(Object... Params) {

		FileOutputStream fos = null;
		// The path is built before any work, so every exit returns it.
		String localImagePath = host.uploadPhotoLayout.flagFailure + "/"
				+ UUID.randomUUID().toString() + ".jpg";
		try {
			String cacheFilePath = BitmapUtil.saveTempImage(imageData, "temp");
			// No temp file means nothing is decoded or written.
			if (cacheFilePath == null || cacheFilePath.isEmpty()) {
				return localImagePath;
			}
			// 获取压缩比
			double compressRate;
			LogUtil.debug("test", "compressRate  总大小  = " + imageData.length);
			if (imageData.length > (512 * 1024)) {// 当图片总大小大于512KB时进行压缩
				LogUtil.debug("test", "compressRate  总大小  = " + imageData.length);
				// 整数除法，图片越大压缩质量越低
				compressRate = 50 * 1024 * 1024 / imageData.length;
				LogUtil.debug("test", "compressRate  超出1mb =" + compressRate);
			} else {
				compressRate = 100;
				LogUtil.debug("test", "compressRate 小于512kb" + compressRate);
			}

			Bitmap bitmap = BitmapUtil.decodeRotated(cacheFilePath, 90);

			fos = new FileOutputStream(localImagePath);

			LogUtil.debug("test", "1115 compressRate 最终=" + compressRate);
			// The quality argument of Bitmap.compress runs from 0 to 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (compressRate),
					fos);

			// Frees the bitmap's pixel memory; if an earlier step throws, this is skipped.
			bitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs in finally, so the stream is closed after a failure too.
			CommonUtils.closeQuietly(fos);
		}

		return localImagePath;
	}

}
