/*
 * On a dialog's positive answer, marks the home page active and then calls restartToHome, so that
 * call already sees active set.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class HomePageConfirmDialogListener implements PositiveCallback {
    final HomePageFragment homePage;

    HomePageConfirmDialogListener(HomePageFragment homePageFragment) {
        this.homePage = homePageFragment;
    }

    @Override
    public void onPositive() {
        this.homePage.active = true;
        this.homePage.restartToHome();
    }
}
