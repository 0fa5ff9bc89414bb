/*
 * Lists task file uploads as sentences naming the uploader, the time and the file, with the file
 * name coloured blue and underlined. replaceItems reloads the shared backing list and tells the
 * TaskFileCallback whether it ended up empty before the list redraws; getView builds each row's
 * text from the model. The callback given to the constructor must be non-null, because
 * replaceItems calls it every time.
 */
package cn.ellerex.jianantong.data.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.TaskCenterEntityModel;

import java.util.List;

public class TaskFileAdapter extends ArrayAdapter<TaskCenterEntityModel> {

    private List<TaskCenterEntityModel> items;
    private int layoutResId;
    TaskFileCallback emptyListener;

    public TaskFileAdapter(Context context, int textViewResourceId,
                           List<TaskCenterEntityModel> objects, TaskFileCallback callback) {
        super(context, textViewResourceId, objects);
        layoutResId = textViewResourceId;
        // Same list ArrayAdapter holds, so it reflects clear and addAll.
        items = objects;
        emptyListener = callback;

    }

    public void replaceItems(List<TaskCenterEntityModel> list) {
        clear();
        addAll(list);
        // Checked after addAll, so the callback reports the new contents; an empty incoming list
        // gives onEmpty.
        if(items == null || items.size() == 0){
            emptyListener.onEmpty();
        }else{
            emptyListener.onNotEmpty();
        }
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskFileHolder vh = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    layoutResId, parent, false);

            vh = new TaskFileHolder(this);
            vh.fileNameView = (TextView) convertView
                    .findViewById(R.id.tcdTaskFileListViewItem_FileName);
            convertView.setTag(vh);
        } else {
            vh = (TaskFileHolder) convertView.getTag();
        }

        if (null != items && items.size() != 0) {
            String temp = new StringBuilder().append(items.get(position).getUploadMan()).append(" 于 ").append(items.get(position).getUploadDatetime())
                    .append(" 上传《").append(items.get(position).getFileName()).append("》文件").toString();
            SpannableString ss = new SpannableString(temp);

            try {
                // The span starts at the 《 bracket, two past where 上传《 begins, and ends just after
                // 》. For "A 于 D 上传《f.doc》文件" that is indices 8 to 15, covering "《f.doc》".
                ss.setSpan(new ForegroundColorSpan(Color.BLUE), temp.lastIndexOf("上传《") + 2, temp.lastIndexOf("》文件") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                ss.setSpan(new UnderlineSpan(), temp.lastIndexOf("上传《") + 2, temp.lastIndexOf("》文件") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                vh.fileNameView.setText(ss);
            } catch (Exception e) {
                // If a span index falls out of range, the sentence is shown without styling.
                vh.fileNameView.setText(temp);
            }
        }else{
            convertView = null;
        }

        return convertView;

    }
}
