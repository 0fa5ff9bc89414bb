package cn.ellerex.jianantong.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 任务详情分页触摸监听：按下时阻止外层滚动视图拦截，使左右滑动交给分页
 * <br>It never consumes the event, so the pager still handles the swipe itself.
 */
class ViewPagerTouchListener implements View.OnTouchListener {
    final TaskCenterdetailFragment fragment;

    ViewPagerTouchListener(TaskCenterdetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_MASK strips the pointer index bits. Secondary-pointer actions match no case and
        // change nothing.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                fragment.viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Once the gesture ends or is cancelled, the outer view may intercept again.
                fragment.viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    }
}
