/*
 * PathCallback bound to PendingRectifySelfCheckFragment. Selecting a path has no effect here.
 */
package cn.ellerex.jianantong.fragment;

class ResultCallback implements PathCallback {
    final PendingRectifySelfCheckFragment fragment;

    ResultCallback(PendingRectifySelfCheckFragment fragment) {
        this.fragment = fragment;
    }

    public void onPathSelected(String image) {
    }
}
