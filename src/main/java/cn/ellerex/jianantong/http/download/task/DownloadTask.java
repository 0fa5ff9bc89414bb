/*
 * Downloads one URL to one file path on an AsyncTask background thread and reports each stage to a
 * DownloadCallback. onPreExecute calls onStart, doInBackground connects, prepares the target
 * folder, streams the body to the file and publishes percentages, and onPostExecute routes through
 * handleResult to onSuccess or onFailure and then onFinish. The succeeded flag is the only state
 * carrying the background outcome to those UI-thread callbacks.
 */
package cn.ellerex.jianantong.http.download.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cn.ellerex.jianantong.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends
		AsyncTask<String, Integer, Void> {
	private Context context;
	private String url;
	private String filePath;
	// 外部监听器
	DownloadCallback listener;
	/**
	 * Starts true and is only ever cleared by the failure paths in doInBackground; handleResult
	 * reads it afterwards.
	 */
	private boolean succeeded = true;
	private static final String TAG = "test";

	public DownloadTask(Context context, DownloadCallback listener, String url,
			String filePath) {
		this.context = context;
		this.listener = listener;
		// Both strings are trimmed here, so a null url or filePath throws NullPointerException at
		// construction.
		this.url = url.trim();
		this.filePath = filePath.trim();
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected Void doInBackground(String... params) {
		// The execute() arguments in params are not read; the URL and path come from the
		// constructor.
		try {
			if (url.isEmpty()) {
				if (listener != null) {
					listener.onFailure(url, filePath);
				}
				succeeded = false;
			} else {
				// 将url转换成URL类型
				URL downloadUrl = new URL(url);

				LogUtil.debug(TAG, "downloadUrl =" + url);
				// 下载文件
				HttpURLConnection connection = (HttpURLConnection) downloadUrl
						.openConnection();
				// Identity encoding asks the server not to compress the body, so the
				// Content-Length used for progress matches the bytes actually read.
				connection.setRequestProperty("Accept-Encoding", "identity");
				Log.d(TAG, "DownloadTask ResponseCode "
						+ connection.getResponseCode());

				// Only 404 is treated as failure here; for other error codes getInputStream below
				// throws, and the outer catch marks the task failed.
				if (connection.getResponseCode() != 404) {
					try {
						// 确保文件夹已成功创建
						File createdTreeFloder = new File(filePath.substring(0,
								filePath.lastIndexOf("/") + 1));

						LogUtil.debug(
								TAG,
								"DownloadTask 路径"
										+ filePath.substring(0,
												filePath.lastIndexOf("/") + 1));

						// 文件夹不存在则创建
						if (!createdTreeFloder.exists()) {
							// For a path such as /sdcard/app/update.apk the folder is
							// /sdcard/app/, the text up to and including the last slash.
							createdTreeFloder.mkdirs();
						} else {
							LogUtil.debug(TAG, "DownloadTask 已存在文件夹");
						}

						File[] listFiles = createdTreeFloder.listFiles();

						// 删除之前的apk文件
						if (listFiles != null && listFiles.length > 0) {
							// Every readable, writable file whose name contains .apk in any letter
							// case is deleted, which also removes an earlier copy of the target
							// itself.
							for (File file : listFiles) {
								if (file.exists()
										&& file.canRead()
										&& file.getName().toLowerCase()
												.contains(".apk")
										&& file.canWrite()) {
									file.delete();
								}
							}
						}

						createdTreeFloder = new File(filePath);
						createdTreeFloder.createNewFile();
						LogUtil.debug(TAG, "DownloadTask 已重新创建文件");

					} catch (Exception e) {
						// A failure while preparing the folder marks the task failed, yet the
						// download below still runs.
						succeeded = false;
					}

					FileOutputStream outputStream = new FileOutputStream(
							filePath);

					InputStream inputStream = connection.getInputStream();

					int totalRead = 0;
					// getContentLength returns -1 when the server sends no length, which makes the
					// published percentages negative.
					int contentLength = connection.getContentLength();

					Log.e(TAG, "下载总长度 =" + contentLength);

					byte[] bytes = new byte[1024 * 1024 * 1];
					int readCount = 0;

					while ((readCount = inputStream.read(bytes)) != -1) {
						outputStream.write(bytes, 0, readCount);
						// Progress is computed in float so totalRead * 100 cannot overflow int;
						// reading 1,048,576 of 4,194,304 bytes publishes 25.
						totalRead += readCount;
						// 读取进度计算后直接刷新，不记录变量
						publishProgress((int) (((float) totalRead * 100) / contentLength));
					}

					// The streams are closed only when the loop finishes normally; an exception
					// skips these lines.
					outputStream.close();
					inputStream.close();

				} else {
					connection.getURL();
					succeeded = false;
				}
			}

		} catch (Exception e) {
			succeeded = false;
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 外部监听
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		reportProgress(progress);
	}

	// 处理结果
	protected void handleResult(Void result) {
		// Because onPostExecute delegates here, the superclass hook is invoked from this method
		// instead.
		super.onPostExecute(result);

		// 获取下载结果
		if (succeeded) {
			// 下载成功回调
			if (listener != null) {
				listener.onSuccess(url, filePath);
			}
		} else {
			// 下载失败回调
			if (listener != null) {
				listener.onFailure(url, filePath);
			}
		}

		// 不管下载结果如何都会执行的回调
		if (listener != null) {
			// Runs after whichever of onSuccess or onFailure was chosen above.
			listener.onFinish(url, filePath);
		}
	}

	// 进度更新回调
	protected void reportProgress(Integer... progress) {
		super.onProgressUpdate(progress);

		if (listener != null) {
			// Each publishProgress call passes exactly one value, so only the first element is
			// forwarded.
			listener.onProgress(progress[0]);
		}

	}
}
