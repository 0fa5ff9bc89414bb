/*
 * A PathCallback for the no-pass fragment whose onPathSelected ignores the path it is given.
 */
package cn.ellerex.jianantong.fragment;

class PendingRectifyNoPassItemCallback implements PathCallback {
    final PendingRectifyCompNoPassFragment fragment;

    PendingRectifyNoPassItemCallback(PendingRectifyCompNoPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPathSelected(String path) {

    }

}
