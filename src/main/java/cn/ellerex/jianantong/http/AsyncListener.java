/*
 * Callbacks for one request, keyed by its id: start, completion with result, cancellation.
 */
package cn.ellerex.jianantong.http;

public interface AsyncListener{
    public void onAsyncComplete(int requestId, Object result);
    public void onAsyncStart(int requestId);
    public void onAsyncCancle(int requestId);
}
