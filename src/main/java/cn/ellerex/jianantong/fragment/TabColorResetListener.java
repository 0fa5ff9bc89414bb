package cn.ellerex.jianantong.fragment;

import android.graphics.Color;
import android.view.View;

/**
 * Returns a tab to its unselected look: black, non-bold text and a hidden underline.
 */
class TabColorResetListener implements OnTabChangedListener {
    final TaskCenterAddTaskAddFileFragment2 host;

    TabColorResetListener(TaskCenterAddTaskAddFileFragment2 host) {
        this.host = host;
    }

    @Override
    public void onTabChanged(int position) {
        // Positions outside 0 to 3 change nothing.
        switch (position) {
            case 0:
                host.imageTab.setTextColor(Color.BLACK);
                host.imageTab.getPaint().setFakeBoldText(false);
                host.blueLine0.setVisibility(View.INVISIBLE);
                break;
            case 1:
                host.officeTab.setTextColor(Color.BLACK);
                host.officeTab.getPaint().setFakeBoldText(false);
                host.blueLine1.setVisibility(View.INVISIBLE);
                break;
            case 2:
                host.zipTab.setTextColor(Color.BLACK);
                host.zipTab.getPaint().setFakeBoldText(false);
                host.blueLine2.setVisibility(View.INVISIBLE);
                break;
            case 3:
                host.storageTab.setTextColor(Color.BLACK);
                host.storageTab.getPaint().setFakeBoldText(false);
                host.blueLine3.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
