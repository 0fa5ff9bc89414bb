/*
 * Decodes an image path off the UI thread and shows it in an ImageView: doInBackground casts its
 * arguments to a String array for loadBitmap, and onPostExecute passes the decoded bitmap to
 * showBitmap on the UI thread. The view is held only weakly, so if it has already been collected
 * the bitmap is dropped.
 */
package cn.ellerex.jianantong.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ellerex.jianantong.MyApplication;

import java.lang.ref.WeakReference;

class BitmapLoadTask extends AsyncTask {
    private WeakReference<ImageView> imageRef = null;
    private ImageResizer loader = new ImageResizer();

    public BitmapLoadTask(ImageView view) {
        this.imageRef = new WeakReference<ImageView>(view);
    }

    // 执行IO操作加载位图
    protected Bitmap loadBitmap(String... urls) {
        // The target is a square a quarter of the screen wide, e.g. a 1080px screen gives 270×270.
        int width = MyApplication.getScreenWidth() / 4;
        Bitmap bitmap = loader.decodeSampledBitmapFromPath(urls[0], width, width);
        return bitmap;
    }

    // 操作加载出来的位图
    protected void showBitmap(Bitmap bitmap) {
        ImageView imageView = imageRef.get();
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Object doInBackground(Object... objArgs) {
        return loadBitmap((String[]) objArgs);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showBitmap((Bitmap) obj);
    }
}
