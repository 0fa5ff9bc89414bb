/*
 * Re-login button handler of the forced-offline dialog: it logs the click and delegates to the
 * receiver's reLogin, which clears login data and opens the login screen.
 */
package cn.ellerex.jianantong.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

class ReloginClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    final ForceOfflineReceiver receiver;

    ReloginClickListener(final ForceOfflineReceiver receiver, final Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {

        Log.d("test", "PushContent " + "收到账户状态变化通知 ，点击了重新登录");

        receiver.reLogin(context);
    }
}
