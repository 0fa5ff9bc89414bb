/*
 * A Runnable that sets two views' visibility when run. primaryView is always made VISIBLE, and
 * secondaryView is VISIBLE when showSecondary is true and GONE otherwise. It must run on the
 * thread that owns the views.
 */
package cn.ellerex.jianantong.utils;

import android.view.View;

class VisibilityUpdater implements Runnable {
    private final boolean showSecondary;
    private final View primaryView;
    private final View secondaryView;

    VisibilityUpdater(boolean isNotLogin, View layout_unlogin_view, View layout_task_center_msg) {
        this.showSecondary = isNotLogin;
        this.primaryView = layout_unlogin_view;
        this.secondaryView = layout_task_center_msg;
    }

    public void run() {
        if (showSecondary) {
            primaryView.setVisibility(View.VISIBLE);
            secondaryView.setVisibility(View.VISIBLE);
        } else {
            primaryView.setVisibility(View.VISIBLE);
            secondaryView.setVisibility(View.GONE);
        }
    }
}
