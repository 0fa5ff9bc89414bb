package cn.ellerex.jianantong.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按需要的尺寸采样加载本地图片，避免整张大图读进内存。
 */
public class ImageResizer {

	/**
	 * 先只读图片尺寸，按 reqWidth × reqHeight 算出采样率，再解码。
	 *
	 * @return 文件不存在或无法解码时为 null
	 */
	public Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this decode returns no bitmap and only fills in the image's
		// width and height.
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = BitmapUtil.calculateInSampleSize(options, reqWidth, reqHeight);
		// This must be reset, or the second decode would also return only the bounds.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
