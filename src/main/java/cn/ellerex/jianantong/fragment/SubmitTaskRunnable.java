package cn.ellerex.jianantong.fragment;

class SubmitTaskRunnable implements Runnable {

    final TaskCenterdetailFragment fragment;
    private final boolean forceRefresh;

    SubmitTaskRunnable(TaskCenterdetailFragment fragment, boolean forceRefresh) {
        super();
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        if (fragment.isNetworkAvailable()) {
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
