/*
 * Confirm callback for deleting selected photos. It removes each file from disk, then drops the
 * same files from PhotoFragment's list, refreshes the adapter and title, and clears the selection.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;

import cn.ellerex.jianantong.dialog.PositiveCallback;
import cn.ellerex.jianantong.utils.LogUtil;

import java.io.File;
import java.util.List;

class PhotoDeleteConfirmListener implements PositiveCallback {
    final PhotoFragment fragment;
    private final List files;

    PhotoDeleteConfirmListener(PhotoFragment fragment, List files) {
        this.fragment = fragment;
        this.files = files;
    }

    public void onPositive() {
        for (int i = 0; i < files.size(); i++) {
            File file = (File) files.get(i);
            // The result of delete is not checked, so every listed file is also removed from the
            // fragment's list below.
            file.delete();
        }
        // A result of RESULT_OK tells the caller that the set of files changed.
        fragment.sendResult(Activity.RESULT_OK, null);
        fragment.files.removeAll(files);
        fragment.adapter.setFiles(fragment.files);
        // The title is refreshed with 0, in line with the selection being cleared next.
        fragment.updateTitle(0);
        fragment.adapter.clearSelection();
        LogUtil.debug("test", "1test 3else ");
    }
}
