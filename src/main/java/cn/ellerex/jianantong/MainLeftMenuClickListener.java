/*
 * Forwards each click to MainActivity.showLeftMenu, passing the clicked view along unchanged.
 */
package cn.ellerex.jianantong;

import android.view.View;

class MainLeftMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainLeftMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLeftMenu(v);
    }
}
