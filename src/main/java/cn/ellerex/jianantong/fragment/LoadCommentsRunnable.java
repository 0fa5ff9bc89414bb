/*
 * Requests the current task's comment list when the network is available; otherwise it shows the
 * network error view.
 */
package cn.ellerex.jianantong.fragment;

class LoadCommentsRunnable implements Runnable {

    final TaskCenterdetailFragment fragment;
    private final boolean forceRefresh;

    LoadCommentsRunnable(TaskCenterdetailFragment fragment, boolean forceRefresh) {
        super();
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        if (fragment.isNetworkAvailable()) {
            // The flag goes straight through to showLoading: true for a forced refresh and false
            // otherwise.
            if (forceRefresh) {
                fragment.showLoading(true);
            } else {
                fragment.showLoading(false);
            }
            fragment.requestHelper.getTaskCommentList(fragment.taskModel.getTaskNumber());
        } else {
            fragment.showNetworkError();
        }
    }

}
