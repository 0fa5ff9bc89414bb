/*
 * Reacts to a head image download. On success it replaces the cached head image; the start, finish
 * and failure callbacks only write debug logs. The local path of the current image is kept in
 * SharedPrefs under key_headimagepath, which links each download to the one before it.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.http.download.task.DownloadCallback;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;

/**
 * 头像下载监听
 */
class HeadImageDownloadListener implements DownloadCallback {

    final LeftMenuFragment fragment;

    HeadImageDownloadListener(final LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(String httpPath, String localPath) {
        LogUtil.debug("test", "头像本地资源   endDownLoad");
    }

    /**
     * 图片下载成功
     *
     * @param httpPath  Httpurl
     * @param localPath Local file path
     */
    @Override
    public void onSuccess(String httpPath, String localPath) {
        LogUtil.debug("test", "头像本地资源  downLoadSuccess 并设置头像");
        // The old path is read before the put below overwrites it; otherwise the previous file
        // could not be found for deletion.
        fragment.deleteHeadImage(SharedPrefs.getInstance().getString("key_headimagepath"));//删除缓存里的头像
        fragment.showHeadImage(localPath);

        SharedPrefs.getInstance().put("key_headimagepath", localPath);
    }

    @Override
    public void onFailure(String httpPath, String localPath) {
        LogUtil.debug("test", "头像本地资源   downLoadFailed");
    }

    @Override
    public void onStart() {
        LogUtil.debug("test", "头像本地资源  startDownLoad ");
    }

    @Override
    public void onProgress(int progress) {
    }

}
