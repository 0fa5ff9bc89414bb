/*
 * Path callback for the completion fragment; onPathSelected ignores the path it receives and does
 * nothing.
 */
package cn.ellerex.jianantong.fragment;

class SSSCompleteResultCallback implements PathCallback {

    final PendingRectifySSSCompleteFragment fragment;

    SSSCompleteResultCallback(PendingRectifySSSCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPathSelected(String path) {
    }
}
