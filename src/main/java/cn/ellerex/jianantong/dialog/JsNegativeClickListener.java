/*
 * Negative-button handler: runs negativeCallback only when it is set and the texts were valid,
 * then always dismisses the dialog.
 */
package cn.ellerex.jianantong.dialog;

import android.view.View;

class JsNegativeClickListener implements View.OnClickListener {
    final JsAlertDialog dialog;

    JsNegativeClickListener(JsAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //点击之后执行回调函数
        if (dialog.negativeCallback != null && !dialog.invalidArgs) {dialog.negativeCallback.onNegative();}
        dialog.dismiss();
    }
}
