/*
 * Downloads one image from a URL list over HTTP on a background thread and hands the bytes to the
 * completion fragment on the UI thread. Each task fetches only the URL at its own index and
 * ignores the varargs passed to execute. After each result the progress dialog moves to index + 1.
 * The task for the last index posts SSSCompleteDownloadDoneTask one second later to close the
 * dialog and open the zoom view.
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

class SSSCompleteImageDownloadTask extends AsyncTask<String, String, byte[]> {

    final PendingRectifySSSCompleteFragment fragment;
    /**
     * URL list shared by every task of one batch; its size decides which index counts as last.
     */
    private final List urls;
    private final int index;
    private final List files;
    private final ProgressDialog dialog;

    SSSCompleteImageDownloadTask(PendingRectifySSSCompleteFragment fragment, List urlList, int position, List fileList, ProgressDialog progressDialog) {
        this.fragment = fragment;
        urls = urlList;
        index = position;
        files = fileList;
        dialog = progressDialog;
    }

    /**
     * Runs on the UI thread from onPostExecute; a null result skips saving but still advances the
     * dialog, so a failed image counts toward progress.
     */
    protected void onImageLoaded(byte[] result) {
        super.onPostExecute(result);
        if (result != null) {
            fragment.saveImageBytes(result, index, urls, files);
        }
        dialog.setProgress(index + 1);
        if (index == urls.size() - 1) {
            // 下载完成
            fragment.mainHandler.postDelayed(new SSSCompleteDownloadDoneTask(this, dialog, files), 1000L);
        }
        LogUtil.debug("test", "dialog.isShowing() ?=" + dialog.isShowing());
    }

    /**
     * Blocking GET on the URL at index, with connect and read timeouts both set to
     * HttpRequests.defaultTimeout; yields the body on HTTP 200 and null on any other status or
     * exception.
     */
    protected byte[] downloadImage(String... sUrl) {

        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, HttpRequests.defaultTimeout);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, HttpRequests.defaultTimeout);
        HttpGet httpGet = new HttpGet((String) urls.get(index));
        LogUtil.debug("test", "image 下载地址  PendingRectifySSSCompleteFragment  = " + (String) urls.get(index));
        try {
            HttpResponse response = httpClient.execute(httpGet);

            int httpCode = response.getStatusLine().getStatusCode();
            if (httpCode == HttpStatus.SC_OK) { // 说明正确的返回了数据
                HttpEntity httpEntity = response.getEntity();
                fragment.imageBytes = EntityUtils.toByteArray(httpEntity);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Returns the bytes held in the shared
        // field.
        return fragment.imageBytes;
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
