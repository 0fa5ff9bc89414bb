/*
 * Deferred task posted by ForceOfflineExitListener; when run it asks the receiver to open the home
 * screen and end the process.
 */
package cn.ellerex.jianantong.dialog;

import android.content.Context;

class ExitAppRunnable implements Runnable {
    private final Context context;
    final ForceOfflineExitListener exitListener;

    ExitAppRunnable(ForceOfflineExitListener listener, Context context) {
        this.exitListener = listener;
        this.context = context;
    }

    public void run() {
        exitListener.receiver.exitApp(context);
    }
}
