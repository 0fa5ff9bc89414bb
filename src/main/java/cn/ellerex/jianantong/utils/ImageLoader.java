/*
 * Starts a background BitmapLoadTask that decodes the given path into the view.
 */
package cn.ellerex.jianantong.utils;

import android.widget.ImageView;

public class ImageLoader {

    public static void load(ImageView view, String url) {
        new BitmapLoadTask(view).execute(new String[]{url});
    }
}
