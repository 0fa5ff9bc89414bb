/*
 * Switches the detail page between its no-comment placeholder and the comment list whenever
 * CommentAdapter.refresh asks for one or the other.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class DetailCommentListStateListener implements CommentListStateListener {

    final TaskCenterdetailFragment fragment;

    DetailCommentListStateListener(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void showEmpty() {
        // All three views must exist; if any is still null, for example before the layout is
        // bound, nothing changes.
        if (fragment.noCommentLayout != null
                && fragment.commentListView != null
                && fragment.noCommentLine != null) {
            // The divider line is hidden together with the list and shown again in showList.
            fragment.noCommentLayout.setVisibility(View.VISIBLE);
            fragment.commentListView.setVisibility(View.INVISIBLE);
            fragment.noCommentLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showList() {
        if (fragment.noCommentLayout != null
                && fragment.commentListView != null
                && fragment.noCommentLine != null) {
            fragment.noCommentLayout.setVisibility(View.INVISIBLE);
            fragment.commentListView.setVisibility(View.VISIBLE);
            fragment.noCommentLine.setVisibility(View.VISIBLE);
        }
    }

}
