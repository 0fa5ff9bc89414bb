/*
 * Starts uploads and holds their settings. setListener and setKeepFileName configure it, and
 * upload starts an UploadRunnable on a new thread. That runnable calls back into compressAndSave
 * and deleteFile to make and remove a smaller JPEG copy, and it writes the server reply into
 * result.
 */
package cn.ellerex.jianantong.http.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class UploadTask {
	private final String TAG = "test";
	/**
	 * This must be set before upload, since upload calls onUploadStart on it directly.
	 */
	UploadListener listener;
	String result;
	boolean keepFileName = false;

	/**
	 * Decodes the image at path with a sample factor chosen by file size, re-encodes it as JPEG at
	 * quality 100 and writes it to savePath, creating parent folders. It returns savePath, or an
	 * empty string when the new file cannot be written. An IOException is printed and savePath is
	 * still returned.
	 */
	final String compressAndSave(String path, String savePath) {
		// 获取被压缩的图片
		Bitmap compressed = decodeScaledBitmap(path);

		// 图片压缩的处理
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		compressed.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		try {
			// 获取要保存的目录
			String saveDir = new File(savePath).getParentFile()
					.getAbsolutePath();
			File file = new File(saveDir);
			LogUtil.debug(TAG, "DownloadTask 路径" + saveDir);

			if (!file.exists()) {
				file.mkdirs();
			} else {
				LogUtil.debug(TAG, "DownloadTask 已存在文件夹");
			}

			// 新建目标文件
			file = new File(savePath);

			file.createNewFile();
			LogUtil.debug(TAG, "DownloadTask 已重新创建文件");

			if (file == null || !file.canWrite()) {
				savePath = "";
			} else {
				FileOutputStream fos = new FileOutputStream(new File(savePath));
				fos.write(baos.toByteArray());
				fos.flush();
				fos.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return savePath;
	}

	/**
	 * 删除指定的文件
	 */
	boolean deleteFile(String savePath) {
		// Returns false without deleting when the file is not writable; otherwise it returns true
		// whether or not delete succeeds.
		boolean ret = true;

		File file = new File(savePath);
		if (file == null || !file.canWrite()) {
			ret = false;
		} else {
			file.delete();
		}

		return ret;
	}

	private Bitmap decodeScaledBitmap(String imagePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		// A missing or unreadable file keeps the factor of 1.
		options.inSampleSize = 1;

		File fileDir = new File(imagePath);
		if ((fileDir != null) && (fileDir.exists()) && (fileDir.canRead())) {

			long b = fileDir.length();
			// 204800 bytes is 200 KB. For example, a 700000-byte file is past 614400 but under
			// 921600, so inSampleSize is 3 and each side is decoded at a third of its size.
			if (b < 204800) {
				//上传小于200kb,
				LogUtil.debug(TAG, "压缩情况 上传小于200kb,压缩前 ："
						+ CommonUtils.formatFileSize(fileDir.length()));
				options.inSampleSize = 1;
			} else if (b < 204800 * 3) {
				//上传200kb-600kb
				LogUtil.debug(TAG, "压缩情况 上传200kb-600kb,压缩前 ："
						+ CommonUtils.formatFileSize(fileDir.length()));
				options.inSampleSize = 2;
			} else if (b < 204800 * 4.5) {
				// 上传 600kb-900kb
				LogUtil.debug(TAG, "压缩情况 上传 600kb-900kb,压缩前 ："
						+ CommonUtils.formatFileSize(fileDir.length()));
				options.inSampleSize = 3;
			} else if (b < 1048576) {
				// 上传900kb --1Mb
				LogUtil.debug(TAG, "压缩情况 上传900kb --1Mb,压缩前 ："
						+ CommonUtils.formatFileSize(fileDir.length()));
				options.inSampleSize = 4;
			} else {
				// 大于1mb
				LogUtil.debug(TAG, "压缩情况 大于1MB,压缩前 ："
						+ CommonUtils.formatFileSize(fileDir.length()));
				// Files of 1 MB or more share the 900 KB to 1 MB factor of 4.
				options.inSampleSize = 4;
			}

		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imagePath, options);
	}

	public void setListener(UploadListener listener) {
		this.listener = listener;
	}

	/**
	 * onUploadStart runs on the caller's thread before the worker starts, and each file is then
	 * handled on that worker.
	 */
	public void upload(final String url, final File[] files, final JSONObject params) {
		listener.onUploadStart();
		new Thread(new UploadRunnable(this, files, params, url)).start();
	}

	/**
	 * 是否保持原文件名，默认值为false
	 * @param keepFileName
	 */
	public void setKeepFileName(boolean keepFileName) {
		this.keepFileName = keepFileName;
	}
}
