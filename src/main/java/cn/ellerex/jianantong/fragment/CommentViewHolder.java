/*
 * Caches the four TextViews of one comment row, so CommentAdapter.getView avoids repeated
 * findViewById lookups on recycled views.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.TextView;

/**
 * 评论列表模板引用容器
 */
class CommentViewHolder {

    TextView nameView;
    TextView itemNameView;
    TextView taskContentView;
    TextView timeView;

    final CommentAdapter adapter;

    CommentViewHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }

}
