package cn.ellerex.jianantong.utils;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * 在列表格子里显示本地图片：有缩略图时用缩略图，否则用原图，在后台按格子大小采样解码。
 */
public class ImageDisplayer {

	private static ImageDisplayer instance;

	/**
	 * 全应用共用一个实例；图片都是本地文件，context 不需要保存。
	 */
	public static synchronized ImageDisplayer getInstance(Context context) {
		if (instance == null) {
			instance = new ImageDisplayer();
		}
		return instance;
	}

	public void display(ImageView imageView, String thumbnailPath, String sourcePath) {
		String path = sourcePath;
		// The thumbnail is used only when its file exists. Otherwise the source path is used, even
		// if it is null.
		if (thumbnailPath != null && !thumbnailPath.isEmpty() && new File(thumbnailPath).exists()) {
			path = thumbnailPath;
		}
		// 复用的格子先清掉上一张图
		imageView.setImageBitmap(null);
		// With no usable path the cell stays blank after the clearing above.
		if (path != null && !path.isEmpty()) {
			ImageLoader.load(imageView, path);
		}
	}
}
