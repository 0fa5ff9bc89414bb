/*
 * Fetches the current task's log list through the request helper after showing the loading state
 * in its non-forced form.
 */
package cn.ellerex.jianantong.fragment;

/**
 * 加载任务日志执行体
 */
class LoadTaskLogsRunnable implements Runnable {

    final TaskCenterdetailFragment fragment;

    LoadTaskLogsRunnable(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A null or empty task number also falls into the network error branch, so no request is
        // sent without a task number.
        if (fragment.isNetworkAvailable()
                && fragment.taskModel.getTaskNumber() != null
                && !fragment.taskModel.getTaskNumber().isEmpty()) {
            fragment.showLoading(false);
            fragment.requestHelper.getTaskLogList(fragment.taskModel.getTaskNumber());
        } else {
            fragment.showNetworkError();
        }
    }

}
