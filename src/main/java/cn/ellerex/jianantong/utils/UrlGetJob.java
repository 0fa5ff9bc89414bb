package cn.ellerex.jianantong.utils;

import android.net.Uri;

import cn.ellerex.jianantong.http.BackgroundJob;
import cn.ellerex.jianantong.http.HttpRequests;

/**
 * Background GET of a base url with the job's arguments appended as encoded path segments; the
 * answer (null on failure) is the job's result.
 */
class UrlGetJob implements BackgroundJob {

    private final String url;

    UrlGetJob(String url) {
        this.url = url;
    }

    @Override
    public Object call(Object... args) {
        StringBuilder fullUrl = new StringBuilder(url);
        for (Object arg : args) {
            // A "/" is added only when the url does not already end in one, so "a" and "a/" both
            // give "a/x".
            if (fullUrl.charAt(fullUrl.length() - 1) != '/') {
                fullUrl.append('/');
            }
            // Each argument is encoded so that a "/" or a space stays inside its own path segment.
            // A null argument becomes "null".
            fullUrl.append(Uri.encode(String.valueOf(arg)));
        }
        return HttpRequests.get(fullUrl.toString());
    }
}
