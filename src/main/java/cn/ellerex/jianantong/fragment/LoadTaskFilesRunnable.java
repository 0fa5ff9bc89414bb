/*
 * Requests the current task's attachment list, but only when the network is available and the task
 * number is not empty.
 */
package cn.ellerex.jianantong.fragment;

class LoadTaskFilesRunnable implements Runnable {

    final TaskCenterdetailFragment fragment;

    LoadTaskFilesRunnable(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A null or empty task number takes the same path as a missing network and shows the
        // network error view.
        if (fragment.isNetworkAvailable()
                && fragment.taskModel.getTaskNumber() != null
                && !fragment.taskModel.getTaskNumber().isEmpty()) {
            fragment.showLoading(false);
            fragment.requestHelper.getTaskFileRecList(fragment.taskModel.getTaskNumber());
        } else {
            fragment.showNetworkError();
        }
    }

}
