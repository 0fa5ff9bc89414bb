package cn.ellerex.jianantong.data.adapter;

import com.nostra13.universalimageloader.core.ImageLoader;

class ImageLoadRunnable implements Runnable {
    final PhotoAdapter owner;
    private final SelectableItem item;
    private final GridViewHolder holder;

    ImageLoadRunnable(PhotoAdapter owner, SelectableItem item, GridViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void run() {
        ImageLoader.getInstance().displayImage("file://" + item.filePath, holder.image);
    }
}
