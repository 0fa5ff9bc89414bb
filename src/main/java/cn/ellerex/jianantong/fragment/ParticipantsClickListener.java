/*
 * Shows the task's participant names in a dialog. The comma-separated text of the participants
 * view becomes one name per line, so "A,B" reads as two lines, and blank text opens nothing.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.utils.LogUtil;

class ParticipantsClickListener implements View.OnClickListener {
    final TaskCenterdetailFragment fragment;

    ParticipantsClickListener(TaskCenterdetailFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        // Trimmed first, so text of only spaces counts as empty.
        String str = fragment.participateInHandlerView.getText().toString().trim();
        LogUtil.debug("test","testcenter 项目参与人 "+str);
        if (str.isEmpty()) {
            return;
        }
        str = str.replace(",", "\n");
        new JsAlertDialog(fragment.getActivity(), "项目参与人", str, "确定", null);
    }
}
