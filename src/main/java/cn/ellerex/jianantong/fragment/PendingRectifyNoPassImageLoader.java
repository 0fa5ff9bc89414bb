/*
 * An AsyncTask that downloads the single image at position index in images. doInBackground fetches
 * the URL over HTTP off the main thread. onPostExecute hands the bytes to handleResult on the main
 * thread, which caches them through the fragment and moves the shared progress dialog forward. The
 * task for the last index schedules PendingRectifyNoPassFinishRunnable on the fragment's
 * uiHandler, which closes the dialog and may open the zoom view. The fragment's imageBytes field
 * is written by each download.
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

class PendingRectifyNoPassImageLoader extends AsyncTask<String, String, byte[]> {
    final PendingRectifyCompNoPassFragment fragment;
    private final List images;
    private final int index;
    private final ProgressDialog dialog;
    private final List items;

    PendingRectifyNoPassImageLoader(PendingRectifyCompNoPassFragment fragment, List images,
                                    int index, ProgressDialog dialog, List items) {
        this.fragment = fragment;
        this.images = images;
        this.index = index;
        this.dialog = dialog;
        this.items = items;
    }

    /**
     * Called from onPostExecute, so it runs on the main thread and may touch the dialog and the
     * fragment.
     */
    protected void handleResult(byte[] imageData) {
        super.onPostExecute(imageData);
        if (imageData != null) {
            fragment.saveImageToCache(imageData, index, images);
        }
        // Progress advances even when imageData is null, so a failed download still counts toward
        // the dialog's progress. For example, index 2 sets progress to 3.
        dialog.setProgress(index + 1);
        // Completion depends on this task's index being the last one, not on how many tasks have
        // already finished.
        if (index == images.size() - 1) {
            // The finish runnable runs 1000 ms later, so the dialog stays visible briefly at its
            // final progress.
            fragment.uiHandler.postDelayed(new PendingRectifyNoPassFinishRunnable(this, dialog, items), 1000);
        }
        LogUtil.debug("test", "dialog.isShowing() ?=" + dialog.isShowing());
    }

    /**
     * The URL comes from images.get(index). A non-200 status or any exception gives null, so
     * nothing is cached for that index.
     */
    protected byte[] downloadImage(String[] params) {
        HttpParams httpParameters;
        HttpClient httpclient = new DefaultHttpClient();
        httpParameters = httpclient.getParams();
        // The connection and socket timeouts are both set to HttpRequests.defaultTimeout.
        httpParameters.setParameter("http.connection.timeout", HttpRequests.defaultTimeout);
        httpParameters.setParameter("http.socket.timeout", HttpRequests.defaultTimeout);
        HttpGet httpget = new HttpGet((String) images.get(index));
        LogUtil.debug("test", "image 下载地址  = " + (String) images.get(index));
        try {
            HttpResponse response = httpclient.execute(httpget);
            // Any status other than 200 returns null before the body is read.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                return null;
            }
            HttpEntity entity = response.getEntity();
            // Bytes go through a fragment field; on an exception null is returned, so nothing is
            // cached for that index.
            fragment.imageBytes = EntityUtils.toByteArray(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fragment.imageBytes;
    }

    @Override
    protected byte[] doInBackground(String... params) {
        // Runs on the AsyncTask background thread.
        return downloadImage(params);
    }

    @Override
    protected void onPostExecute(byte[] result) {
        byte[] byteTemp;
        byteTemp = result;
        handleResult(byteTemp);
    }

}
