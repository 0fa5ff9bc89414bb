/*
 * Forwards a cancelled loading dialog to the callback stored in the static
 * LoadingDialog.cancelCallback, and does nothing if none is set.
 */
package cn.ellerex.jianantong.dialog;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

	@Override
	public void onCancel(DialogInterface dialog) {
		if (LoadingDialog.cancelCallback != null) {
			LoadingDialog.cancelCallback.onDialogCancel();
		}
	}

}
