/*
 * Handles the exit button of the forced-offline dialog: it clears the stored login state at once,
 * then posts ExitAppRunnable on the handler created in showOfflineDialog.
 */
package cn.ellerex.jianantong.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

class ForceOfflineExitListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final Handler handler;
    final ForceOfflineReceiver receiver;

    ForceOfflineExitListener(final ForceOfflineReceiver receiver, final Context context, final Handler handler) {
        this.receiver = receiver;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {

        Log.d("test", "PushContent " + "收到账户状态变化通知 ，点击了退出");

        receiver.clearLoginState(context);

        // The exit is posted, not called, so this click handler returns and the dialog closes
        // before the process ends 500 ms later.
        handler.postDelayed(new ExitAppRunnable(this, context), 500);
    }
}
