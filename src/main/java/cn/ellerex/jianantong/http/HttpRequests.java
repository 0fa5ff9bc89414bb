/*
 * Blocking HTTP helpers built on Apache HttpClient. get fetches a url, and post sends one map as
 * headers and the other as a JSON object body. Both return the response body for status 200 and
 * null for any other status or any exception. Each call creates a client from the shared
 * httpParams, overrides both timeouts with defaultTimeout, and shuts its connection manager down
 * in finally. postInThread hands a prepared body to ThreadedPost on a new thread. Because get and
 * post block, AsyncHttpTask calls them from doInBackground.
 */
package cn.ellerex.jianantong.http;

import cn.ellerex.jianantong.utils.LogUtil;

import java.nio.charset.UnsupportedCharsetException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class HttpRequests  {


    /**
     * Also used by ThreadedPost, so both kinds of POST log under one tag.
     */
    public static final String TAG="Https";

    //默认超时为10秒
    public static   int timeout = 10*1000;
    /**
     * Read again on every get and post, so assigning it changes later requests. Assigning timeout
     * after class load changes nothing, because this field, connectTimeout and socketTimeout each
     * copied its 10000 once.
     */
    public static   int defaultTimeout = timeout;

    private static final int connectTimeout = timeout;
    private static final int socketTimeout = timeout;



    /**
     * Filled once at class load with 10000 ms connect and socket timeouts; ThreadedPost builds its
     * clients from it without applying defaultTimeout.
     */
    static final HttpParams httpParams=new BasicHttpParams();

    static{

        HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
        HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
    }
    public static String get(String url){
        LogUtil.debug(TAG,"get url is: "+url);
        String result = null;
        HttpGet request = new HttpGet(url);
        DefaultHttpClient httpClient = null;
        try {
            httpClient = new DefaultHttpClient(httpParams);
            // Values are in milliseconds; for example, 10000 allows ten seconds to connect and ten
            // seconds of read inactivity.
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, defaultTimeout);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, defaultTimeout);
            HttpResponse response = httpClient.execute(request);
            // Any status other than 200, even another 2xx, leaves result null, just like a thrown
            // exception, so callers can't tell these cases apart.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                result = EntityUtils.toString(response.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.errorWithThrowable(TAG,"get error: ",e);
        }finally{
            if(httpClient!=null){
                // Each call owns its client, so no connection is reused between requests.
                httpClient.getConnectionManager().shutdown();
            }
        }

        LogUtil.debug(TAG,"get result is: "+result);
        return result;
    }

    public static   String post(String url, Map<String,String> headers, Map<String,String> data){
        HttpPost request = new HttpPost(url);
        // Each entry becomes one added header; a null or empty map adds none.
        if(headers!=null && headers.size()>0){
            for (String key:headers.keySet()){
                request.addHeader(key, headers.get(key));
            }
        }
        // Every value is stored as a JSON string, e.g. data id→"7" sends {"id":"7"}; a null or
        // empty map sends {}.
        JSONObject dataJson=new JSONObject();

        if(data!=null && data.size()>0){
            for(String key:data.keySet()){
                // A key that JSONObject rejects is dropped silently, and the rest of the body is
                // still sent.
                try {
                    dataJson.put(key,data.get(key));
                } catch (Exception e) {

                }
            }
        }

        LogUtil.debugWithMap(TAG,"post headers is: ",headers);
        LogUtil.debugWithMap(TAG, "post params is: ", data);
        LogUtil.debug(TAG,"post dataJson is: ="+dataJson.toString());
        StringEntity l_StringEntity=null;
        try {
            l_StringEntity=new StringEntity(dataJson.toString(),"utf-8");

        } catch (UnsupportedCharsetException e1) {
            e1.printStackTrace();
        }
        String result = null;
        DefaultHttpClient httpClient = null;
        try {
            request.setEntity(l_StringEntity);
            LogUtil.debug("test", "l_StringEntity"+l_StringEntity);
            httpClient = new DefaultHttpClient(httpParams);
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, defaultTimeout);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, defaultTimeout);

            HttpResponse response = httpClient.execute(request);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                result = EntityUtils.toString(response.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.errorWithThrowable(TAG, "post error is: ", e);
        }finally{
            if(httpClient!=null){
                httpClient.getConnectionManager().shutdown();
            }
        }
        LogUtil.debug(TAG,"post result is: "+result);
        return result;
    }

    /**
     * Unlike post, the body is sent as given from a new thread; the listener gets the result on the
     * main one.
     */
    public static void postInThread(int what, String url, AsyncListener listener, Map<String, String> headers, String body){
        // The caller gets no handle to the thread, so the listener is the only way the result
        // comes back.
        ThreadedPost threadedPost = new ThreadedPost(listener,what,url,headers,body);
        Thread thread=new Thread(threadedPost);
        thread.start();
    }

}
