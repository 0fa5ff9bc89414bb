/*
 * Reaches the home fragment through the grid listener's fragment field, so it needs lgposLayout
 * and functionListLayout bound; the loading dialog is dismissed only after both layouts are
 * visible.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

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
        this.listener.fragment.lgposLayout.setVisibility(View.VISIBLE);
        this.listener.fragment.functionListLayout.setVisibility(View.VISIBLE);
        this.listener.fragment.dismissLoading();
    }
}
