/*
 * Static helpers for an Android app covering screen metrics, storage and file handling, MediaStore
 * image queries, share, view and install intents, alarms, push service control and version
 * lookups. A pair of reflection helpers moves values between an object's declared fields and
 * ContentValues or the current Cursor row, matching column names to field names. The document scan
 * walks directories depth-first and reports each matching file to the caller's Handler as a
 * message; scanInBackground runs a FileScanner on a new thread instead. Storage discovery merges
 * sibling directories of the primary storage with readable, writable mount points from
 * /proc/mounts, first pruning nested paths with removeSubPaths. Static state shared across calls
 * includes the menuNames list reused by isMenuFilesChanged and four per-process file lists.
 */
package cn.ellerex.jianantong.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.config.FeatureFlags;
import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.data.model.LocalFilePathModel;
import cn.ellerex.jianantong.fragment.TaskCenterAddTaskChooseFileFragment;
import cn.ellerex.jianantong.helper.alert.AlarmReceiver;
import cn.ellerex.jianantong.helper.alert.AlertDialogActivity;
import cn.ellerex.jianantong.http.upload.UploadTask;

import com.igexin.sdk.PushManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * All members are static except getFileLength, which needs an instance; the public constructor
 * allows creating one.
 */
public final class CommonUtils {
    /**
     * Public mode codes with distinct hex values 0x11, 0x22 and 0x33.
     */
    public static final int MODE_ONE = 0x11;
    public static final int MODE_TWO = 0x22;
    public static final int MODE_THREE = 0x33;


