/*
 * Records the root layout's bottom edge as the task-detail scroll threshold on the first draw. The
 * measured flag keeps later frames from changing it, and returning true lets every frame draw.
 */
package cn.ellerex.jianantong.fragment;

import android.view.ViewTreeObserver;

class TaskDetailHoverThresholdListener implements ViewTreeObserver.OnPreDrawListener {
    final TaskCenterdetailFragment fragment;

    TaskDetailHoverThresholdListener(TaskCenterdetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        // update the bottom point
        if (!fragment.thresholdMeasured) {
            fragment.scrollThreshold = fragment.rootLayout.getBottom();
            fragment.thresholdMeasured = true;
        }
        return true;
    }
}
