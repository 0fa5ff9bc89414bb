/*
 * Caches the thumbnail, selection-tag and selection-background views of one image cell.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageItemHolder {
    ImageView thumbnailView;
    ImageView selectedTagView;
    TextView selectedBackground;
}
