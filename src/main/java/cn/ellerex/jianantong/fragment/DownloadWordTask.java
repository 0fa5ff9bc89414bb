/*
 * Downloads a document from a URL to savePath on a background thread, then refreshes the
 * fragment's notice button and clears its rectify-changed flag. downloadFile streams the HTTP
 * response in 1 KB chunks, and sets downloaded only after the whole body has been written and both
 * streams closed. Any exception deletes the partial file and leaves downloaded false, so
 * onPostExecute returns without touching the fragment. The varargs passed to execute are ignored;
 * the URL and target path come from the constructor.
 */
package cn.ellerex.jianantong.fragment;

import android.os.AsyncTask;

import cn.ellerex.jianantong.helper.CachePaths;
import cn.ellerex.jianantong.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

 class DownloadWordTask extends AsyncTask<String,Void,Void>{
		private String savePath;
		private String url;
		private boolean downloaded;
		final PendingRectifySSSDetailFragment fragment;

		public DownloadWordTask(PendingRectifySSSDetailFragment fragment, String srcUrl, String savePath) {
			this.fragment = fragment;
			this.url = srcUrl;
			this.savePath =savePath;
			LogUtil.debug("test","Word存储路径="+savePath);
		}

		@Override
		protected Void doInBackground(String... params) {
			return downloadFile(params);
		}
		protected Void downloadFile(String... params) {
			int count = 0;
			try {
				URL _url = new URL(url);
				LogUtil.debug("test","下载word链接="+url);
				HttpURLConnection con = (HttpURLConnection) _url.openConnection();
				// Creates the download_doc cache directory if it is absent; mkdir creates only the
				// last level, so the parent must already exist.
				String saveRootDir = CachePaths.getDirPath("/download_doc");
				File file = new File(saveRootDir);
				if (!file.exists()) {
					file.mkdir();
				}
				FileOutputStream fos = new FileOutputStream(savePath);
				InputStream is = con.getInputStream();
				byte[] data = new byte[1024];
				while ((count = is.read(data)) != -1) {
					fos.write(data, 0, count);
				}
				fos.close();
				is.close();
				downloaded = true;
			} catch (Exception e) {
				e.printStackTrace();
				new File(savePath).delete();
			}
				return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!downloaded) {
				return;
			}
			// Only reached after a successful download, and marks the notice as available.
			fragment.updateNoticeButton(fragment.inspectModel.getBelongedTo(),
					fragment.inspectModel.getTZSNo(), true);
			fragment.isRectifyChanged = false;
		}
	}
