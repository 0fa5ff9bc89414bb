/*
 * Click handler that switches the detail pager to index 2; when the page changes,
 * DetailPageChangeListener loads the file list.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class ShowPageTwoListener implements View.OnClickListener {

    final TaskCenterdetailFragment fragment;

    ShowPageTwoListener(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(2);
    }

}
