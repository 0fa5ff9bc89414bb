/*
 * Starts the system camera with a new MediaStore image entry as its output, then receives the
 * matching activity result. openCamera builds a path and metadata keyed on the capture second,
 * inserts the entry and launches with request code 999. onActivityResult checks for that same code
 * and logs a tag chosen by the result code and by whether an Intent came back; it does nothing
 * more with the image.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

/**
 * 拍照处理
 */

public class CameraHelper {

    /**
     * Shared by openCamera and the case label in onActivityResult, so results from other requests
     * fall through the switch untouched.
     */
    private static final int requestCode = 999;
    String imagePath;// 拍照照片路径
    String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("test", "拍照 1");
        switch (requestCode) {
            case CameraHelper.requestCode:
                if (resultCode == Activity.RESULT_OK) {
                    Log.d("test", "拍照 2");
                    if (data != null) {
                        Log.d("test", "拍照 3");
                    } else {
                        Log.d("test", "拍照 4");
                    }
                }   else {
                    Log.d("test", "拍照 5");
                    if (data != null) {
                        Log.d("test", "拍照 6");

                    }else {
                        Log.d("test", "拍照 7");

                    }
                }
                break;
        }


    }

    public void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing is inserted or launched when no app can handle the capture intent.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // Whole seconds, e.g. 12345678 ms gives 12345, so two captures in the same second get
            // the same name.
            long dateTaken = System.currentTimeMillis() / 1000;   //将拍照时间作为唯一标识
            imagePath = storageDir + "/Aotu_" + dateTaken + ".jpg";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Files.FileColumns.DATE_ADDED, dateTaken);
            values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, dateTaken);
            values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateTaken);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
            Log.d("test", "拍照 0");
            activity.startActivityForResult(intent, requestCode);
        }

    }
}
