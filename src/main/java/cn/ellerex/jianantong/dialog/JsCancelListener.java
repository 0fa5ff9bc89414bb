/*
 * Cancel listener for JsAlertDialog's underlying dialog; on cancel it runs the stored
 * cancelCallback if set and does nothing else.
 */
package cn.ellerex.jianantong.dialog;

import android.content.DialogInterface;

class JsCancelListener implements DialogInterface.OnCancelListener {
    final JsAlertDialog dialog;

    JsCancelListener(JsAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog1) {
        //取消之后执行回调函数
        if (dialog.cancelCallback != null) {dialog.cancelCallback.onCancel();}

    }
}
