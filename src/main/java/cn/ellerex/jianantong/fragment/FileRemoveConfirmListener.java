/*
 * Runs once removal of the attachment is confirmed. It empties the file field and resets the
 * host's fileName and filePath to empty strings.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class FileRemoveConfirmListener implements PositiveCallback {
    final AttachedFileLongClickListener host;

    FileRemoveConfirmListener(AttachedFileLongClickListener host) {
        this.host = host;
    }

    @Override
    public void onPositive() {
        host.host.fileEdit.setText(null);  // 文件名被清空
        host.host.fileName = "";
        host.host.filePath = "";
    }
}
