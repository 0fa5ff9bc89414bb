/*
 * Runs on a worker thread: it GETs the service's imageUrl, saves the response body as
 * welcomeImg.jpg through CacheFileWriter, and reports the outcome to the service's handler.
 */
package cn.ellerex.jianantong.http.download;

import android.os.Message;

import cn.ellerex.jianantong.utils.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ImageDownloadTask implements Runnable {
    final DownLoadService service;

    public ImageDownloadTask(DownLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        //手动获取byte[],并保存到缓存目录
        final HttpClient httpClient = new DefaultHttpClient();
        LogUtil.debug("test", "首页请求的图片="+ service.imageUrl);
        HttpGet httpGet = new HttpGet(service.imageUrl);
        try {
            HttpResponse response = httpClient.execute(httpGet);
            //测试，确保服务器能正常响应
            LogUtil.debug("test", "status code = " + response.getStatusLine().getStatusCode());
            // A 200 reply whose bytes are saved sends what 1; if saveToCache returns false, no
            // message is sent.
            if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
                byte[] imageByteArray = EntityUtils.toByteArray(response.getEntity());
                if(CacheFileWriter.saveToCache("welcomeImg.jpg", imageByteArray)){
                    LogUtil.debug("test", " 下载完成");
                    service.handler.sendEmptyMessage(1);
                }
                LogUtil.debug("test", "开始下载");
            }else{
                // Any other status sends what 2 with the status code boxed in obj, which the
                // handler logs.
                Message message = new Message();
                message.what = 2;
                message.obj = response.getStatusLine().getStatusCode();
                service.handler.sendMessage(message);
            }

        } catch (Exception e) {
            // Network and read failures are only printed, and the handler receives no message.
            e.printStackTrace();
        }
    }
}
