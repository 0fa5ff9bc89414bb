package cn.ellerex.jianantong.helper;

import cn.ellerex.jianantong.config.AppConfig;

/**
 * 缓存文件夹路径：拍照图片、下载的文档等，均位于 AppConfig 的应用文件夹之下。
 */
public final class CachePaths {

	/**
	 * 拍照图片的缓存文件夹：相机拍下的照片保存在这里，选图界面从这里列出照片
	 */
	public static final String PHOTO_DIR = AppConfig.CACHE_DIR + "/ImageCache/TakeTempPhoto";

	private CachePaths() {
	}

	/**
	 * 应用文件夹下的路径，例如 "/download_doc" 得到 AppConfig.APP_DIR + "/download_doc"。
	 * A path given without its leading "/" gets one, so "download_doc/" gives the same folder
	 * with a trailing "/".
	 */
	public static String getDirPath(String subPath) {
		if (subPath.startsWith("/")) {
			return AppConfig.APP_DIR + subPath;
		}
		return AppConfig.APP_DIR + "/" + subPath;
	}
}
