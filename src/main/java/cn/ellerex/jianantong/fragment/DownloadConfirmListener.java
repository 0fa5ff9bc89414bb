/*
 * Runs when the user confirms a download. It starts a DownloadTask that fetches the attachment at
 * the stored row position into localPath and reports progress and results to the given
 * DownloadCallback.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;
import cn.ellerex.jianantong.http.download.task.DownloadCallback;
import cn.ellerex.jianantong.http.download.task.DownloadTask;

class DownloadConfirmListener implements PositiveCallback {

    final AttachmentClickListener parent;
    private final DownloadCallback callback;
    private final int position;
    private final String localPath;

    DownloadConfirmListener(AttachmentClickListener parent, DownloadCallback callback, int position, String localPath) {
        super();
        this.parent = parent;
        this.callback = callback;
        this.position = position;
        this.localPath = localPath;
    }

    @Override
    public void onPositive() {
        // The remote address is a fixed base prefix plus the file URL from fileModels at position,
        // a position captured when the row was tapped.
        new DownloadTask(parent.fragment.getActivity(),
                callback,
                "http://www.taskfiles.example/jatapi/" + parent.fragment.fileModels.get(position).getFileUrl(),
                localPath).execute();
    }

}
