/*
 * Draws one file-chooser tab as unselected: black, non-bold text and a hidden underline.
 * TabHighlighter calls it with the old index just before storing the new one.
 */
package cn.ellerex.jianantong.fragment;

import android.graphics.Color;
import android.view.View;

class TabColorResetListener implements OnTabChangedListener {
    final TaskCenterAddTaskChooseFileFragment host;

    TabColorResetListener(TaskCenterAddTaskChooseFileFragment host) {
        this.host = host;
    }

    @Override
    public void onTabChanged(int position) {
        // The indices follow the pager pages: 0 images, 1 office, 2 zip, 3 storage. Any other
        // value changes nothing.
        switch (position) {
            case 0:
                host.imageTabText.setTextColor(Color.BLACK);
                host.imageTabText.getPaint().setFakeBoldText(false);
                // INVISIBLE rather than GONE keeps the underline's space, so the tab text does not
                // shift as the selection moves.
                host.imageTabLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                host.officeTabText.setTextColor(Color.BLACK);
                host.officeTabText.getPaint().setFakeBoldText(false);
                host.officeTabLine.setVisibility(View.INVISIBLE);
                break;
            case 2:
                host.zipTabText.setTextColor(Color.BLACK);
                host.zipTabText.getPaint().setFakeBoldText(false);
                host.zipTabLine.setVisibility(View.INVISIBLE);
                break;
            case 3:
                host.storageTabText.setTextColor(Color.BLACK);
                host.storageTabText.getPaint().setFakeBoldText(false);
                host.storageTabLine.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
