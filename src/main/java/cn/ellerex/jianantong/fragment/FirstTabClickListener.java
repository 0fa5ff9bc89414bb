/*
 * Click handler for the first tab header. It moves the fragment's pager to page 0, which the
 * page-change listener treats as the pending tab.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

/**
 * 设置当前选中tab
 */
class FirstTabClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        fragment.pageViewPager.setCurrentItem(0);
    }

    final PendingRectifyFragment fragment;

    FirstTabClickListener(PendingRectifyFragment fragment) {
        this.fragment = fragment;
    }
}
