/*
 * Reacts to page changes in the file chooser: each selected page highlights its matching tab. The
 * image page calls refreshScan(false), and the office and zip pages call refreshScan(true). The
 * storage page instead opens TaskCenterAddTaskAddFileFragment for a result.
 */
package cn.ellerex.jianantong.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import cn.ellerex.jianantong.utils.LogUtil;

class PagerPageChangeListener implements OnPageChangeListener {
    final TaskCenterAddTaskChooseFileFragment host;

    PagerPageChangeListener(TaskCenterAddTaskChooseFileFragment host) {
        this.host = host;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        host.viewPager.setCurrentItem(position);
        switch (position) {
            case 0:
                host.refreshScan(false);
                host.tabHighlighter.selectImageTab();
                break;
            case 1:
                host.refreshScan(true);
                host.tabHighlighter.selectOfficeTab();
                // The log line reads officeFilePaths.size(), so officeFilePaths must be non-null
                // when this page is selected. The same holds for zipFilePaths on page 2.
                LogUtil.debug("test", "taskcenter 接收到办公文件 1 officeFileList.size = " + host.officeFilePaths.size());
                break;
            case 2:
                host.refreshScan(true);
                host.tabHighlighter.selectZipTab();
                LogUtil.debug("test", "taskcenter 接收到办公文件 1 zipFileList.size = " + host.zipFilePaths.size());
                break;
            case 3:
                host.tabHighlighter.selectStorageTab();
                // Page 3 does not rescan. The chosen file comes back under FILE_PICK_REQUEST_CODE
                // through the host's result handling.
                host.addFragmentForResult(new TaskCenterAddTaskAddFileFragment(), null, host.FILE_PICK_REQUEST_CODE);
                break;
        }
    }
}