    /**
     * Private state codes 0, 1 and 2, ordered idle, running, done.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_DONE = 2;


    private static Toast toast;

    public CommonUtils() {
    }

    /**
     * 获取状态栏高度
     *
     * @param activity
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {
        // Starts at 0 so a null activity yields 0 instead of throwing.
        int statusBarHeight = 0;
        Rect frame = new Rect();
        if (null != activity) {
            // The window's visible display frame starts just below the status bar, so its top
            // coordinate in pixels is taken as the bar's height.
            activity.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        return statusBarHeight;
    }

    /**
     * 获取文件可用容量
     *
     * @param file
     * @return
     * @throws IOException
     */
    public static long getAvailableBytes(File file) throws IOException {
        // A missing file gives 0; otherwise the size comes from FileInputStream.available() on a
        // freshly opened stream, an int count of bytes readable without blocking.
        long availableSize = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            try {
                availableSize = fis.available();
            } finally {
                // Closing in finally releases the descriptor even when available() throws; an
                // IOException from opening the stream still reaches the caller.
                closeQuietly(fis);
            }
        }
        return availableSize;
    }

    /**
     * For each column name, reads the model's field of the same name through reflection and stores
     * it under that name. getDeclaredField searches only the model's own class, not superclasses.
     * Only String, boolean, int, long, double, float, short and byte fields are supported. A
     * missing field, an unsupported type or any other failure surfaces as IllegalStateException.
     */
    public static ContentValues modelToContentValues(Object model,
                                                     String[] colunmNames) {
        ContentValues values = new ContentValues();
        Class<?> modelClass = model.getClass();
        int i = 0;
        while (i < colunmNames.length) {
            String name = colunmNames[i];
            Object value = null;
            try {
                Field field = null;
                field = modelClass.getDeclaredField(name);
                // Needed so private fields can be read.
                field.setAccessible(true);
                value = field.get(model);
                // field.get boxes primitive values, so each cast goes to the matching wrapper
                // type; a null String is stored as null.
                if (field.getType() == String.class) {
                    values.put(name, (String) value);
                } else if (field.getType() == boolean.class) {
                    values.put(name, (Boolean) value);
                } else if (field.getType() == int.class) {
                    values.put(name, (Integer) value);
                } else if (field.getType() == long.class) {
                    values.put(name, (Long) value);
                } else if (field.getType() == double.class) {
                    values.put(name, (Double) value);
                } else if (field.getType() == float.class) {
                    values.put(name, (Float) value);
                } else if (field.getType() == short.class) {
                    values.put(name, (Short) value);
                } else if (field.getType() == byte.class) {
                    values.put(name, (Byte) value);
                } else {
                    // Thrown inside the try, so the catch below rewraps it; callers only ever see
                    // IllegalStateException carrying this message.
                    throw new IllegalArgumentException(
                            "ModelToContentValues, key:" + name
                                    + "'s value type is: " + field.getType());
                }
            } catch (Exception e) {
                throw new IllegalStateException("ModelToContentValues.error "
                        + e.getMessage());
            }
            i++;
        }
        return values;
    }

    /**
     * Reflective no-argument construction that returns null instead of throwing when the class has
     * no accessible no-arg constructor, is abstract, or its constructor fails.
     */
    public static Object createInstance(Class<?> cls) {
        Object instance = null;
        try {
            instance = cls.newInstance();
        } catch (Exception e) {
        }
        return instance;
    }

    /**
     * Picks a USB project folder by exact, case-sensitive comparison with Build.BRAND first and
     * then Build.MODEL. A model check is reached only when neither brand matched. Any other device
     * gets null, so callers must handle a null path.
     */
    public static String getUsbProjectPath() {
        String path = null;
        if (android.os.Build.BRAND.equals("samsung")) { // Samsung
            path = "/mnt/UsbDriveA/projectWord/";
        } else if (android.os.Build.BRAND.equals("Huawei")) { // Huawei
            path = "/mnt/usb/projectWord/";
        } else if (android.os.Build.MODEL.equals("HUAWEI M2-803L")) {
            path = "/storage/usbotg/projectWord/";
        } else if (android.os.Build.MODEL.equals("SM-T355C")) {
            path = "/storage/UsbDriveA/projectWord/";
        } else if (android.os.Build.MODEL.equals("SM-T705C")) {
            path = "/storage/UsbDriveA/projectWord/";
        }

        return path;
    }

    /**
     * 将字节数转换成可阅读的文件大小
     *
     * @param size 存储容量，字节单位(B)
     * @return 可阅读的文件大小, 如：199 KB、3.7 MB
     */
    public static String formatFileSize(long size) {
        // Uses binary units of 1024. Worked cases: 1536 gives "1.5 KB"; 153600 is 150 KB, which is
        // above 100 and so prints with no decimals as "150 KB"; exactly 100 KB still uses one
        // decimal, giving "100.0 KB". The default locale decides the decimal separator.
        final Locale locale = Locale.getDefault();

        long factor = 1024L;
        long kb = factor;
        long mb = kb * factor;
        long gb = mb * factor;

        String formatStr = "";
        if (size >= gb) {
            final float formatedSize = size / (float) gb;

            formatStr = "%.1f GB";

            return String.format(locale, formatStr, formatedSize);
        } else if (size >= mb) {
            final float formatedSize = size / (float) mb;

            if (formatedSize > 100) {
                formatStr = "%.0f MB";
            } else {
                formatStr = "%.1f MB";
            }

            return String.format(locale, formatStr, formatedSize);
        } else if (size >= kb) {
            final float formatedSize = size / (float) kb;

            if (formatedSize > 100) {
                formatStr = "%.0f KB";
            } else {
                formatStr = "%.1f KB";
            }

            return String.format(locale, formatStr, formatedSize);
        } else {
            // Sizes under 1024, including negative values, print as a plain byte count.
            formatStr = "%d B";

            return String.format(locale, formatStr, size);
        }

    }

    /**
     * 获取手机标示
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        // Returns the system's ANDROID_ID setting through the content resolver.
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * A null uri gives null. A uri with no scheme or the file scheme uses its path directly, a
     * content uri is resolved through its data column, and any other scheme gives null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;

        if (null != uri) {
            final String scheme = uri.getScheme();
            if (null == scheme) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {

                // The same DATA column is requested for every content uri, not just images. A
                // provider that does not expose it yields a column index of -1, and the path stays
                // null.
                String[] proj = {MediaStore.Images.Media.DATA};

                Cursor cursor = context.getContentResolver().query(uri, proj,
                        null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        final int pathColumnIndex = cursor
                                .getColumnIndex(MediaStore.Images.Media.DATA);
                        if (pathColumnIndex > -1) {
                            path = cursor.getString(pathColumnIndex);
                        }
                    }

                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }

            }

        }

        return path;
    }

    /**
     * 保存Bitmap为JPEG文件
     *
     * @param path
     * @param bitmapName
     * @param bitmap
     */
    public static String saveBitmap(final String path,
                                    final String bitmapName, final Bitmap bitmap) {

        // Writes the bitmap as JPEG to path/bitmapName and creates folders as needed. Returns the
        // file's absolute path when the file exists afterwards, or null otherwise. Failures are
        // only printed, not thrown.
        File folder = new File(path);

        if (!folder.exists()) {
            folder.mkdirs();
        }

        File file = new File(path, bitmapName);
        // An existing file is removed first; FileOutputStream then creates a new one, so earlier
        // contents never remain.
        if (file.exists()) {
            file.delete();
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            FileOutputStream out = new FileOutputStream(file);

            // Quality 100 is the highest JPEG setting; JPEG stores no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String filePath = null;

        // Success is judged only by the file existing after the write.
        if (file != null && file.exists()) {
            filePath = file.getAbsolutePath();

            LogUtil.error("test", "save bitmap success," + "the path is:" + file.getAbsolutePath());

        } else {

            LogUtil.error("test", "save bitmap failed," + "the path is:" + file.getAbsolutePath());

        }

        return filePath;

    }

    /**
     * 获取文件名 根据后缀值
     *
     * @param fileName
     * @param isComplete
     * @return
     */
    public static String getFileName(String fileName, boolean isComplete) {
        // Keeps the text after the last '/' and, when isComplete is false, cuts it at the first
        // '.'. Example: "/a/b/report.v2.pdf" gives "report.v2.pdf" or "report". A name with no '/'
        // is used whole, because lastIndexOf returns -1 and the substring then starts at 0. A null
        // argument throws inside the try and yields "".
        try {
            int i = fileName.lastIndexOf("/");
            String name = fileName.substring(i + 1, fileName.length());
            if (!isComplete && name.contains(".")) {
                name = name.substring(0, name.indexOf("."));
            }
            return name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Queries all external images sorted by DATE_ADDED ascending and returns FileItems newest
     * first, skipping files of 10 KB or less. The result is never null; an empty or failed query
     * gives an empty list.
     */
    public static List<FileItem> getImageItemsPage(Context context, int pageIndex,
                                                   int pageSize) {
        final Locale locale = Locale.getDefault();

        final int offset = pageIndex * pageSize;
        ContentResolver mContentResolver = context.getContentResolver();
        String sortOrder = MediaStore.Images.Media.DATE_ADDED;

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String pageOffsetStr = String.format(locale, "LIMIT %d OFFSET %d",
                pageSize, offset);

        Cursor cursor = mContentResolver.query(
                uri,
                new String[]{MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.SIZE}, null, null,
                sortOrder);

        List<FileItem> items = null;

        // moveToNext on a fresh cursor moves to the first row and reports whether any row exists;
        // a null or empty cursor leads to the empty list below.
        if (null != cursor && cursor.moveToNext()) {

            items = new ArrayList<FileItem>();

            // Because the sort is ascending by date added, starting from the last row and stepping
            // backwards yields newest-first order.
            cursor.moveToLast(); // 从最后一张开始显示

            do {
                long size = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Images.Media.SIZE));
                // The threshold is 10 * 1024 = 10240 bytes: a 10240-byte image is skipped and a
                // 10241-byte one is kept. Inside do-while, continue jumps to the loop condition,
                // so moveToPrevious still advances.
                if (size <= 10 * 1024) {
                    continue;
                }
                FileItem item = new FileItem();

                item.setSourcePath(cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA)));

                items.add(item);

            } while (cursor.moveToPrevious());

        } else {
            items = new ArrayList<FileItem>();
        }

        // closeQuietly accepts a null cursor.
        closeQuietly(cursor);

        return items;
    }

    /**
     * 隐藏键盘
     *
     * @param context
     * @param windowToken
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        // Does nothing for a null token. HIDE_NOT_ALWAYS hides the keyboard unless it was shown
        // with SHOW_FORCED.
        if (null != windowToken) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 安装APK
     *
     * @param context 上下文
     * @param file    APK文件
     */
    public static void installApk(Context context, File file) {
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as an
        // application or service context.
        Intent intent = new Intent();
        // 执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        // Hands the archive to whatever activity handles the package-archive MIME type for this
        // file uri.
        context.startActivity(intent);
    }

    /**
     * 消息显示
     *
     * @param context
     * @param value
     */
    public static void showMessage(Context context, String value) {
        // Delegates entirely to ToastUtil.
        ToastUtil.showToast(context, value);
    }

    /**
     * 分享文件 可分享文字与文档
     *
     * @param chooserTitle 窗口标题
     * @param subject      emil主题
     * @param content      分享文字内容
     * @param path         分享文档路径
     */
    public static void shareContent(final Context context,
                                    final String chooserTitle, final String subject,
                                    final String content, final String path) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        if (path == null || path.equals("")) {
            shareIntent.setType("text/plain");

        } else {
            // 需要发送的文件
            File file = new File(path);
            if (file != null && file.exists() && file.isFile()) {
                shareIntent.setType("application/*");
                Uri u = Uri.fromFile(file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);

        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Wrapping in a chooser makes the user pick a target each time, under chooserTitle.
        context.startActivity(Intent.createChooser(shareIntent, chooserTitle));

    }

    /**
     * 把cursor的数据放到模型中
     *
     * @param cursor
     * @param model
     * @param colunmNames
     */
    public static void fillModelFromCursor(Cursor cursor, Object model,
                                           String[] colunmNames) {
        // Reverse of modelToContentValues: fills the model's declared fields from the cursor's
        // current row, which the caller must have positioned already. There is no boolean or byte
        // branch here, so such fields raise the argument exception that the catch below rewraps. A
        // column missing from the cursor gives index -1 and a cursor error that is wrapped the
        // same way.
        Class<?> modelClass = model.getClass();

        for (int i = 0; i < colunmNames.length; i++) {
            String colunmName = colunmNames[i];
            Object value = null;
            try {
                Field field = null;
                field = modelClass.getDeclaredField(colunmName);
                field.setAccessible(true);
                if (field.getType() == String.class) {
                    value = cursor.getString(cursor.getColumnIndex(colunmName));
                } else if (field.getType() == int.class) {
                    value = cursor.getInt(cursor.getColumnIndex(colunmName));
                } else if (field.getType() == long.class) {
                    value = cursor.getLong(cursor.getColumnIndex(colunmName));
                } else if (field.getType() == double.class) {
                    value = cursor.getDouble(cursor.getColumnIndex(colunmName));
                } else if (field.getType() == float.class) {
                    value = cursor.getFloat(cursor.getColumnIndex(colunmName));
                } else if (field.getType() == short.class) {
                    value = cursor.getShort(cursor.getColumnIndex(colunmName));
                } else {
                    throw new IllegalArgumentException(
                            "ModelToContentValues, key:" + colunmName
                                    + "'s value type is: " + field.getType());
                }
                // field.set unboxes the wrapper value into the primitive field.
                field.set(model, value);
            } catch (Exception e) {
                throw new IllegalStateException("ModelToContentValues.error "
                        + e.getMessage());
            }
        }
    }

    /**
     * Process-wide lists of LocalFilePathModel grouped by document kind; being static, their
     * contents persist across calls until cleared.
     */
    static List<LocalFilePathModel> docFiles = new ArrayList<>();
    static List<LocalFilePathModel> excelFiles = new ArrayList<>();
    static List<LocalFilePathModel> pdfFiles = new ArrayList<>();
    static List<LocalFilePathModel> archiveFiles = new ArrayList<>();

    /**
     * 扫描文档
     *
     * @param handler  消息线程
     * @param baseFile 基本文件路径
     */
    public static void scanDocuments(Handler handler, File baseFile) {
        // Depth-first scan that posts one Handler message per matching file: what=1 with type "1"
        // for office and PDF documents, what=2 with type "2" for archives. It runs on the caller's
        // thread, and the messages are handled on the handler's looper.
        final Locale locale = Locale.getDefault();

        // The mounted check is repeated at every recursion level, so unmounting mid-scan stops the
        // deeper levels.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // listFiles returns null for unreadable paths or non-directories; those are skipped.
            File dirFile[] = baseFile.listFiles();
            if (dirFile != null && dirFile.length > 0) {
                for (int i = 0; i < dirFile.length; i++) {
                    // Checked before each entry. When pause is set, each level returns in turn as
                    // control comes back to it, so the whole recursion unwinds.
                    if (TaskCenterAddTaskChooseFileFragment.isScanPaused) {
                        return;
                    }
                    File f = dirFile[i];
                    if (f.isDirectory()) {
                        // Unreadable subdirectories are skipped rather than descended into.
                        if (f.canRead()) {
                            scanDocuments(handler, f);
                        }
                    } else if (f.getName().toLowerCase(locale).endsWith(".doc")

                            || f.getName().toLowerCase(locale).endsWith(".docx")
                            || f.getName().toLowerCase(locale).endsWith(".wps") || f.getName().toLowerCase(locale).endsWith(".pdf")
                            || f.getName().toLowerCase(locale).endsWith(".et") || f.getName().toLowerCase(locale).endsWith(".xls")
                            || f.getName().toLowerCase(locale).endsWith(".xlsx") || f.getName().toLowerCase(locale).endsWith(".xlsx")
                            || f.getName().toLowerCase(locale).endsWith(".ppt") || f.getName().toLowerCase(locale).endsWith(".pptx")
                            || f.getName().toLowerCase(locale).endsWith(".dps")
                            ) {

                        // obtainMessage binds the message to this handler, so sendMessage delivers
                        // it there.
                        Message msge = handler.obtainMessage();

                        String fullName = f.getAbsolutePath();

                        File file = new File(fullName);
                        String fileLastModified = "";

                        if (file.exists()) {
                            fileLastModified = String.valueOf(file.lastModified());
                        }

                        // The display name is the text after the last '/'. The modified time is
                        // milliseconds since the epoch as a string, or "" if the file vanished
                        // between listing and this check.
                        msge.obj = new LocalFilePathModel(
                                fullName.substring(fullName.lastIndexOf("/") + 1),
                                fullName, fileLastModified, "1", "");

                        msge.what = 1;

                        handler.sendMessage(msge);
                    } else if (f.getName().toLowerCase(locale).endsWith(".zip") || f.getName().toLowerCase(locale).endsWith(".rar") ||
                            f.getName().toLowerCase(locale).endsWith(".7z") || f.getName().toLowerCase(locale).endsWith(".rar")) {

                        Message msg = handler.obtainMessage();

                        String fullName = f.getAbsolutePath();

                        File file = new File(fullName);
                        String fileLastModified = "";

                        if (file.exists()) {
                            // Same fields as the document branch, with "2" as the type marking an
                            // archive.
                            fileLastModified = file.lastModified() + "";
                        }
                        msg.obj = new LocalFilePathModel(
                                fullName.substring(fullName.lastIndexOf("/") + 1),
                                fullName, fileLastModified, "2", "");
                        msg.what = 2;
                        handler.sendMessage(msg);

                    }
                }

            }
        }

    }

    /**
     * 在新线程中异步扫描files
     *
     * @param handler 消息线程
     * @param path    路径
     */
    public static void scanInBackground(Handler handler, String path) {

        // Builds a FileScanner from path and handler and runs it on a new thread; the call returns
        // at once and keeps no reference to the thread.
        Thread t = new Thread(new FileScanner(path, handler));

        t.start();

    }

    /**
     * 在UI主线程隐藏显示两个view
     *
     * @param context
     * @param view1   vie1
     * @param view2   vie2
     * @param isshow  是否显示
     */
    public static void toggleViewsOnUiThread(final FragmentActivity context, final View view1, final View view2, final boolean isshow) {

        // Any null argument makes the call a no-op.
        if (context == null || view1 == null || view2 == null) {
            return;
        }

        // runOnUiThread executes immediately when already on the UI thread and otherwise posts to
        // it.
        context.runOnUiThread(new VisibilityUpdater(isshow, view1, view2));
    }

    /**
     * 取消容器中闹钟
     *
     * @param context
     * @param alarmId 闹钟的schemeSpecific
     */
    public static void cancelAlarm(FragmentActivity context, String alarmId) {
        // Cancellation works only if this PendingIntent matches the one used when the alarm was
        // set: same receiver class, same request code and equal intent filter data. Extras are not
        // compared.
        Intent intent = new Intent(context, AlarmReceiver.class);

        int requestCode = 0;

        // The request code is the integer formed by the characters after the seventh, so
        // "abcdefg42" gives 42. A shorter id throws StringIndexOutOfBoundsException and a
        // non-numeric tail throws NumberFormatException.
        requestCode = Integer.parseInt(alarmId.substring(7));

        // With flags 0, getBroadcast returns the existing matching PendingIntent or creates one,
        // so cancel always has a target.
        PendingIntent sender = PendingIntent.getBroadcast(
                MyApplication.getAppContext(),
                requestCode, intent, 0);

        AlarmManager am = (AlarmManager) MyApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
        // 取消闹钟
        am.cancel(sender);

    }

    // 隐藏键盘
    public static void hideKeyboardForView(View view, boolean hide) {
        // Uses the application context's input method service. A null view passes a null token,
        // and flags 0 request an unconditional hide.
        InputMethodManager imm = (InputMethodManager) MyApplication
                .getInstance().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view != null ? view.getWindowToken() : null,
                0);
    }

    /**
     * Fills the debug TextView with an environment label chosen from the service base address. The
     * view is shown only for the local and test labels and hidden otherwise.
     */
    public static void showDebugInfo(final TextView mDebugInfo) {

        if (mDebugInfo == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();

        boolean isDebug = true;

        sb.append("DebugInfo:\n　　");

        sb.append("Debug模式关闭\n　　");

        // The label comes from substring tests on the fixed base address. Matching "192.168" or
        // "test" keeps isDebug true; otherwise isDebug becomes false and the view is hidden.
        if ("http://www.service.example/api/".contains("192.168")) {
            sb.append("当前为开发版(本地);\n　　请求地址：http://www.service.example/api/MainService.svc/;");
            LogUtil.error("test", "login DebugInfo 2");
        } else if ("http://www.service.example/api/".contains("test")) {
            sb.append("当前为开发版(远端测试);\n　　请求地址：http://www.service.example/api/MainService.svc/;");
            LogUtil.error("test", "login DebugInfo 3");
        } else {
            sb.append("当前为发布版(远端正式);\n　　请求地址：http://www.service.example/api/MainService.svc/;");
            LogUtil.error("test", "login DebugInfo 4");
            isDebug = false;
        }

        if (isDebug && sb != null) {
            mDebugInfo.setVisibility(View.VISIBLE);

            mDebugInfo.setText(sb.toString());

            Log.e("test", "login DebugInfo 5");

        } else {
            mDebugInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Swallows any exception from close, including runtime ones, so cleanup code can call it
     * unconditionally.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {

            }
        }
    }


    /**
     * Treats newPath as a directory, creating it if needed, and copies oldPath into it under the
     * same file name using 5 KB reads. A target of the same name is overwritten. Nothing happens
     * when oldPath is not a regular file, and errors are only printed.
     */
    public static void copyFile(String oldPath, String newPath) {

        try {
            if (!(new File(newPath)).exists()) {
                new File(newPath).mkdirs(); // 如果文件夹不存在 则建立新文件夹
            }
            File oldFile = new File(oldPath);
            if (oldFile.isFile()) {
                FileInputStream inStream = new FileInputStream(oldPath); // 读入原文件
                FileOutputStream fs = new FileOutputStream(newPath + "/"
                        + oldFile.getName().toString());
                byte[] buffer = new byte[1024 * 5];
                int length;
                while ((length = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, length);
                }
                fs.flush();
                fs.close();
                inStream.close();

                LogUtil.debug("test", "拷贝文件");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 去掉子路径
    private static void removeSubPaths(List<String> paths) {
        // Prunes the list in place by substring containment. Example: ["/storage",
        // "/storage/sdcard1", "/mnt"] becomes ["/storage", "/mnt"]. The early return matters
        // because the last-element read below would throw on an empty list.
        if (paths.size() == 0) {
            return;
        }
        // First pass: each entry removes every later entry that contains it as a substring,
        // anywhere in the string and not only as a prefix.
        for (int i = 0; i < paths.size() - 1; i++) {
            String s = paths.get(i);
            for (int j = i + 1; j < paths.size(); j++) {
                String next = paths.get(j);
                if (next.contains(s)) {
                    paths.remove(j);
                    // Stepping j back after a removal re-checks the element that shifted into slot
                    // j.
                    j--;
                }
            }
        }

        String last = paths.get(paths.size() - 1);
        // Second pass: earlier entries that contain the final entry are dropped, so ["/a/b", "/a"]
        // becomes ["/a"]. This covers only the last element.
        for (int i = paths.size() - 2; i >= 0; i--) {
            String s = paths.get(i);
            if (s.contains(last)) {
                paths.remove(i);
            }
        }
    }

    /**
     * For each non-empty mapped path, logs the file when it exists and is writable. An exception
     * for one entry, such as a null value, is swallowed so the remaining entries are still
     * processed.
     */
    public static void deleteTempCompressedFiles(Map<String, String> compressImgMapPath) {
        if (null != compressImgMapPath && compressImgMapPath.size() > 0) {
            for (String key : compressImgMapPath.keySet()) {
                try {
                    String tempCompressedFilePath = compressImgMapPath.get(key);
                    if (!tempCompressedFilePath.isEmpty()) {
                        File tempCompressedFile = new File(tempCompressedFilePath);
                        if (tempCompressedFile != null && tempCompressedFile.exists() && tempCompressedFile.canWrite()) {

                            LogUtil.error("test", "上传完图片开始删除临时压缩文件 " + tempCompressedFile.getAbsolutePath());
                        }
                    }


                } catch (Exception ex) {
                }

            }

        }
    }

    /**
     * 比较两个字符串时间 是否超期
     *
     * @param time1    时间 1
     * @param time2    时间2
     * @param strToFar 日期格式 如：yyyy-MM-dd HH:mm:ss:SSS
     * @return 是否超期
     */
    public static boolean isExpired(final String time1, final String time2, final String strToFar) {

        // Parses both strings with the given pattern and default locale, and returns true when
        // time1 is at or after time2; equal times count as expired. Either string failing to parse
        // returns false.
        Locale locale = Locale.getDefault();

        SimpleDateFormat sdf = new SimpleDateFormat(strToFar, locale);
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse(time1);
            d2 = sdf.parse(time2);

            LogUtil.debug("test", "超期  转化过的时间 d1=" + d1);
            LogUtil.debug("test", "超期  转化过的时间 d2=" + d2);

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        boolean flag = false;

        if (d1.compareTo(d2) >= 0) {
            System.out.println("超期");

            LogUtil.debug("test", "超期");
            flag = true;
        } else {
            LogUtil.debug("test", "未超期");
            flag = false;
        }
        return flag;
    }

    /**
     * Shared across calls of isMenuFilesChanged and cleared at the start of each, so its contents
     * reflect only the most recent comparison.
     */
    static List<String> menuNames = null;

    /**
     * 判断外部菜单文件和内部菜单名称 是否相等
     *
     * @param sdPath     外部File路径
     * @param menuImages 内部菜单名称
     * @return concelAll
     */
    public static boolean isMenuFilesChanged(String sdPath, List<String> menuImages) {

        // Returns true when the on-disk "meun"-prefixed file names and menuImages differ in count
        // or in any name, in either direction. A null list gives false; a missing, unreadable or
        // empty directory gives true, so the icons are downloaded.
        boolean concelAll = false;

        if (menuImages != null) {
            File[] cachedFiles = new File(sdPath).listFiles();
            if (cachedFiles == null || cachedFiles.length == 0) {
                return true;
            }
            // The directory is listed a second time here; the earlier listing only decides the
            // empty-directory early return.
            File meunFile = new File(sdPath);

            if (meunFile != null && meunFile.exists() && meunFile.canRead()) {
                File[] menuFiles = meunFile.listFiles();


                if (menuFiles != null && menuFiles.length > 0) {
                    // The static list is reused rather than reallocated.
                    if (menuNames == null) {
                        menuNames = new ArrayList<String>();
                    } else {
                        menuNames.clear();
                    }


                    for (File file : menuFiles) {
                        String fileName = file.getName();
                        // Only names starting with "meun" take part in the comparison. A directory
                        // holding only other files with a non-empty menuImages returns true on the
                        // count check, while an empty menuImages then returns false.
                        if (fileName.startsWith("meun")) {
                            menuNames.add(fileName);
                        }
                    }

                    //判断内部菜单与外部菜单是否数量不相同
                    if (menuNames.size() != menuImages.size()) {
                        concelAll = true;
                    }

                    //判断每个菜单是否存在
                    for (String str : menuNames) {
                        if (!menuImages.contains(str)) {
                            concelAll = true;
                        }
                    }

                    for (String str2 : menuImages) {
                        if (!menuNames.contains(str2)) {
                            concelAll = true;
                        }
                    }

                }

            }
        }

        return concelAll;

    }

    /**
     * 创建查看指定文件的Intent
     *
     * @param path 文件路径
     * @param type 类型
     * @return intent
     */
    public static Intent createViewFileIntent(String path, String type) {
        // The MIME type is "application/" followed by type, so "pdf" gives "application/pdf".
        // Matching handlers receive a file uri for the path.
        Intent newIntent = new Intent(Intent.ACTION_VIEW);

        newIntent.addCategory(Intent.CATEGORY_DEFAULT);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File file = new File(path);
        newIntent.setDataAndType(Uri.fromFile(file), "application/" + type);

        return newIntent;
    }


    /**
     * 获取wlan的mac地址
     *
     * @return mac地址
     */
    public static String getWlanMacAddress() {
        // Runs cat on the wlan0 sysfs address file and returns its first output line, trimmed.
        // Returns null when there is no output or an IOException occurs.
        String macSerial = null;
        String str = "";
        try {
            Process pp = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return macSerial;
    }

    /**
     * Returns 0 when the path is missing or names a directory.
     */
    public long getFileLength(String path) {
        long len = 0;

        File file = new File(path);

        if (file.exists() && file.isFile()) {
            len = file.length();
        }

        return len;
    }

    /**
     * TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission and may return null on
     * devices without telephony.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager mTelephonyMgr;
        // android获取设备唯一标示
        mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String result = mTelephonyMgr.getDeviceId();
        LogUtil.debug("test", "设备串号为 " + result);
        return result;
    }

    /**
     * 获取手机型号
     */
    public static String getDeviceModel(Context context) {
        // The context argument plays no part; the result is always Build.MODEL.
        return Build.MODEL;
    }

    /**
     * 复制给剪切板文字
     *
     * @param context 上下文
     * @param text    需要复制文字
     */
    public static void copyToClipboard(Context context, String text) {
        // Null or empty text, or a null context, leaves the clipboard untouched.
        if (context == null || text == null || text.isEmpty()) {
            return;
        }
        ClipData clipData = ClipData.newPlainText("text", text);
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * 上传崩溃日志日志文件
     *
     * @param crashLogdir 崩溃日志路径
     */
    public static void uploadCrashLogs(String crashLogdir) {
        // Uploads every entry of the crash log directory in one UploadTask request, keeping the
        // file names and reporting progress to UploadLogListener. The JSON metadata tags the
        // upload as the crashlog module with type Log.
        File[] uploadfileArray;
        try {
            File log_Path = new File(crashLogdir);
            // listFiles returns null for a missing directory; the length check then throws, and
            // the catch returns without uploading.
            uploadfileArray = log_Path.listFiles();

            if (uploadfileArray.length == 0) {
                return;
            }

        } catch (Exception e) {
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("FileModule", "crashlog");
            jo.put("FileType", "Log");

            // Sized to match the directory listing; its length is what the log line below reports.
            File[] fileArray = new File[uploadfileArray.length];

            UploadTask mTask = new UploadTask();

            mTask.setKeepFileName(true);

            mTask.setListener(new UploadLogListener());

            if (uploadfileArray != null && uploadfileArray.length > 0) {

                Log.i("test", "崩溃信息 上传 uploadfileArray 大小 =" + fileArray.length);

                mTask.upload("http://www.service.example/api/UploadFileService.svc/uploadimg", uploadfileArray, jo);

                Log.i("test", "崩溃信息 上传 Api.PublicUpload =http://www.service.example/api/UploadFileService.svc/uploadimg");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True for a file whose name does not start with '.' and that either ends with one of the
     * listed suffixes or is a directory with at least one entry. Suffixes are compared after
     * lower-casing with the default locale.
     */
    public static boolean isSupportedFile(File file) {
        boolean isNeed = true;

        final Locale locale = Locale.getDefault();

        String[] specialName = new String[]{".jpeg", ".png", "jpg", ".bmp", ".doc", ".docx", ".wps", ".pdf", ".txt", ".et", ".xls", ".xlsx",
                ".xlsx", ".ppt", ".pptx", ".dps", ".zip", ".rar", ".7z", ".rar"
        };
        // The directory test sits inside the loop, so a non-empty directory returns on the first
        // pass through the suffix list.
        for (String s : specialName) {
            // 非隐藏文件，且后缀匹配或为非空目录
            if (!file.getName().startsWith(".")
                    && (file.getName().toLowerCase(locale).endsWith(s) || file.isDirectory() && file.list().length > 0)) {
                LogUtil.debug("test", "checkIsNeed fileName=" + file.getName());
                return isNeed;
            }
        }
        isNeed = false;
        return isNeed;
    }

    /**
     * 格式化存储单位大小
     *
     * @param sizeKb 字节数
     * @return 格式化后的字符串
     */
    public static String[] formatSizeParts(long sizeKb) {
        // Divides by 1024 up to twice with integer truncation. Example: 5,000,000 becomes 4882 KB,
        // then 4 MB, giving ["4", "MB", null]. Values of 1024 or less keep an empty unit. There is
        // no GB step, so 5 GiB prints as "5,120" MB.
        String cellType = "";

        if (sizeKb > 1024) {
            cellType = "KB";

            sizeKb = sizeKb / 1024;

            if (sizeKb > 1024) {
                cellType = "MB";

                sizeKb = sizeKb / 1024;

            }
        }
        DecimalFormat df = new DecimalFormat();
        df.setGroupingSize(3); // 每三位一组
        // The array has three slots, but only the first two are filled; the third stays null.
        String result[] = new String[3];

        result[0] = df.format(sizeKb);

        result[1] = cellType;

        return result;
    }

    /**
     * 获取系统当前SDK版本
     *
     * @return 如19
     */
    public static int getSdkVersion() {

        // Returns Build.VERSION.SDK_INT, for example 19 on an API 19 device.
        int sdkInt = 0;

        try {
            sdkInt = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        } catch (NumberFormatException e) {

        }

        return sdkInt;
    }

    /**
     * 获取当前版本名
     *
     * @param mContext 上下文
     * @return 当前版本号
     */
    public static String getVersionName(Context mContext) {
        // Falls back to "Unknown" when the package lookup fails.
        String version = "Unknown";
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pinfo;
        try {
            pinfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;

    }

    /**
     * Deletes the "meun"-prefixed files that isMenuFilesChanged compares, leaving the others in
     * place; the result of each delete is ignored.
     */
    public static void deleteMenuFiles(String sdPath) {
        File meunFile = new File(sdPath);
        if (meunFile != null && meunFile.exists() && meunFile.canRead()) {
            File[] menuFiles = meunFile.listFiles();
            for (File file : menuFiles) {
                String fileName = file.getName();

                if (fileName.startsWith("meun")) {
                    file.delete();
                }
            }
        }
    }


    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        // Returns -1 when the package lookup fails.
        int versioncode = -1;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versioncode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg", e.getMessage());
        }
        return versioncode;
    }

    /**
     * 检测手机存储是否可以用
     *
     * @return whether the external storage is available.
     * if true, logs the information; otherwise nothing done.
     */
    @SuppressLint("NewApi")
    public static boolean logStorageInfo() {
        // Returns true only for the MEDIA_MOUNTED state, after logging total and free space.
        boolean storageAvailable;

        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {

            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize, blockCount, availCount;

            // The long-returning StatFs methods exist from API 18 on, hence the check for greater
            // than 17.
            if (Build.VERSION.SDK_INT > 17) {
                blockSize = sf.getBlockSizeLong();
                blockCount = sf.getBlockCountLong();
                availCount = sf.getAvailableBlocksLong();
            } else {
                blockSize = sf.getBlockSize();
                blockCount = sf.getBlockCount();
                availCount = sf.getAvailableBlocks();
            }
            // Bytes are block count times block size. Example: 1,000,000 blocks of 4096 bytes is
            // 4,096,000,000 bytes, which formatSizeParts turns into ["3,906", "MB", null].
            long sdTotalMemory = blockCount * blockSize;// 总共空间
            long sdAvailMemory = availCount * blockSize;// 可用空间
            String[] totalDisplay = formatSizeParts(sdTotalMemory);
            String[] availableDisplay = formatSizeParts(sdAvailMemory);
            LogUtil.debug("test", Arrays.toString(totalDisplay));
            LogUtil.debug("test", Arrays.toString(availableDisplay));

            String storageInfo = "SD卡中空间总共有："
                    + totalDisplay[0] + totalDisplay[1] + "\n";
            storageInfo += "剩余空间大小：" + availableDisplay[0] + availableDisplay[1];
            Log.i("test", "SD卡中空间总共有：" + totalDisplay[0] + totalDisplay[1]);
            Log.i("test", "剩余空间大小：" + availableDisplay[0] + availableDisplay[1]);
            storageAvailable = true;
        } else if (Environment.MEDIA_REMOVED.equals(state)) {
            Log.i("test", "SD卡已移除");
            storageAvailable = false;
        } else {
            storageAvailable = false;
        }

        return storageAvailable;
    }

    /**
     * 获取当前版本名
     *
     * @param context 上下文
     * @return 版本名
     */
    public static String getAppVersionName(Context context) {
        // Same lookup as getVersionName, but falls back to "" and logs the failure.
        String versionname = "";
        try {

            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionname = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg", e.getMessage());
        }
        return versionname;
    }

    //清空拍照缓存
    public static void clearTakePhotoCache() {
        // canWrite is false for a missing directory, so nothing runs then. Only direct children
        // are deleted, and a subdirectory is removed only if it is already empty.
        File photoCacheDir = new File(AppConfig.CACHE_DIR + "/ImageCache/TakeTempPhoto");
        if (photoCacheDir.canWrite()) {
            File[] files = photoCacheDir.listFiles();
            if (files.length > 0) {
                for (File subfile : files) {
                    subfile.delete();
                }
            }
        }
    }

    /**
     * 清空缓存文件夹（只删除其中的文件）
     */
    public static void clearCache(String cachePath) {
        // Deletes regular files directly inside cachePath and leaves subdirectories alone; an
        // unreadable or missing path does nothing.
        File[] files = new File(cachePath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 清除登录后才会产生的数据（登录状态、用户信息、cid记录）
     */
    public static void clearLoginData(Context context) {
        // Resets the login flag and user model, then empties the stored client id and its related
        // record, and finally clears SessionCache.
        SharedPrefs.getInstance().put("key_login_state", false).put("key_user_model", "");
        SharedPrefs.getInstance().put("key_clientid", "");
        SharedPrefs.getInstance().put("key_currentdataforcid", "");
        SessionCache.clearAll();
    }

    /**
     * @description 清空无效通知
     *
     * @param context
     */
    public static void cancelAllNotifications(Context context) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nm = (NotificationManager) context.getSystemService(ns);
        // cancelAll removes every notification this app has posted.
        nm.cancelAll();
    }

    /**
     * @description 判断手机存储是否可用
     *
     * @return
     */
    public static boolean isExternalStorageMounted() {
        // A read-only mount returns false here, whereas isStorageReadable accepts it.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * @description 通过MediaStore查询全盘图片
     *
     * @param context
     *
     * @return List<FileItem>
     */
    public static List<FileItem> queryAllImages(Context context) {
        // Same walk as getImageItemsPage over all external images: newest first, skipping files of
        // 10240 bytes or less, with an empty list when nothing is found.
        ContentResolver mContentResolver = context.getContentResolver();
        String sortOrder = MediaStore.Images.Media.DATE_ADDED;

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = mContentResolver.query(
                uri,
                new String[]{MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.SIZE}, null, null, sortOrder);

        List<FileItem> items = null;
        if (null != cursor && cursor.moveToNext()) {
            items = new ArrayList<>();
            //将游标移动到最后一个位置
            cursor.moveToLast();
            do {
                long size = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Images.Media.SIZE));
                if (size <= 10 * 1024) {
                    continue;
                }
                FileItem item = new FileItem();
                item.setSourcePath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                items.add(item);
            } while (cursor.moveToPrevious());
        } else {
            items = new ArrayList<>();
        }
        closeQuietly(cursor);
        return items;
    }

    /**
     * @description 当前是否处于可读状态
     *
     * @return
     */
    public static boolean isStorageReadable() {
        // True for a normal mount and for a read-only one.
        String state = Environment.getExternalStorageState();
        return (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state));
    }

    /**
     * @description 获取系统当前时间戳（精确到分秒）
     *
     * @return String
     */
    public static String getTimestampCompact() {
        // Produces 14 digits in 24-hour time with no separators, suitable for file names.
        return DateFormat.format("yyyyMMddHHmmss", System.currentTimeMillis()).toString();
    }

    /**
     * 回到桌面并退出应用
     *
     * @param context 上下文
     */
    public static void restartApp(Context context) {
        // Broadcasts the stop-ringtone action first, then brings the home screen forward and ends
        // the process with System.exit(0).
        Intent stopRintoneIntent = new Intent(AlertDialogActivity.STOP_RINGTONE_ACTION);
        context.sendBroadcast(stopRintoneIntent);

        Intent restartIntent = new Intent(Intent.ACTION_MAIN);
        restartIntent.addCategory(Intent.CATEGORY_HOME);
        restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(restartIntent);

        System.exit(0);
    }

    /**
     * 获取底部虚拟导航栏高度
     *
     * @param context 上下文
     * @return 高度
     */
    public static int getNavigationBarHeight(Context context) {
        // Computes the gap between the display's real height, read through reflection on
        // getRealMetrics, and its usable height. Example: real 1920 and usable 1794 give 126
        // pixels. A null context or any reflection failure returns 0.
        int navigationBarHeight = 0;
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context
                    .WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            try {
                @SuppressWarnings("rawtypes")
                Class c = Class.forName("android.view.Display");
                @SuppressWarnings("unchecked")
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, displayMetrics);
                navigationBarHeight = displayMetrics.heightPixels - windowManager.getDefaultDisplay().getHeight();

            } catch (Exception e) {
                e.printStackTrace();
                navigationBarHeight = 0;
            }
        }
        return navigationBarHeight;
    }

    /**
     * 获取系统当前时间戳（精确到秒）
     *
     * @return String
     */
    public static String getFormattedTimestamp() {

        // The pattern keeps a leading space, a trailing space and a slash after the day in the
        // output.
        return DateFormat.format(" yyyy/MM/dd/ HH:mm:ss ", System.currentTimeMillis()).toString();

    }

    /**
     * 获取当前的日期
     *
     * @return 当前日期
     */
    public static String getCurrentDate() {

        final Locale locale = Locale.getDefault();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return simpleDateFormat.format(curDate);
    }

    /**
     * 开启推送服务
     */
    public static void ensurePushEnabled(Context context) {
        // Both branches call initialize and then turnOnPush, so the effect is the same either way;
        // only the debug log differs.
        if (PushManager.getInstance().isPushTurnedOn(context) == false) {
            PushManager.getInstance().initialize(context);
            PushManager.getInstance().turnOnPush(context);
            LogUtil.debug("test", "推送服务未开启,已启动 双击退出程序后启动(双击进入后台怎么做?)");
        } else {
            LogUtil.debug("test", "推送服务已开启,无需重复启动 再次初始化一次 设计上不会上传cid 不启动会导致重新安装后不能收到推送，只能通过重新登录");
            PushManager.getInstance().initialize(context);
            PushManager.getInstance().turnOnPush(context);
        }
    }

    /**
     * 获取当前的日期
     *
     * @return 当前日期 ms
     */
    public static String getCurrentDateTimeMillis() {

        final Locale locale = Locale.getDefault();

        // This pattern matches the one in the isExpired example, so its output can be compared
        // there using the same pattern string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", locale);
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return sdf.format(curDate);
    }

    /**
     * 关闭 推送服务
     */
    public static void turnOffPush(Context context) {
        // Turns the push service off for this context.
        PushManager.getInstance().turnOffPush(context);
    }

    /**
     * （检测SD卡外置）
     *
     * @return
     */
    public static String getExternalStoragePath() {
        // Returns "" rather than null when storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return "";
        }

        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 获取所有存储路径
     *
     * @return 所有扩展sd卡路径
     */
    public static List<String> findExtSdCardPaths() {

        //  /storage/emulated/0
        String innerCardPath = Environment.getExternalStorageDirectory().getPath();

        //0
        String innerCardfolderName = Environment.getExternalStorageDirectory().getName();

        // Sibling directories of the primary storage are accepted when their name contains the
        // primary directory's name minus its last character. For example, "sdcard0" becomes
        // "sdcard", so a sibling "sdcard1" matches.
        LogUtil.debug("test", "搜索内存卡 innerCardfolderName = " + innerCardfolderName);

        innerCardfolderName = innerCardfolderName.substring(0, innerCardfolderName.length() - 1);

        LogUtil.debug("test", "搜索内存卡 innerCardfolderNameSlipt = " + innerCardfolderName);

        //  /storage/
        String innerCardParentPath = Environment.getExternalStorageDirectory().getParent();

        LogUtil.debug("test", "搜索内存卡 innerCardParentPath = " + innerCardParentPath);

        List<String> ExtSDCardPathList = new ArrayList<>();

        File innerCardFile = new File(innerCardParentPath);
        // A sibling must also be readable, contain at least one entry, and differ from the primary
        // path itself.
        if (innerCardFile != null && innerCardFile.exists()) {
            final File[] multipleCardFiles = innerCardFile.listFiles();
            if (multipleCardFiles != null && multipleCardFiles.length != 0) {

                for (File file : multipleCardFiles) {
                    //如果是文件夹 且不为空 且判断名字
                    if (file.isDirectory() && file.listFiles() != null && file.listFiles().length > 0 &&
                            file.canRead() && file.getName().contains(innerCardfolderName) && !file.getAbsolutePath().equals(innerCardPath)) {

                        ExtSDCardPathList.add(file.getAbsolutePath());

                        LogUtil.debug("test", "搜索内存卡 ExtSDCardPathList.add = " + file.getAbsolutePath());
                    }
                }


            }
        }

        return ExtSDCardPathList;
    }

    /**
     * 获取所有存储路径 内存卡，扩展卡，外置
     *
     * @return 所有路径
     */
    public static List<String> findMountedStoragePaths() {
        // Reads /proc/mounts and keeps mount points that are directories and both readable and
        // writable. It then prunes nested paths and returns the findExtSdCardPaths results first,
        // followed by the rest, without duplicates.
        List<String> list = new ArrayList<String>();

        Runtime runtime = Runtime.getRuntime();
        BufferedReader bufferedReader = null;
        BufferedInputStream bufferedInputStream = null;

        try {
            Process process = runtime.exec("cat /proc/mounts");

            bufferedInputStream = new BufferedInputStream(
                    process.getInputStream());
            bufferedReader = new BufferedReader(new InputStreamReader(
                    bufferedInputStream));

            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // The second space-separated field of a mounts line is the mount point; a line
                // with fewer fields throws and ends the loop through the catch.
                String path = TextUtils.split(line, " ")[1];
                File f = new File(path);
                if (f.isDirectory() && f.canRead() && f.canWrite()) {
                    Log.d("directory can read can write:", f.getAbsolutePath());
                    list.add(path);
                }
                // waitFor blocks until the process exits. Once it has, later calls return the
                // stored exit status immediately, and already-buffered output is still read.
                if (process.waitFor() != 0) {
                    if (process.exitValue() == 1)// p.exitValue()==0表示正常结束，1：非正常结束
                        Log.e("test", "命令执行失败!");
                }
            }
            bufferedReader.close();
            bufferedInputStream.close();

        } catch (Exception e) {
            // On any failure the primary external directory is added, alongside whatever entries
            // were collected before the failure.
            list.add(Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
        }

        removeSubPaths(list);

        for (String s : list) {
            Log.e("清除过后", s);

        }

        // Building a new list with contains checks keeps the first occurrence of each path while
        // preserving order.
        List<String> mylist = new ArrayList<String>();

        List<String> extSdCardPaths = findExtSdCardPaths();
        for (String path : extSdCardPaths) {
            if (!mylist.contains(path)) {
                mylist.add(path);
            }
        }

        for (String path : list) {
            if (!mylist.contains(path)) {
                mylist.add(path);
            }
        }

        return mylist;

    }

    /**
     * 查找sdcard1的路径
     *
     * @return 路径
     */
    public static List<String> findSdcard1Paths() {
        // Runs mount and collects the second space-separated field of each line mentioning
        // "sdcard1", provided it is a directory. Errors are swallowed and whatever was collected
        // so far is returned.
        String line = "";
        InputStream is = null;
        List<String> result = new ArrayList<String>();
        try {
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec("mount");
            is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                if (line.contains("sdcard1")) {
                    String[] array = line.split(" ");
                    String path = array[1];
                    if (new File(path).isDirectory()) {
                        result.add(path);
                    }
                }
            }
            isr.close();
        } catch (Exception e) {
        }
        return result;
    }

    //判断sd卡是否存在
    public static boolean isSdCardMounted() {
        // Same test as isExternalStorageMounted.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 全局功能开关
     */
    public static void enableAllFeatures() {
        // Turns on each of the nine FeatureFlags switches called here.
        FeatureFlags.setFeatureThree(true);
        FeatureFlags.setFeatureEight(true);
        FeatureFlags.setFeatureFour(true);
        FeatureFlags.setFeatureSix(true);
        FeatureFlags.setFeatureNine(true);
        FeatureFlags.setFeatureOne(true);
        FeatureFlags.setFeatureFive(true);
        FeatureFlags.setFeatureTwo(true);
        FeatureFlags.setFeatureSeven(true);
    }

    public static boolean isCameraAvailable() {
        // Opens the default camera and writes its parameters back to test real access. Camera.open
        // returns null when there is no back-facing camera, and the resulting exception reports
        // false just like a camera in use or missing permission. A camera that opened is always
        // released afterwards.
        Camera camera = null;
        boolean isAvailable = false;
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
            isAvailable = true;
        } catch (Exception e) {
            isAvailable = false;
        }
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isAvailable;
    }

}
