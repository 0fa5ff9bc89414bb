/*
 * Callbacks fired around an upload; all of them except onUploadStart are called from the worker
 * thread.
 */
package cn.ellerex.jianantong.http.upload;

import java.util.Map;

public interface UploadListener {
    void onUploadSuccess(String filePath,String path);
    void onFileUploaded(String filePath);
    void onProgress(int progress);
    void onAllUploaded(Map<String, String> paths, Map<String, String> names, Map<String, String> types);
    void onServerError(int statusCode,String filePath);
    void onUploadStart();
}
