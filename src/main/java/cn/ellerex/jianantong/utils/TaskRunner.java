package cn.ellerex.jianantong.utils;

import cn.ellerex.jianantong.http.RequestManager;

/**
 * Fire-and-forget requests: the call returns at once, the request runs in the background and its
 * answer is not reported to anyone.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    /**
     * 后台以 GET 请求 url，参数依次作为路径段附在 url 之后（url/参数1/参数2/...），与 ServiceApi
     * 中各接口的写法相同；结果不回调。
     */
    public static void runTaskWithParams(String url, String... params) {
        // The cast passes the strings as the argument list itself, not as a single array argument.
        RequestManager.runTask(new UrlGetJob(url), (Object[]) params);
    }
}
