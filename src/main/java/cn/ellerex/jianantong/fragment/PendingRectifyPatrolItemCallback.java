/*
 * A PathCallback for the patrol fragment whose onPathSelected ignores the path it is given.
 */
package cn.ellerex.jianantong.fragment;

class PendingRectifyPatrolItemCallback implements PathCallback {
    final PendingRectifyCompPatrolFragment fragment;

    PendingRectifyPatrolItemCallback(PendingRectifyCompPatrolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPathSelected(String path) {

    }
}
