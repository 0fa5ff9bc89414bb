/*
 * Dialog click handler that offers a downloaded Word document to other apps through the detail
 * fragment's static shareFile helper. It builds the same APP_DIR/download_doc/id_type_FGSQS.doc
 * path as the open-document listener and passes the fragment's activity, a fixed title string and
 * two near-blank strings. Any exception is logged and reported with a toast.
 */
package cn.ellerex.jianantong.fragment;

import android.content.DialogInterface;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.utils.LogUtil;

class SSSDetailSendWordListener implements DialogInterface.OnClickListener {

    final PendingRectifySSSDetailFragment fragment;
    private final String recordId;
    private final String recordType;

    SSSDetailSendWordListener(PendingRectifySSSDetailFragment fragment, String id, String type) {
        this.fragment = fragment;
        recordId = id;
        recordType = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            String fileName = AppConfig.APP_DIR + "/download_doc/" + recordId + "_" + recordType + "_" + "FGSQS.doc";
            PendingRectifySSSDetailFragment.shareFile(fragment.getActivity(), "发送 施工通知书 到", "", " ", fileName);
            LogUtil.debug("test", "wordcaozuo fasong=" + fileName);
        } catch (Exception e) {
            LogUtil.debug("test", "无可以查看word的本地应用");
            fragment.showToast("本设备未安装支持文件发送的应用");
        }
    }
}
