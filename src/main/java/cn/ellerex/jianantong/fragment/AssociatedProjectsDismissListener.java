/*
 * Click listener that closes the associated-projects picker and sends no result. The item-click
 * listener, by contrast, returns the chosen project.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class AssociatedProjectsDismissListener implements View.OnClickListener {
    final TaskCenterAddTaskAssociatedProjectsFragment host;

    AssociatedProjectsDismissListener(TaskCenterAddTaskAssociatedProjectsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.dismiss();
    }
}
