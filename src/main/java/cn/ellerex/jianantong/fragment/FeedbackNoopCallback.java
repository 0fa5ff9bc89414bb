/*
 * PathCallback whose onPathSelected ignores the path it receives and keeps only a reference to its
 * FeedbackFragment.
 */
package cn.ellerex.jianantong.fragment;

class FeedbackNoopCallback implements PathCallback {
    final FeedbackFragment fragment;

    FeedbackNoopCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPathSelected(String result) {}
}
