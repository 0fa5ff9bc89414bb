/*
 * Posted to the detail fragment's main handler on each page selection; it keeps the listener, and
 * its run body is empty.
 */
package cn.ellerex.jianantong.fragment;

class PageChangeRunnable implements Runnable {

    final DetailPageChangeListener listener;

    PageChangeRunnable(DetailPageChangeListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
    }

}
