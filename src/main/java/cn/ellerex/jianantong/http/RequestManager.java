/*
 * Starts background requests: runAsync, its GET/POST wrappers and the two custom-job methods each
 * build a new AsyncHttpTask and execute it once, with the url or the job's params as the execute
 * arguments. While a request runs, its id ("what") sits in currentContainer. scheduleCleanup
 * copies the running ids into backupContainer, so tasks finishing later report a cancel, and posts
 * a ContainerCleaner on handler to empty both lists 12 seconds later. The lists are not
 * synchronized; the callbacks that touch them run on the main thread.
 */
package cn.ellerex.jianantong.http;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class RequestManager {
    /**
     * Ids of requests started with a listener and not yet finished; AsyncHttpTask.onPreExecute
     * creates it on first use.
     */
    static List<Integer> currentContainer;
    /**
     * Ids that the latest scheduleCleanup marked as cancelled.
     */
    static List<Integer> backupContainer;
    /**
     * Created on the first scheduleCleanup with that thread's looper, so that call must come from
     * a thread with a looper, and ContainerCleaner runs there.
     */
    static Handler handler;

    public final static int TYPE_GET=0;
    public final static int TYPE_POST=1;
    /**
     * runTask also uses this value as its request id.
     */
    public final static int TYPE_CUSTOM =-1;


    public static void runAsync(int type, int what,String url, AsyncListener listener, Map<String, String> headers , Map<String, String> params){

        AsyncHttpTask task=new AsyncHttpTask(type,what,listener,headers,params);
        // A new task is needed for each request because an AsyncTask instance can be executed only
        // once.
        task.execute(url);


    }
    public static void getAsync(int what, String url, AsyncListener listener){
        runAsync(TYPE_GET,what,url,listener,null,null);
    }

    public static void postAsync(int what, String url, AsyncListener listener, Map<String, String> headers, Map<String, String> params){
        runAsync(TYPE_POST,what,url,listener,headers,params);

    }

    public static void runTaskAsync(BackgroundJob job, int what, AsyncListener listener, Object... params){

        AsyncHttpTask task=new AsyncHttpTask(TYPE_CUSTOM,what,listener,null,null);
        task.setTask(job).execute(params);
    }
    public static void runTask(BackgroundJob job,Object... params){

        // With no listener the job's result is discarded and the task is never tracked.
        AsyncHttpTask task=new AsyncHttpTask(TYPE_CUSTOM,TYPE_CUSTOM,null,null,null);
        task.setTask(job).execute(params);
    }

    // Requests still running are marked as cancelled; both containers are cleared after 12 seconds
    public static void scheduleCleanup(boolean clearCurrent){
        if(backupContainer==null){
            backupContainer=new ArrayList<Integer>();
        }else{
            // Marks left from the previous call are dropped, so only requests running now count as
            // cancelled.
            clearContainer(backupContainer);
        }

        if(currentContainer !=null){
            backupContainer.addAll(currentContainer);
            Log.e("test", "Asyncs addAll(currentContainer):" + Arrays.toString(currentContainer.toArray()));
        }

        if(handler==null){
            handler = new Handler();
        }
        if(handler!=null){

            handler.postDelayed(new ContainerCleaner(), 12000);
        }

    }
    static void clearContainer(List<Integer> c){

        if(c!=null) {
            c.clear();
            Log.e("test", "Asyncs 请求 Container clear()");
        }
    }
    /**
     * Passing an Integer makes List.remove take the value rather than an index: with [7,2],
     * removing 2 leaves [7]. Only the first match goes, so an id started twice stays listed once.
     */
    static void removeFromContainer(List<Integer> c,Integer what){

        if(c!=null && c.contains(what)){
            c.remove(what);
            Log.e("test", "Asyncs 请求 Container remove："+what);
        }
    }
}
