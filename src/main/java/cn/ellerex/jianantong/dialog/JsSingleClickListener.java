/*
 * Single-button handler: runs singleCallback only when set and the texts were valid, then always
 * dismisses the dialog.
 */
package cn.ellerex.jianantong.dialog;

import android.view.View;

class JsSingleClickListener implements View.OnClickListener {
    final JsAlertDialog dialog;

    JsSingleClickListener(JsAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //点击之后执行回调函数
        if (dialog.singleCallback != null && !dialog.invalidArgs) {dialog.singleCallback.onSingle();}
        dialog.dismiss();
    }
}
