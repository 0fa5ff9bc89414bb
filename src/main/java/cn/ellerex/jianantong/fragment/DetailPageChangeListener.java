/*
 * Reacts to swipes between the detail pages by reloading the data behind each newly selected page.
 * While a page scrolls, it stops the pager's parent from intercepting touches, so horizontal drags
 * stay with the pager.
 */
package cn.ellerex.jianantong.fragment;

import android.support.v4.view.ViewPager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final TaskCenterdetailFragment fragment;

    DetailPageChangeListener(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        /**
         * 阻止父容器事件传递
         */
        fragment.viewPager.getParent().requestDisallowInterceptTouchEvent(true);

    }

    @Override
    public void onPageSelected(int position) {
        // Posts a PageChangeRunnable first and then requests the data for the page. Page 0 loads
        // comments without a forced refresh, page 1 loads task logs and page 2 loads files; each
        // request starts at 0 and calls showLoading(false). Any other position loads nothing.
        fragment.mainHandler.post(new PageChangeRunnable(this));
        switch (position) {

            case 0:
                fragment.postLoadComments(0, false);
                fragment.showLoading(false);
                break;

            case 1:
                fragment.postLoadTaskLogs(0);
                fragment.showLoading(false);
                break;

            case 2:
                fragment.postLoadFiles(0);
                fragment.showLoading(false);
                break;
        }

    }

}
