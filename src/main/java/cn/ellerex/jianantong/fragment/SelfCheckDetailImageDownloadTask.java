/*
 * Downloads one self-check detail image and saves it through the detail fragment. In the
 * background, an HTTP GET fetches the URL from getMESSAGE() of the item at index; the bytes are
 * kept only on status 200 and are also copied into fragment.imageData. On the main thread,
 * onPostExecute passes them to saveImage, moves the progress dialog to index + 1, and for the last
 * index posts a dismisser one second later. A null result closes the dialog at once.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

	class SelfCheckDetailImageDownloadTask extends AsyncTask<String, String, byte[]> {

	final ProjectSelfCheckDetailFragment fragment;
	/**
	 * A raw List whose elements are cast to PublicEntityModel, so any other element type throws
	 * ClassCastException.
	 */
	private final List items;
	private final int index;
	private final ProgressDialog progressDialog;

	SelfCheckDetailImageDownloadTask(ProjectSelfCheckDetailFragment fragment, List items,
			int index, ProgressDialog progressDialog) {
		super();
		this.fragment = fragment;
		this.items = items;
		this.index = index;
		this.progressDialog = progressDialog;
	}

	@Override
	protected byte[] doInBackground(String... params) {
		return downloadImage(params);
	}

	protected byte[] downloadImage(String... params) {
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(
				((PublicEntityModel) items.get(index)).getMESSAGE());
		LogUtil.debug("test", "image 下载地址  = "
				+ ((PublicEntityModel) items.get(index)).getMESSAGE());
		byte[] data = null;
		try {
			HttpResponse response = client.execute(get);
			int repCode = response.getStatusLine().getStatusCode();
			// Any status other than 200, and any exception thrown by execute or while reading the
			// body, leaves data null.
			if (repCode == HttpStatus.SC_OK) {
				data = EntityUtils.toByteArray(response.getEntity());
				fragment.imageData = data;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns only this download's bytes, so a failed download returns null.
		return data;
	}

	@Override
	protected void onPostExecute(byte[] result) {
		showImage(result);
	}

	protected void showImage(byte[] result) {
		super.onPostExecute(result);
		// A null result closes the dialog immediately without saving anything.
		if (result == null) {
			progressDialog.dismiss();
			LogUtil.debug("test", "Bitmap result == null");
		} else {
			fragment.saveImage(result, index, items);
			// Progress counts finished images: with 5 items, index 2 sets progress to 3.
			progressDialog.setProgress(index + 1);
			// Only the task for the last index schedules the dismissal, for example index 4 of 5
			// items, and the dialog stays up for one more second.
			if (index == items.size() - 1) {
				fragment.handler.postDelayed(new SelfCheckDetailDialogDismisser(this,
						progressDialog), 1000);
			}
			System.gc();
			LogUtil.debug("test",
					"dialog.isShowing() ?=" + progressDialog.isShowing());
		}
	}
}
