/*
 * Sends one POST with a prepared string body on its own thread, as started by
 * HttpRequests.postInThread. When a listener is set, run prepares a Looper for this thread and
 * calls onAsyncStart there. It then makes the blocking request, posts the result to the main
 * thread through PostResultRunnable, and runs the looper until a queued quit ends it. Without a
 * listener the result is only logged. It never touches RequestManager's lists, so scheduleCleanup
 * cannot mark these requests cancelled.
 */
package cn.ellerex.jianantong.http;

import android.os.Looper;

import cn.ellerex.jianantong.utils.LogUtil;

import java.nio.charset.UnsupportedCharsetException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class ThreadedPost implements Runnable{
    private final AsyncListener listener;
    private final int requestId;
    private final String url;
    private final Map headers;
    private final String body;

    /**
     * headers is a raw Map; each key and value is cast to String when added, so a non-String entry
     * throws ClassCastException out of run.
     */
    ThreadedPost(AsyncListener listener, int requestId, String url, Map headers, String body) {
        this.listener = listener;
        this.requestId = requestId;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public void run() {
        if (listener!=null){

            // Looper.prepare throws if this thread already has a looper, hence the check.
            // onAsyncStart runs on this background thread, not on the main one.
            if(Looper.myLooper()==null){

                Looper.prepare();
            }

            listener.onAsyncStart(requestId);
        }

        HttpPost request = new HttpPost(url);
        if(headers!=null && headers.size()>0){
            for (Object key:headers.keySet()){
                request.addHeader((String)key, (String)headers.get(key));
            }
        }

        LogUtil.debugWithMap(HttpRequests.TAG, "post headers is: ", headers);
        // body must not be null: toString is called here outside any try, after onAsyncStart has
        // already been sent.
        LogUtil.debug(HttpRequests.TAG,"post dataJson is: ="+body.toString());
        StringEntity l_StringEntity=null;
        try {
            l_StringEntity=new StringEntity(body.toString(),"utf-8");

        } catch (UnsupportedCharsetException e1) {
            e1.printStackTrace();
        }
        String result = null;
        DefaultHttpClient httpClient = null;
        try {
            request.setEntity(l_StringEntity);
            LogUtil.debug("test", "l_StringEntity"+l_StringEntity);
            // Unlike HttpRequests.post, no defaultTimeout override is applied to this client.
            httpClient = new DefaultHttpClient(HttpRequests.httpParams);

            HttpResponse response = httpClient.execute(request);
            // Only status 200 yields a body; every other outcome leaves result null.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                result = EntityUtils.toString(response.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.errorWithThrowable(HttpRequests.TAG, "post error is: ", e);
        }finally{
            if(httpClient!=null){
                httpClient.getConnectionManager().shutdown();
            }
        }
        LogUtil.debug(HttpRequests.TAG,"post result is: "+result);

        if (listener!=null){

            // Called with null on failure or non-200 status, on the main thread.
            new android.os.Handler(Looper.getMainLooper()).post(new PostResultRunnable(listener, requestId, result));

            // The looper is only prepared when a listener is set
            final Looper looper = Looper.myLooper();
            // The loop first handles whatever was posted to this thread's queue earlier, such as
            // during onAsyncStart, then this runnable quits it.
            new android.os.Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    looper.quit();
                }
            });
            // Blocks until the queued quit runs, after which run returns and the thread ends.
            Looper.loop();
        }
    }
}
