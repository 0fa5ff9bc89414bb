package cn.ellerex.jianantong.data.adapter;

import android.widget.TextView;

/**
 * Caches one memorandum row's views.
 */
class MemorandumItemHolder {
    public TextView indexView;
    public TextView contentView;
    public TextView dateView;
    final MemorandumAdapter whichAdapter;
    MemorandumItemHolder(MemorandumAdapter adapter){
        super();
        this.whichAdapter = adapter;
    }
}
