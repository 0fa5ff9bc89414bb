/*
 * Retry callback that resubmits the task using the file details kept from the last finished
 * upload, without uploading again. It does nothing if any of the three saved maps is null or
 * empty.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class TaskRetryListener implements PositiveCallback {
    final TaskCenterAddTaskFragment host;

    TaskRetryListener(TaskCenterAddTaskFragment host) {
        this.host = host;
    }

    @Override
    public void onPositive() {
        // 判断备份的文件信息是否存在为空
        if (host.fileUrlMap != null && !host.fileUrlMap.isEmpty()
                && host.fileNameMap != null && !host.fileNameMap.isEmpty()
                && host.fileExtMap != null && !host.fileExtMap.isEmpty()) {
            host.submitUploadInfo(host.fileExtMap, host.fileUrlMap, host.fileNameMap);
        }
    }
}
