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
        if (fragment.commentEmptyView != null
                && fragment.commentListView != null
                && fragment.commentContainer != null) {
            fragment.commentEmptyView.setVisibility(View.VISIBLE);
            fragment.commentListView.setVisibility(View.INVISIBLE);
            fragment.commentContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showList() {
        if (fragment.commentEmptyView != null
                && fragment.commentListView != null
                && fragment.commentContainer != null) {
            fragment.commentEmptyView.setVisibility(View.INVISIBLE);
            // The list and its container are shown together.
            fragment.commentListView.setVisibility(View.VISIBLE);
            fragment.commentContainer.setVisibility(View.VISIBLE);
        }
    }

}
