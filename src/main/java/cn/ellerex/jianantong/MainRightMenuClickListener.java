/*
 * Forwards each click to MainActivity.showRightMenu, passing the clicked view along unchanged.
 */
package cn.ellerex.jianantong;

import android.view.View;

class MainRightMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRightMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRightMenu(v);
    }
}
