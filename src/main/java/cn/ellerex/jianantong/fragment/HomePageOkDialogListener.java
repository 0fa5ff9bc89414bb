/*
 * On a dialog's negative answer, reloads the home page through refreshHomePage first and only then
 * sets active, so the reload runs with the flag's old value.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.NegativeCallback;

class HomePageOkDialogListener implements NegativeCallback {
    final HomePageFragment homePage;

    HomePageOkDialogListener(HomePageFragment homePageFragment) {
        this.homePage = homePageFragment;
    }

    @Override
    public void onNegative() {
        this.homePage.refreshHomePage();
        this.homePage.active = true;
    }
}
