/*
 * Downloads the image at one index of a URL list on a background thread and passes the bytes to
 * the detail fragment's saveDownloadedImage on the UI thread. The URL comes from the list, not
 * from the varargs given to execute. Every result moves the shared progress dialog to index + 1.
 * The task for the last index posts ImageZoomLauncher on the fragment's handler one second later.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

import cn.ellerex.jianantong.http.HttpRequests;
import cn.ellerex.jianantong.utils.LogUtil;

class SSSDetailImageDownloadTask extends AsyncTask<String, String, byte[]> {

    final PendingRectifySSSDetailFragment fragment;
    private final List urls;
    private final int index;
    private final ProgressDialog dialog;
    /**
     * Body of this task's response; each task has its own field, so concurrent tasks do not
     * overwrite each other's bytes.
     */
    byte[] imageBytes;

    SSSDetailImageDownloadTask(PendingRectifySSSDetailFragment fragment, List urlList, int position, ProgressDialog progressDialog) {
        this.fragment = fragment;
        urls = urlList;
        index = position;
        dialog = progressDialog;
    }

    /**
     * A null result, from a non-200 status or a failed request, skips saving but still counts
     * toward progress.
     */
    protected void onImageLoaded(byte[] result) {
        super.onPostExecute(result);
        if (result != null) {
            fragment.saveDownloadedImage(result, index, urls);
        }
        dialog.setProgress(index + 1);
        if (index == urls.size() - 1) {
            // 下载完成
            fragment.handler.postDelayed(new ImageZoomLauncher(this, dialog), 1000L);
        }
        LogUtil.debug("test", "dialog.isShowing() ?=" + dialog.isShowing());
    }

    /**
     * Blocking GET with connect and read timeouts of HttpRequests.defaultTimeout; on HTTP 200 the
     * body is read into imageBytes.
     */
    protected byte[] downloadImage(String... sUrl) {

        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, HttpRequests.defaultTimeout);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, HttpRequests.defaultTimeout);
        HttpGet httpGet = new HttpGet((String) urls.get(index));
        LogUtil.debug("test", "image 下载地址  = " + (String) urls.get(index));
        try {
            HttpResponse response = httpClient.execute(httpGet);

            int httpCode = response.getStatusLine().getStatusCode();
            if (httpCode == HttpStatus.SC_OK) { // 说明正确的返回了数据
                HttpEntity httpEntity = response.getEntity();
                imageBytes = EntityUtils.toByteArray(httpEntity);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageBytes;
    }

    @Override
    protected byte[] doInBackground(String... sUrl) {
        return downloadImage(sUrl);
    }

    @Override
    protected void onPostExecute(byte[] result) {
        onImageLoaded(result);
    }
}
