package cn.ellerex.jianantong.fragment;

/**
 * Makes both home-page layouts visible, then runs the fragment's after-layout hook.
 */
class ShowViewsRunnable implements Runnable {
    final HomePageGridListener listener;

    ShowViewsRunnable(HomePageGridListener homePageGridListener) {
        this.listener = homePageGridListener;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE.
        this.listener.homePage.lgposLayout.setVisibility(0);
        this.listener.homePage.functionListLayout.setVisibility(0);
        this.listener.homePage.onLayoutShown();
    }
}
