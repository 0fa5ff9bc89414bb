/*
 * Dialog button handler that hands the downloaded file at path to CommonUtils.shareContent, so
 * another app can send it.
 */
package cn.ellerex.jianantong.fragment;

import android.content.DialogInterface;

import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

class SendFileClickListener implements DialogInterface.OnClickListener {

    final TaskCenterdetailFragment fragment;
    private final String path;

    SendFileClickListener(TaskCenterdetailFragment fragment, String path) {
        super();
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Any exception from sharing is caught and reported with a toast, so a device without
            // a suitable app does not crash.
            CommonUtils.shareContent(fragment.getActivity(), "发送文件到", "", "", path);
        } catch (Exception e) {
            LogUtil.debug("test", "无可以查看word的本地应用");
            fragment.showToast("本设备未安装支持文件发送的应用");
        }
    }

}
