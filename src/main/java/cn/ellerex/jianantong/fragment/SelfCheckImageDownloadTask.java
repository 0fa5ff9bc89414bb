/*
 * Downloads the image at position index of the self-check list with Apache HttpClient on a
 * background thread. On the UI thread, it caches the bytes through the fragment and advances a
 * shared progress dialog. The execute parameters are not read, because the URL comes from
 * images.get(index). The task for the last index schedules DownloadDoneRunnable one second later
 * to close the dialog and open the viewer.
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
import org.apache.http.util.EntityUtils;

class SelfCheckImageDownloadTask extends AsyncTask<String, String, byte[]> {
    final PendingRectifySelfCheckFragment fragment;
    private final List dismissList;
    private final List images;
    private final ProgressDialog dialog;
    private final int index;

    SelfCheckImageDownloadTask(PendingRectifySelfCheckFragment fragment, List images, final int index, ProgressDialog dialog, List dismissList) {
        this.fragment = fragment;
        this.images = images;
        this.index = index;
        this.dialog = dialog;
        this.dismissList = dismissList;
    }

    protected void onImageDownloaded(byte[] imageBytes) {
        super.onPostExecute(imageBytes);
        if (imageBytes != null) {
            // Null bytes, from an error or a non-200 status, are not cached, but progress still
            // advances below.
            fragment.saveImageToCache(imageBytes, index, images);
        }

        // Progress is index + 1 rather than a count, so the task for index 2 sets 3 even if
        // earlier tasks are still running.
        dialog.setProgress(index + 1);
        // Only the task for the last index posts the completion runnable, after 1000 ms, whether
        // or not its own download succeeded.
        if (index == images.size() - 1) {
            fragment.uiHandler.postDelayed(new DownloadDoneRunnable(this, dialog, dismissList), 1000);
        }
        LogUtil.debug("test", "dialog.isShowing() ?=" + dialog.isShowing());
    }

    protected byte[] downloadImage(String... params) {
        HttpClient client = new DefaultHttpClient();
        // Both the connect timeout and the read timeout use HttpRequests.defaultTimeout.
        client.getParams().setParameter("http.connection.timeout", HttpRequests.defaultTimeout);
        client.getParams().setParameter("http.socket.timeout", HttpRequests.defaultTimeout);
        HttpGet get = new HttpGet((String) images.get(index));
        LogUtil.debug("test", "image 下载地址  = " + (String) images.get(index));
        try {
            HttpResponse response = client.execute(get);
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                return null;
            }
            HttpEntity entity = response.getEntity();
            // The bytes are stored on the fragment, shared by every task. After an exception,
            // null is returned.
            fragment.imageBytes = EntityUtils.toByteArray(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fragment.imageBytes;
    }

    @Override
    protected byte[] doInBackground(String... params) {
        return downloadImage(params);
    }

    @Override
    protected void onPostExecute(byte[] imageBytes) {
        onImageDownloaded(imageBytes);
    }
}
