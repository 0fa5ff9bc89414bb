package cn.ellerex.jianantong.http.api;

import cn.ellerex.jianantong.http.AsyncListener;
import cn.ellerex.jianantong.http.HeaderBuilder;
import cn.ellerex.jianantong.http.HttpRequests;
import cn.ellerex.jianantong.http.RequestManager;

import java.util.Map;

/**
 * 请求基类，用于子类封装一些公用的请求方法
 */

public class BaseRequest {
    /**
     * One listener receives the responses to every request from this instance; the int type passed
     * with each request tells them apart.
     */
    private AsyncListener listener;

    public BaseRequest(AsyncListener listener) {
        this.listener = listener;
    }


    /**
     * 发送请求
     *
     * @param type 类型
     * @param url  该接口URL
     */
    protected void sendRequest(int type, String url) {
        // Plain GET with no custom headers; any parameters must already be in the URL.
        RequestManager.getAsync(type, url, listener);
    }

    /**
     * 发送JSON 数据
     *
     * @param type 类型
     * @param url  URL
     * @param json JSON数据
     */
    protected synchronized void sendJson(int type, String url, String json) {
        // The body is declared as UTF-8 JSON, so json must already be serialized JSON text.
        Map<String, String> headers = HeaderBuilder.create().
                put("Content-Type", "application/json; charset=utf-8").
                getHeaders();

        HttpRequests.postInThread(type, url, listener, headers, json);
    }

    /**
     * 发送提交方法
     *
     * @param type   type
     * @param url    url
     * @param params params
     */
    protected synchronized void sendWithParams(int type, String url, Map<String, String> params) {
        // Sends the same JSON Content-Type header as sendJson, although the body is given as a
        // map.
        Map<String, String> headers = HeaderBuilder.create().
                put("Content-Type", "application/json; charset=utf-8").
                getHeaders();

        RequestManager.postAsync(type, url, listener, headers, params);
    }


}
