/*
 * Runs in the background to fetch one image. onStartCommand reads a timestamp and a relative path
 * from the intent extras, builds the full URL and hands the download to an ImageDownloadTask on a
 * new thread. The task reports back through the service's DownloadHandler, which stops the service
 * and, after a success, stores the timestamp kept in the newestTimestamp field.
 */
package cn.ellerex.jianantong.http.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.ellerex.jianantong.utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description 下载欢迎页图片的服务
 */
public class DownLoadService extends Service{

    String imageUrl;
    long newestTimestamp ;

    public static String extractHost(String url) {
        String result = "";
        if (url == null || url.trim().equals("")) {
            return result;
        }
        String regex = "(?<=//|)((\\w)+\\.)+\\w+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(url);

        if (m.find()) {
            result = m.group();
        }
        return result;
    }

    /**
     * The handler is created along with the service on the main thread, so messages posted by the
     * download thread are handled on that thread.
     */
    Handler handler = new DownloadHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = 0;

        // A missing intent or missing extras stop the service through what 2 instead of
        // downloading, and 0 is returned rather than the superclass value.
        if(intent == null||intent.getExtras() == null) {
            handler.sendEmptyMessage(2);
            return result;
        }

        newestTimestamp = intent.getLongExtra("newestWelcomeImageMsg",0);
        //拿到图片路径
        imageUrl = "http://www.image-server.example/api/" + intent.getStringExtra("newWelcomeImagePath");

        LogUtil.debug("test", "下载欢迎页链接 = " + imageUrl);
        //判断是否有图片可以下载确保图片路径合法，或者是url正确
        if (extractHost(imageUrl).equals("")) {
           handler.sendEmptyMessage(2);
            return result;
        }

        //构建子线程任务
        ImageDownloadTask imageDownloadTask = new ImageDownloadTask(this);
        Thread thread = new Thread(imageDownloadTask);
        thread.start();
        result = super.onStartCommand(intent, flags, startId);//调用父类的onStartCommand方法

        return result;
    }


}
