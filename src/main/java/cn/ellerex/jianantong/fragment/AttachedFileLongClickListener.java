/*
 * Long-press handler for the attached-file field. When the field holds a non-blank name, it opens
 * a confirmation dialog whose confirm button clears the attachment through
 * FileRemoveConfirmListener.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.dialog.JsAlertDialog;

class AttachedFileLongClickListener implements View.OnLongClickListener {
    final TaskCenterAddTaskFragment host;

    AttachedFileLongClickListener(TaskCenterAddTaskFragment host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View v) {
        if(!host.fileEdit.getText().toString().trim().isEmpty()){
            JsAlertDialog jsAlertDialog = new JsAlertDialog(host.getActivity(), "确定移除该文件?", "",
                    "取消", null,
                    "确定", new FileRemoveConfirmListener(this));

            jsAlertDialog.setCancelable(false);
        }
        // Returning true marks the long press as consumed, even when the field is blank and no
        // dialog opens.
        return true;
    }
}
