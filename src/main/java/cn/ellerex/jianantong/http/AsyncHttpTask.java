/*
 * Runs one request in the background through AsyncTask: doInBackground picks a GET, a JSON POST or
 * a custom BackgroundJob by mode and hands it the arguments given to execute. onPreExecute records
 * the request id in RequestManager.currentContainer and reports the start. onPostExecute reports a
 * cancel if scheduleCleanup copied the id into backupContainer, and the result otherwise, then
 * removes the id from both lists. AsyncTask runs these two callbacks on the main thread, and only
 * they touch the shared static lists.
 */
package cn.ellerex.jianantong.http;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

class AsyncHttpTask extends AsyncTask<Object,Void,Object> {



    /**
     * One of the RequestManager TYPE_ constants; any other value skips every branch and yields a
     * null result.
     */
    private int mode;
    private int requestId;
    private AsyncListener listener;
    private Map<String,String> headers;
    private Map<String,String> params;
    private BackgroundJob task;
    public AsyncHttpTask(int mode, int requestId, AsyncListener listener, Map<String, String> headers, Map<String, String> params) {
        this.mode=mode;
        this.requestId=requestId;
        this.listener=listener;
        this.headers=headers;
        this.params=params;
    }

    public AsyncHttpTask setTask(BackgroundJob task) {
        this.task = task;
        return this;
    }

    @Override
    protected Object doInBackground(Object... args) {
        Object result=null;
        if(mode==RequestManager.TYPE_GET){
            // args[0] is the url that runAsync passed to execute.
            result=HttpRequests.get((String)args[0]);
        }else if(mode==RequestManager.TYPE_POST){
            result=HttpRequests.post((String)args[0],headers,params);
        }else if(mode== RequestManager.TYPE_CUSTOM){
            // With TYPE_CUSTOM and no job set, the result stays null and the listener still gets
            // onAsyncComplete with null.
            if(task!=null){
                result=task.call(args);
            }

        }

        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if(RequestManager.backupContainer ==null){
            Log.e("test","Asyncs 请求 backupContainer ==null ,What="+requestId);

        }
        // Example: scheduleCleanup runs while id 4 is in flight, so backupContainer holds 4; when
        // 4 finishes, its result is dropped and onAsyncCancle(4) is called instead.
        if(RequestManager.backupContainer !=null && RequestManager.backupContainer.contains(requestId)){
            if (listener!=null){
                listener.onAsyncCancle(requestId);
            }
            Log.e("test","Asyncs 请求被取消what:"+requestId);
        }else{
            if (listener!=null){
                listener.onAsyncComplete(requestId,result);
                Log.e("test","Asyncs 请求被放行");
            }
        }

        // Both removals happen after delivery, so a later request reusing this id is not treated
        // as running or cancelled.
        RequestManager.removeFromContainer(RequestManager.currentContainer,requestId);
        RequestManager.removeFromContainer(RequestManager.backupContainer,requestId);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only tasks with a listener are tracked; runTask passes none, so its jobs are never
        // recorded and cannot be marked cancelled.
        if(listener!=null){
            if(RequestManager.currentContainer ==null){
                RequestManager.currentContainer =new ArrayList<Integer>();
            }
            RequestManager.currentContainer.add(requestId);
            Log.e("test", "Asyncs 请求 currentContainer add："+requestId);
            listener.onAsyncStart(requestId);

        }


    }
}
