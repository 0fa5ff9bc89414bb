package cn.ellerex.jianantong.fragment;

/**
 * Makes both home-page layouts visible, then closes the fragment's loading dialog.
 */
class ShowViewsRunnable implements Runnable {
    final HomePageGridListener listener;

    ShowViewsRunnable(HomePageGridListener homePageGridListener) {
        this.listener = homePageGridListener;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE.
        this.listener.fragment.lgposLayout.setVisibility(0);
        this.listener.fragment.functionListLayout.setVisibility(0);
        this.listener.fragment.dismissLoading();
    }
}
