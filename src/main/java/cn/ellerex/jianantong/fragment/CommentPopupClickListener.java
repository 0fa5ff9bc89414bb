/*
 * Opens a popup with the full text of a tapped comment, read from fragment.commentModels at the
 * tapped position. The commentator name gets a trailing colon, and the content is indented by two
 * full-width spaces.
 */
package cn.ellerex.jianantong.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

class CommentPopupClickListener implements AdapterView.OnItemClickListener {

    final TaskCenterdetailFragment fragment;
    private final TextView commentatorView;
    private final TextView contentView;
    private final PopupWindow popup;

    CommentPopupClickListener(TaskCenterdetailFragment fragment, TextView commentatorView, TextView contentView, PopupWindow popup) {
        super();
        this.fragment = fragment;
        this.commentatorView = commentatorView;
        this.contentView = contentView;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        commentatorView.setText(fragment.commentModels.get(position).getCommentator() + ":");
        contentView.setText("　　" + fragment.commentModels.get(position).getCommentatorContent());
        // Allowing outside touches and setting a non-null background drawable together let a tap
        // outside the popup close it.
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable());
        // Anchored to the bottom bar and shifted left by half the screen width.
        popup.showAtLocation(fragment.bottomLayout, Gravity.BOTTOM, -fragment.screenWidth / 2, 0);
    }

}
