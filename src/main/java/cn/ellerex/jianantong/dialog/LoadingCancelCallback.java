/*
 * Lets a caller react when the user cancels a LoadingDialog.
 */
package cn.ellerex.jianantong.dialog;

public interface LoadingCancelCallback {

	void onDialogCancel();

}
