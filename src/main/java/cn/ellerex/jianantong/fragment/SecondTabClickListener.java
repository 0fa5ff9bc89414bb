/*
 * Click handler for the second tab header. It moves the fragment's pager to page 1, the
 * completed-rectification page.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        fragment.pageViewPager.setCurrentItem(1);
    }

    final PendingRectifyFragment fragment;

    SecondTabClickListener(PendingRectifyFragment fragment) {
        this.fragment = fragment;
    }
}
