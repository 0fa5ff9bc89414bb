package cn.ellerex.jianantong.http;

/**
 * 网络请求的公共设置。
 */
public final class HttpConfig {

    /**
     * 默认连接和读取超时（毫秒），与 HttpRequests.timeout 相同
     */
    public static final int DEFAULT_TIME_OUT = HttpRequests.timeout;
}
