/*
 * Switches the attachment page between its no-file placeholder and the file list when the file
 * adapter reports empty or non-empty data.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.data.adapter.TaskFileCallback;

class DetailSecondaryToggleListener implements TaskFileCallback {

    final TaskCenterdetailFragment fragment;

    DetailSecondaryToggleListener(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        // All three views must be bound; otherwise the call is ignored.
        if (fragment.noFileLayout != null
                && fragment.fileListView != null
                && fragment.noFileLine != null) {
            // The divider follows the list: it is hidden here and shown again in onNotEmpty.
            fragment.noFileLayout.setVisibility(View.VISIBLE);
            fragment.fileListView.setVisibility(View.INVISIBLE);
            fragment.noFileLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNotEmpty() {
        if (fragment.noFileLayout != null
                && fragment.fileListView != null
                && fragment.noFileLine != null) {
            fragment.noFileLayout.setVisibility(View.INVISIBLE);
            fragment.fileListView.setVisibility(View.VISIBLE);
            fragment.noFileLine.setVisibility(View.VISIBLE);
        }
    }

}
