/*
 * Feeds the fragment's prebuilt page views to the ViewPager. Each page is added to the container
 * when it is instantiated and removed when it is destroyed, and the view itself serves as the page
 * key.
 */
package cn.ellerex.jianantong.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 任务详情分页适配器
 */
class DetailPagerAdapter extends PagerAdapter {

    final TaskCenterdetailFragment fragment;

    DetailPagerAdapter(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Positions index fragment.pages, so that list must not change while the pager shows it
        // unless notifyDataSetChanged follows.
        container.removeView(fragment.pages.get(position));
    }

    @Override
    public int getCount() {
        return fragment.pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(fragment.pages.get(position));
        return fragment.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        /**
         * 判断页面视图是否就是instantiateItem返回的对象
         */
        return view == object;
    }

}
