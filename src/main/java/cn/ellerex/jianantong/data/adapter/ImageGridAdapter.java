/*
 * Shows a list of FileItem entries as a grid of square thumbnails, each sized to a fifth of the
 * screen width and loaded through ImageDisplayer from its thumbnail and source paths. The list is
 * held by reference and may be null, which getCount treats as empty.
 */
package cn.ellerex.jianantong.data.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.utils.ImageDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<FileItem> files = new ArrayList<>();

    public ImageGridAdapter(Context context, List<FileItem> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        // With exactly 10 files positions map directly; otherwise positions within range also
        // map directly, matching getView.
        if (files != null && files.size() == 10) {
            return files.get(position);
        }
        if (files != null && position >= 0 && position < files.size()) {
            return files.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not used, so cells are never
        // recycled; the lint check for this is suppressed above.
        View view = View.inflate(context, R.layout.item_publish, null);
        final ImageView image = (ImageView) view.findViewById(R.id.item_grid_image);
        final ViewGroup.LayoutParams params = image.getLayoutParams();
        // Example: a screen width of 1080 gives a 216 by 216 cell; integer division drops any
        // remainder.
        params.width = MyApplication.getScreenWidth() / 5;
        params.height = MyApplication.getScreenWidth() / 5;
        // The sized params are applied later, when the view's message queue runs
        // LayoutParamsRunnable.
        image.post(new LayoutParamsRunnable(this, image, params));

        FileItem fileItem = files.get(position);
        ImageDisplayer.getInstance(context).display(image, fileItem.thumbnailPath, fileItem.sourcePath);
        return view;
    }

}
