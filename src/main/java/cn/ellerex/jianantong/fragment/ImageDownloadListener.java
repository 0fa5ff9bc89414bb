/*
 * Download callback for the capture fragment that reacts only to the outcome. On success the
 * downloaded file is shown as the QR code; start, progress and finish are ignored.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.http.download.task.DownloadCallback;

class ImageDownloadListener implements DownloadCallback {

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progressPoint) {
    }

    @Override
    public void onFinish(String url, String filePath) {
    }

    @Override
    public void onSuccess(String url, String filePath) {
        fragment.showQrCode(filePath);
    }

    @Override
    public void onFailure(String url, String filePath) {
        // On failure the image is cleared first, and showQrCode is then given a message text
        // instead of a file path.
        fragment.qrImageView.setImageBitmap(null);
        fragment.showQrCode("下载资源失败");
    }

    final CaptureImageFragment fragment;

    ImageDownloadListener(CaptureImageFragment fragment) {
        this.fragment = fragment;
    }
}
