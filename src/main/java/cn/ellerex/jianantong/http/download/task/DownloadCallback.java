/*
 * Callbacks a download reports through: a start notice, integer progress, success or failure with
 * the source URL and target path, and a finish notice.
 */
package cn.ellerex.jianantong.http.download.task;

public interface DownloadCallback {
	// 任务准备时调用的方法
	public void onStart();

	// 更新进度时调用的方法
	public void onProgress(int progress);

	// 下载结束时调用的方法（无论成功与否）
	public void onFinish(String fromURL, String toPath);

	// 下载成功时调用的方法
	public void onSuccess(String url, String path);

	// 下载失败时调用的方法
	public void onFailure(String url, String path);
}
