/*
 * Single-method callback that JsCancelListener runs when a JsAlertDialog is cancelled.
 */
package cn.ellerex.jianantong.dialog;

/**
 * 取消时候的回调接口
 *
 */
public interface CancelCallback{
    void onCancel();
}
