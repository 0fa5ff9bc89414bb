/*
 * Delayed action for the file-notice screen: blocks the calling thread for 500 ms, then calls
 * scheduleRefresh(0). An interrupt or other exception is printed and the refresh is skipped.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.helper.DelayedActionCallback;

class FileNoticeRefreshCallback implements DelayedActionCallback {
    final FileNoticeFragment fragment;

    FileNoticeRefreshCallback(FileNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        try {
            Thread.sleep(500L);
            fragment.scheduleRefresh(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
