package cn.ellerex.jianantong.http;

/**
 * Custom work AsyncHttpTask runs in the background; its return value becomes the result.
 */
public interface BackgroundJob {
    public Object call(Object... args);
}
