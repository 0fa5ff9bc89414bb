/*
 * Pages through a fixed list of prebuilt views, adding each to the ViewPager when shown and
 * removing it when destroyed; the view itself is the page key.
 */
package cn.ellerex.jianantong.data.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * ViewPager 适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * 装载 View 的集合
     */
    private List<View> mViewList;
    private Context mContext;
    /**
     * The list is kept by reference, and each view must have no other parent, or addView throws.
     */
    public ViewPagerAdapter(List<View> mViewList, Context mContext) {
        this.mViewList = mViewList;
        this.mContext = mContext;
    }

    /** 移除 View 方法 */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mViewList.get(position));
    }

    /** View 的总个数 */
    @Override
    public int getCount() {
        return mViewList.size();
    }

    /** 给 pager 添加 View 方法 */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the very view it added.
        return view == object;
    }

}
