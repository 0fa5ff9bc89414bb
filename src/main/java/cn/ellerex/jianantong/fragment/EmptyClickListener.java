/*
 * Click handler for the task-detail screen whose onClick does nothing.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final TaskCenterdetailFragment fragment;

    EmptyClickListener(TaskCenterdetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
