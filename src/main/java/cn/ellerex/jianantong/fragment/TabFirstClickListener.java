/*
 * Tab click handler on the task-detail screen that switches its view pager to the first page.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class TabFirstClickListener implements View.OnClickListener {
    final TaskCenterdetailFragment fragment;

    TabFirstClickListener(TaskCenterdetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(0);
    }
}
