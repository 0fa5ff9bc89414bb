/*
 * Downloads one image of a progress list in the background and hands it to
 * ProjectImageProgressFragment. doInBackground fetches the item at index over HTTP GET and keeps
 * the bytes only on a 200 status. onPostExecute runs on the UI thread, caches any non-null bytes
 * and moves the shared progress dialog to index + 1. Only the task holding the list's last index
 * schedules the dialog's dismissal, one second later, through the fragment's uiHandler.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.ellerex.jianantong.data.model.ImageOfProgressEntityModel;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class ImageProgressDownloadTask extends AsyncTask<String, String, byte[]> {
    /**
     * Shared list of ImageOfProgressEntityModel items; only the item at index is read, and the
     * list's size decides whether this task is the last download.
     */
    private final List images;
    private final int index;
    private final ProgressDialog progressDialog;
    final ProjectImageProgressFragment fragment;

    ImageProgressDownloadTask(ProjectImageProgressFragment fragment, List images, int index, ProgressDialog dialog) {
        super();
        this.fragment = fragment;
        this.images = images;
        this.index = index;
        this.progressDialog = dialog;
    }

    protected void showDownloadedImage(byte[] result) {
        super.onPostExecute(result);
        if (result == null) {
            LogUtil.debug("test", "Bitmap result == null");
            // Progress advances even on failure, so a failed image still counts. With 5 images,
            // index 4 sets progress 5 and triggers the dismissal.
            progressDialog.setProgress(index + 1);
            if (index == images.size() - 1) {
                fragment.uiHandler.postDelayed(new DownloadDialogDismisser(this, progressDialog), 1000);
            }
        } else {
            fragment.saveImageToCache(result, index, images);
            progressDialog.setProgress(index + 1);
            if (index == images.size() - 1) {
                fragment.uiHandler.postDelayed(new DownloadDialogDismisser(this, progressDialog), 1000);
            }
            System.gc();
            LogUtil.debug("test", "dialog.isShowing() ?=" + progressDialog.isShowing());
        }
    }

    protected byte[] downloadImage(String... params) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet request = new HttpGet("http://images.example/api/" + ((ImageOfProgressEntityModel) images.get(index)).getImgUrl());
        LogUtil.debug("test", "image 下载地址  = http://images.example/api/" + ((ImageOfProgressEntityModel) images.get(index)).getImgUrl());
        HttpResponse response;
        byte[] bytes = null;
        try {
            response = httpclient.execute(request);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // Bytes are kept per task, so a failed request returns null.
                bytes = EntityUtils.toByteArray(response.getEntity());
            }
        } catch (Exception e) {
            // Any exception, including a network failure, is printed and leaves bytes null, which
            // onPostExecute treats the same as a non-200 reply.
            e.printStackTrace();
        }
        return bytes;
    }

    @Override
    protected byte[] doInBackground(String... params) {
        return downloadImage(params);
    }

    @Override
    protected void onPostExecute(byte[] result) {
        showDownloadedImage(result);
    }
}
