/*
 * Downloads one image on a background thread: the one at index in urls. The bytes are handed back
 * to the patrol fragment on the UI thread. doInBackground fetches the image with an HTTP GET.
 * onPostExecute then saves it, advances the shared progress dialog and, for the last index,
 * schedules the dialog-closing runnable one second later.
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
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * 图片下载异步线程
 */
class PatrolImageDownloadTask extends AsyncTask<String, String, byte[]> {
    private final ProgressDialog progressDialog;
    final PendingRectifyCompPatrolFragment fragment;
    private final List urls;
    private final int index;
    private final List items;

    PatrolImageDownloadTask(PendingRectifyCompPatrolFragment fragment, List urls, int index, ProgressDialog progressDialog, List items) {
        this.fragment = fragment;
        this.urls = urls;
        this.index = index;
        this.progressDialog = progressDialog;
        this.items = items;
    }

    protected void showResult(byte[] result) {
        super.onPostExecute(result);
        // A null result, from a failed or non-200 download, is not saved but still counts toward
        // progress.
        if (result != null) {
            fragment.saveDownloadedImage(result, index, urls);
        }
        // Progress counts finished indexes: the task with index 0 sets it to 1, the task with
        // index 4 sets it to 5.
        progressDialog.setProgress(index + 1);
        // Only the task holding the last index schedules completion; with 5 URLs that is index 4.
        // The delay is 1000 ms on the fragment's uiHandler.
        if (index == urls.size() - 1) {
            fragment.uiHandler.postDelayed(new PatrolDownloadDoneRunnable(this, progressDialog, items), 1000L);
        }

        LogUtil.debug("test", "dialog.isShowing() ?=" + progressDialog.isShowing());

    }


    /**
     * Runs on the worker thread. The connect and read timeouts both use HttpRequests.timeout.
     */
    protected byte[] downloadImage(String... params) {
        // 只是实例化了
        HttpClient httpClient = new DefaultHttpClient();
        // 参数中设置了连接超时时间
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, HttpRequests.timeout);
        // 参数中设置读取超市时间
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, HttpRequests.timeout);
        HttpGet get = new HttpGet((String) urls.get(index));
        LogUtil.debug("test", "image 下载地址  = " + ((String) urls.get(index)));
        try {
            // 获取响应
            HttpResponse response = httpClient.execute(get);
            // Only status 200 yields bytes; any other status returns null.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                // The body is kept in the fragment's imageBytes field, and that field is what this
                // method returns.
                fragment.imageBytes = EntityUtils.toByteArray(entity);
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // After an exception this returns null, so the caller leaves the image out.
        return fragment.imageBytes;
    }

    @Override
    protected byte[] doInBackground(String... params) {
        // params are passed through, but downloadImage reads its URL from urls.get(index) instead.
        return downloadImage(params);
    }

    @Override
    protected void onPostExecute(byte[] bytes) {
        showResult(bytes);
    }
}
