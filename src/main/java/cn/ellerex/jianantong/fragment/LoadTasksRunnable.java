/*
 * Loads the task list of the signed-in user for TaskCenterFragment, choosing how loading is
 * displayed from forceRefresh.
 */
package cn.ellerex.jianantong.fragment;

/**
 * 有网络时按当前用户ID发起请求，否则提示无网络
 */
class LoadTasksRunnable implements Runnable {

    final TaskCenterFragment fragment;
    private final boolean forceRefresh;

    LoadTasksRunnable(TaskCenterFragment fragment, boolean forceRefresh) {
        super();
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        if (fragment.isNetworkAvailable()) {
            // A forced refresh calls showLoading(true), and the normal path calls
            // showLoading(false), before the request is sent.
            if (forceRefresh) {
                fragment.showLoading(true);
            } else {
                fragment.showLoading(false);
            }
            // userInfo must be set before this runs, since its user ID is read without a null
            // check.
            fragment.requestHelper.getTaskInfoList(fragment.userInfo.getUserId());
        } else {
            fragment.showNetworkError();
        }
    }

}
