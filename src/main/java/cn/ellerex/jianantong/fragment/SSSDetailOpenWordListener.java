/*
 * Dialog click handler that opens a downloaded Word document for one record. The path lies under
 * AppConfig.APP_DIR/download_doc as id_type_FGSQS.doc, so id 12 with type 3 gives 12_3_FGSQS.doc.
 * The intent from createOpenDocIntent is started from the detail fragment. Any exception, such as
 * having no app to handle the intent, is logged and shown as a toast.
 */
package cn.ellerex.jianantong.fragment;

import android.content.DialogInterface;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.utils.LogUtil;

class SSSDetailOpenWordListener implements DialogInterface.OnClickListener {

    final PendingRectifySSSDetailFragment fragment;
    private final String recordId;
    private final String recordType;

    SSSDetailOpenWordListener(PendingRectifySSSDetailFragment fragment, String id, String type) {
        this.fragment = fragment;
        recordId = id;
        recordType = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            String fileName = AppConfig.APP_DIR + "/download_doc/" + recordId + "_" + recordType + "_" + "FGSQS.doc";
            fragment.startActivity(PendingRectifySSSDetailFragment.createOpenDocIntent(fileName));
            LogUtil.debug("test", "wordcaozuo chakan=" + fileName);
        } catch (Exception e) {
            LogUtil.debug("test", "无可以查看word的本地应用");
            fragment.showToast("本设备未安装查看Word文档的应用");
        }
    }
}
