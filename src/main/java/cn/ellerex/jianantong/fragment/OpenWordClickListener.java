/*
 * Dialog button handler that opens a downloaded file in an external viewer app.
 */
package cn.ellerex.jianantong.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

class OpenWordClickListener implements DialogInterface.OnClickListener {

    final TaskCenterdetailFragment fragment;
    private final String path;

    OpenWordClickListener(TaskCenterdetailFragment fragment, String path) {
        super();
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The type argument is the wildcard "*". Any exception while building or starting the
            // intent, such as no matching app, ends in a toast instead of a crash.
            Intent intent = CommonUtils.createViewFileIntent(path,
                    "*");
            fragment.startActivity(intent);
        } catch (Exception e) {
            LogUtil.debug("test", "无可以查看word的本地应用");
            fragment.showToast("本设备未安装查看Word文档的应用");
        }
    }

}
