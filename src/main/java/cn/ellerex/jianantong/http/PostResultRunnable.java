package cn.ellerex.jianantong.http;

/**
 * Hands a threaded post's result to its listener on the main thread, where the screens that
 * listen touch their views and dialogs.
 */
class PostResultRunnable implements Runnable {
    private final AsyncListener listener;
    private final int requestId;
    private final String result;

    PostResultRunnable(AsyncListener listener, int requestId, String result) {
        this.listener = listener;
        this.requestId = requestId;
        this.result = result;
    }

    @Override
    public void run() {
        listener.onAsyncComplete(requestId, result);
    }
}
