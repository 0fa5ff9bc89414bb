/*
 * Pager adapter over the fragment's ready-made pageViews list. Each page is the view itself: it is
 * added to the container when instantiated and removed when destroyed.
 */
package cn.ellerex.jianantong.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 两个界面
 */
class TabPagerAdapter extends PagerAdapter {

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragment.pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // This identity check works because instantiateItem returns the page view itself as its
        // key object.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild pages
        // that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return fragment.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(fragment.pageViews.get(position));
        return fragment.pageViews.get(position);
    }

    final PendingRectifyFragment fragment;

    TabPagerAdapter(PendingRectifyFragment fragment) {
        this.fragment = fragment;
    }
}
