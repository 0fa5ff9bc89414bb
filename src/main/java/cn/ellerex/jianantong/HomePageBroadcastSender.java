package cn.ellerex.jianantong;

import android.content.Intent;

/**
 * 为了发送一个广播
 */
class HomePageBroadcastSender implements Runnable {
    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public void run() {
        // The action string must match the one registered by the home page receiver.
        Intent intent = new Intent();
        intent.setAction("homePagePublicReceiver");
        // The extra's key and value are the same string, and receivers look for it.
        intent.putExtra("ReceiverFunction", "ReceiverFunction");
        MyApplication.getInstance().sendBroadcast(intent);
    }
}
