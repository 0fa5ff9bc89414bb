/*
 * Positive-button handler in two-button mode: runs positiveCallback only when set and the texts
 * were valid, then always dismisses.
 */
package cn.ellerex.jianantong.dialog;

import android.view.View;

class JsPositiveClickListener implements View.OnClickListener {
    final JsAlertDialog dialog;

    JsPositiveClickListener(JsAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //点击之后执行回调函数
        if (dialog.positiveCallback != null && !dialog.invalidArgs) {dialog.positiveCallback.onPositive();}
        dialog.dismiss();
    }
}
