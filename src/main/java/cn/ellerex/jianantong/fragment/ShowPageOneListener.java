/*
 * Click handler that switches the detail pager to index 1; when the page changes,
 * DetailPageChangeListener loads the task logs.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class ShowPageOneListener implements View.OnClickListener {

    final TaskCenterdetailFragment fragment;

    ShowPageOneListener(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(1);
    }

}
