/*
 * Keeps the tab headers in step with the pager. When a page is selected, it bolds that tab's label
 * and sets the title. It also shows the blue underline on that side and records the page in
 * currentTab. Only selection is handled; the scroll callbacks are empty.
 */
package cn.ellerex.jianantong.fragment;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Points the pager at the page that has just been selected.
        fragment.pageViewPager.setCurrentItem(arg0);

        // Pages other than 0 and 1 change nothing and leave currentTab at its previous value.
        switch (arg0) {
            case 0:
                fragment.pendingTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                fragment.completedTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                fragment.setTitleText("待整改");
                fragment.blueLineLeft.setVisibility(View.VISIBLE);
                fragment.blueLineRight.setVisibility(View.GONE);
                fragment.currentTab = 0;
                break;
            case 1:
                fragment.completedTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                fragment.pendingTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                fragment.setTitleText("整改完成");
                fragment.blueLineRight.setVisibility(View.VISIBLE);
                fragment.blueLineLeft.setVisibility(View.GONE);
                fragment.currentTab = 1;
                break;
        }
    }

    final PendingRectifyFragment fragment;

    TabPageChangeListener(PendingRectifyFragment fragment) {
        this.fragment = fragment;
    }
}
