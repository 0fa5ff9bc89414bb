/*
 * Marks one of four file-chooser tabs as selected, with red bold text and a visible underline. It
 * then resets the previously selected tab and records the new index in host.selectedTab.
 */
package cn.ellerex.jianantong.fragment;

import android.graphics.Color;
import android.view.View;

class TabHighlighter implements TabSelectionListener {
    final TaskCenterAddTaskChooseFileFragment host;

    TabHighlighter(TaskCenterAddTaskChooseFileFragment host) {
        this.host = host;
    }

    @Override
    public void selectZipTab() {
        host.zipTabText.setTextColor(Color.RED);
        host.zipTabText.getPaint().setFakeBoldText(true);
        host.zipTabLine.setVisibility(View.VISIBLE);
        // The reset uses the old selectedTab, so it must run before that field is overwritten. If
        // the same tab is chosen again, the reset sets it back to black with a hidden underline.
        host.tabResetListener.onTabChanged(host.selectedTab);
        // The stored indices match the pager: zip is 2, office 1, image 0, storage 3.
        host.selectedTab = 2;
    }

    @Override
    public void selectOfficeTab() {
        host.officeTabText.setTextColor(Color.RED);
        host.officeTabText.getPaint().setFakeBoldText(true);
        host.officeTabLine.setVisibility(View.VISIBLE);
        host.tabResetListener.onTabChanged(host.selectedTab);
        host.selectedTab = 1;
    }

    @Override
    public void selectImageTab() {
        host.imageTabText.setTextColor(Color.RED);
        host.imageTabText.getPaint().setFakeBoldText(true);
        host.imageTabLine.setVisibility(View.VISIBLE);
        host.tabResetListener.onTabChanged(host.selectedTab);
        host.selectedTab = 0;
    }

    @Override
    public void selectStorageTab() {
        host.storageTabText.setTextColor(Color.RED);
        host.storageTabText.getPaint().setFakeBoldText(true);
        host.storageTabLine.setVisibility(View.VISIBLE);
        host.tabResetListener.onTabChanged(host.selectedTab);
        host.selectedTab = 3;
    }
}
