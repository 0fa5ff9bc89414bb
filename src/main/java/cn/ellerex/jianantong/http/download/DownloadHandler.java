/*
 * Receives the download result on the service's thread. For what 1 it saves the service's newest
 * timestamp to shared preferences and stops the service; for what 2 it stops the service and logs
 * the code carried in obj. Other codes are ignored.
 */
package cn.ellerex.jianantong.http.download;

import android.os.Handler;
import android.os.Message;

import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;

class DownloadHandler extends Handler {

    final DownLoadService service;

    DownloadHandler(DownLoadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            //记录时间戳
            SharedPrefs.getInstance().put("key_newest_welcome_image",service.newestTimestamp);
            service.stopSelf();
            LogUtil.debug("test", "下载完成 关闭服务");
        } else if (msg.what == 2) {
            service.stopSelf();
            LogUtil.debug("test", "下载出现错误,错误码=" + msg.obj + ",关闭服务");
        }

    }

}
