/*
 * Downloads one image, the entry of urls at index, for the self-check completion fragment. In the
 * background it issues an HTTP GET with the shared default timeouts and keeps the body only on
 * status 200. On the UI thread, a non-null result is saved through savePhotoFile and a null one
 * produces a toast. Each finished task moves the progress dialog to index+1, and the task for the
 * last index schedules DismissAndFinishRunnable one second later.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.ellerex.jianantong.http.HttpRequests;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

  class SelfCheckCompleteImageDownloadTask extends AsyncTask<String,String,byte[]>{
		private final ProgressDialog progressDialog;
		private final int index;
		private final List files;
		private final List urls;
		final PendingRectifySelfCheckCompleteFragment fragment;

		SelfCheckCompleteImageDownloadTask(PendingRectifySelfCheckCompleteFragment fragment, List urls,
						   int index, ProgressDialog progressDialog, List files) {
			this.fragment = fragment;
			this.urls = urls;
			this.index = index;
			this.progressDialog = progressDialog;
			this.files = files;
		}
		protected byte[] downloadImage(String... params){
			DefaultHttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, HttpRequests.defaultTimeout);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, HttpRequests.defaultTimeout);
			HttpGet httpGet = new HttpGet((String) urls.get(index));
			LogUtil.debug("test","image 下载地址  = "+(String)urls.get(index));
			try {
				HttpResponse httpResponse = httpClient.execute(httpGet);
				// Any status other than 200 returns null, which onImageLoaded reports as a missing
				// image.
				if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					return null;
				}

				HttpEntity entity = httpResponse.getEntity();
				// The body is also kept in the fragment's imageBytes field, and that same array is
				// what gets returned to onImageLoaded.
				fragment.imageBytes= EntityUtils.toByteArray(entity);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			// On an exception null is returned, so the result is treated as missing.
			return fragment.imageBytes;
		}
			@Override
			protected byte[] doInBackground(String... params) {
				return downloadImage(params);
			}
			@Override
			protected void onPostExecute(byte[] result) {
				onImageLoaded(result);
			}
			protected void onImageLoaded(byte[] imageData) {
				super.onPostExecute(imageData);
				if(imageData!=null) {
					fragment.savePhotoFile(imageData, index, urls);
				}else	{

					fragment.showToast("图片无资源");
				}

				progressDialog.setProgress(index+1);
				// Example: with 4 URLs, the task for index 3 sets progress to 4 and is the only
				// one that posts the dismiss.
				if (index==urls.size()-1) {
					fragment.handler.postDelayed(new DismissAndFinishRunnable(this,
							progressDialog, files), 1000);
				}
				LogUtil.debug("test "," PendingRectifySelfCheckCompleteFragment dialog.isShowing() ?="+progressDialog.isShowing());
			}
		 }
