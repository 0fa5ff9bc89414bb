/*
 * Pager adapter whose pages are the host's prebuilt pageViews. Each page object is the View
 * itself, so views are added to and removed from the container directly and matched by identity.
 */
package cn.ellerex.jianantong.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PhotoPagerAdapter extends PagerAdapter {
    final TaskCenterAddTaskChooseFileFragment host;

    PhotoPagerAdapter(TaskCenterAddTaskChooseFileFragment host) {
        this.host = host;
    }

    @Override
    public int getCount() {
        // The page count follows pageViews, so every view must be in that list before the pager
        // asks for its position.
        return host.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view at this position, which is the same object that instantiateItem added.
        container.removeView(host.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(host.pageViews.get(position));
        return host.pageViews.get(position);
    }
}
