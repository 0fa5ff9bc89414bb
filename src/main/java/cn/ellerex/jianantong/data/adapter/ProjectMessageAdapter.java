/*
 * Shows project notifications, each row with a read badge, an icon chosen by state code, a title
 * shortened to fit the screen width, the content and the date. getView takes each model from the
 * backing list, reuses views cached in a ProjectMessageHolder tag, and sets the badge, title,
 * content and date on every bind. The screen width is read once when the adapter is built, so the
 * shortening rule does not change afterwards.
 */
package cn.ellerex.jianantong.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.NotificationTemplateInfoEntityModel;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.List;

public class ProjectMessageAdapter extends ArrayAdapter<NotificationTemplateInfoEntityModel> {
    private List<NotificationTemplateInfoEntityModel> items;
    private int layoutResId;
    private int screenWidth = MyApplication.getScreenWidth();
    /**
     * Holds the item bound by the latest getView call; it is the same object as
     * items.get(position) because both read the backing list.
     */
    private NotificationTemplateInfoEntityModel currentItem;


    public ProjectMessageAdapter(Context context, int textViewResourceId, List<NotificationTemplateInfoEntityModel> objects) {
        super(context, textViewResourceId, objects);
        layoutResId = textViewResourceId;
        items = objects;


    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectMessageHolder vh;
        currentItem = getItem(position);
        if (convertView == null) {
            // Inflated with no parent, so layout attributes on the row's root element are not
            // applied.
            convertView = LayoutInflater.from(getContext()).inflate(
                    layoutResId, null);
            vh = new ProjectMessageHolder(this);
            vh.iconView = (ImageView) convertView
                    .findViewById(R.id.msg_project_listview_image);
            vh.statusView = (TextView) convertView
                    .findViewById(R.id.msg_project_listview_status);
            vh.titleView = (TextView) convertView
                    .findViewById(R.id.msg_project_listview_title);
            vh.contentView = (TextView) convertView
                    .findViewById(R.id.msg_project_listview_content);
            vh.timeView = (TextView) convertView
                    .findViewById(R.id.msg_project_listview_time);
            convertView.setTag(vh);
        } else {
            vh = (ProjectMessageHolder) convertView.getTag();
        }

        // A state of "0" marks the row unread with a red badge; any other value shows read with a
        // green one.
        if (items.get(position).getContentState().equals("0")) {
            vh.statusView.setText("未读");
            vh.statusView
                    .setBackgroundResource(R.drawable.round_corner_redbg);
        } else {
            vh.statusView.setText("已读");
            vh.statusView
                    .setBackgroundResource(R.drawable.round_corner_greenbg);
        }

        // The state must parse as an integer here. Codes 1002 to 1009 alternate icons, even codes
        // getting one drawable and odd codes the other; any other code, including 0, leaves the
        // icon background as it was.
        switch (Integer.parseInt(items.get(position).getContentState())) {
            case 1002:
                vh.iconView.setBackgroundResource(R.drawable.laba);
                break;
            case 1003:
                vh.iconView.setBackgroundResource(R.drawable.zan);
                break;
            case 1004:
                vh.iconView.setBackgroundResource(R.drawable.laba);
                break;
            case 1005:
                vh.iconView.setBackgroundResource(R.drawable.zan);
                break;
            case 1006:
                vh.iconView.setBackgroundResource(R.drawable.laba);
                break;
            case 1007:
                vh.iconView.setBackgroundResource(R.drawable.zan);
                break;
            case 1008:
                vh.iconView.setBackgroundResource(R.drawable.laba);
                break;
            case 1009:
                vh.iconView.setBackgroundResource(R.drawable.zan);
                break;

        }
        try{
            // Titles up to 15 characters show whole. At width 500 or less, longer ones are cut to
            // 15 plus an ellipsis; at larger widths 16 to 19 characters show whole and 20 or more
            // are cut to 20. E.g. a 25-character title becomes 20 characters plus "..." at width
            // 720 and 15 plus "..." at width 480.
            if (currentItem.getTitle().length() > 15) {
                if (screenWidth > 500 ) {

                    if(currentItem.getTitle().length()>19){

                        vh.titleView
                                .setText(currentItem.getTitle().substring(0, 20) + "...");
                    }else{
                        vh.titleView
                                .setText(currentItem.getTitle());
                    }



                }else {
                    vh.titleView
                            .setText(currentItem.getTitle().substring(0, 15) + "...");

                }

            } else {
                vh.titleView
                        .setText(currentItem.getTitle());
            }
        }catch(Exception e){
            // On any exception while setting the title, falls back to the first 15 characters plus
            // an ellipsis.
            LogUtil.debug("test","边界溢出");
            vh.titleView
                    .setText(currentItem.getTitle().substring(0, 15) + "...");

        }
        vh.contentView
                .setText(currentItem.getContent());
        vh.timeView.setText(currentItem.getContentDate());
        return convertView;
    }
}
