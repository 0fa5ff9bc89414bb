/*
 * Downloads one image over HTTP on a background thread and shows it in the fragment's big image
 * view, driving the fragment's loading dialog from start to finish. onPreExecute shows the dialog.
 * doInBackground reads the response in 4096-byte chunks and publishes a percentage after each
 * chunk. onPostExecute dismisses the dialog and gives the bitmap, scaled by the fragment's
 * scaleBitmap, to the view. The class extends the raw AsyncTask, so the overridden callbacks cast
 * their arguments and hand them to typed helper methods.
 */
package cn.ellerex.jianantong.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapLoadTask extends AsyncTask {
    /**
     * Supplies the loading dialog, the big image view and the screen-size scaling used by every
     * callback.
     */
    final PhotobigFragment fragment;

    public BitmapLoadTask(PhotobigFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // 下载url对应的图片并解码为Bitmap
    protected Bitmap downloadBitmap(String... params) {
        Bitmap imageBitmap = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            URL url = new URL(params[0]);// url地址
            HttpURLConnection conn =
                    (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            // Any status other than 200 leaves imageBitmap null, so the task ends with a null
            // result and the view is left unchanged.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                int total = conn.getContentLength();// 根据响应获取文件大小
                byteArrayOutputStream = new ByteArrayOutputStream();
                inputStream = conn.getInputStream();
                byte[] bytes = new byte[4096];
                int loadedBytes = 0;
                int len;
                while ((len = inputStream.read(bytes)) != -1) {
                    loadedBytes += len;
                    // The percentage is bytes read so far over Content-Length. With total 200000
                    // and 50000 bytes loaded, 50000 / 200000 * 100 gives 25. The float cast keeps
                    // the division from truncating to 0 before the multiply.
                    publishProgress(new Integer[]{(int) ((float) loadedBytes / total * 100)});
                    byteArrayOutputStream.write(bytes, 0, len);
                }
                byte[] imageBytes = byteArrayOutputStream.toByteArray();
                // decodeByteArray returns null when the bytes are not a decodable image, and that
                // null reaches onBitmapLoaded like a failed download.
                imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            }
        } catch (Exception e) {
            // Any failure, from a malformed URL to a read error, yields null. The finally block
            // still closes whichever streams were opened.
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return imageBitmap;
    }

    protected void onBitmapLoaded(Bitmap result) {
        super.onPostExecute(result);
        if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        // A null result only logs. The dialog has already been dismissed above.
        if (result == null) {
            Log.d("test", "result == null");
        } else {
            fragment.bigImageView.setmActivity(fragment.getActivity());
            fragment.bigImageView.setImageBitmap(fragment.scaleBitmap(result));
        }
    }

    protected void onProgressUpdated(Integer... values) {
        super.onProgressUpdate(values);
        int progress = values[0];
        fragment.loadingDialog.setProgress(progress);
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        // Only the first parameter is read, as the image URL.
        return downloadBitmap((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onBitmapLoaded((Bitmap) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The view gets the activity before loading starts as well as after, so it has one even
        // while the dialog is up.
        fragment.bigImageView.setmActivity(fragment.getActivity());
        if (!fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.show();
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        onProgressUpdated((Integer[])values);
    }
}
