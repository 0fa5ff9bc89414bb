/*
 * Shows system notifications with a read badge, a title shortened to fit the screen width, the
 * content and the date. getView reuses views cached in a SystemMessageHolder tag and fills these
 * fields on every bind; the switch on the parsed state has only a default branch, so all states
 * take the same path. The screen width is read once when the adapter is constructed.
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

public class SystemMessageAdapter extends ArrayAdapter<NotificationTemplateInfoEntityModel> {
    private List<NotificationTemplateInfoEntityModel> items;
    private int layoutResId;
    /**
     * Item bound by the latest getView call; the same object as items.get(position).
     */
    private NotificationTemplateInfoEntityModel currentItem;

    private int screenWidth = MyApplication.getScreenWidth();

    public SystemMessageAdapter(Context context, int textViewResourceId,
                                List<NotificationTemplateInfoEntityModel> objects) {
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
        SystemMessageHolder vh;
        currentItem = getItem(position);
        if (convertView == null) {
            // Inflated with no parent, so layout attributes on the row's root element are not
            // applied.
            convertView = LayoutInflater.from(getContext()).inflate(
                    layoutResId, null);
            vh = new SystemMessageHolder(this);
            vh.iconView = (ImageView) convertView
                    .findViewById(R.id.msg_system_listview_image);
            vh.statusView = (TextView) convertView
                    .findViewById(R.id.msg_system_listview_status);
            vh.titleView = (TextView) convertView
                    .findViewById(R.id.msg_system_listview_title);
            vh.timeView = (TextView) convertView
                    .findViewById(R.id.msg_system_listview_time);
            vh.contentView = (TextView) convertView
                    .findViewById(R.id.msg_system_listview_content);
            convertView.setTag(vh);

            // ----首次使用，赋给tag，下次执行时就是else 逻辑

        } else {
            vh = (SystemMessageHolder) convertView.getTag();
        }

        // The state string must parse as an integer before the badge is set.
        int contentStatus = Integer.parseInt(items.get(position).getContentState());
        LogUtil.debug("test", "系统 contentStatus =" + contentStatus);

        switch (contentStatus) {
            default:
                // "0" shows an unread red badge, anything else a read green one.
                if (items.get(position).getContentState().equals("0")) {
                    vh.statusView.setText("未读");
                    vh.statusView
                            .setBackgroundResource(R.drawable.round_corner_redbg);
                } else {
                    vh.statusView.setText("已读");
                    vh.statusView
                            .setBackgroundResource(R.drawable.round_corner_greenbg);
                }

                try {
                    // Up to 9 characters show whole. At width 500 or less, longer titles keep 10
                    // characters plus an ellipsis; at larger widths 10 to 17 show whole and 18 or
                    // more keep 18. E.g. a 12-character title is cut to 10 plus "..." at width 480
                    // but shown whole at width 720.
                    if (currentItem.getTitle().length() > 9) {
                        if (screenWidth > 500) {

                            if (currentItem.getTitle().length() > 17) {
                                vh.titleView
                                        .setText(currentItem.getTitle().substring(0, 18) + "...");
                            } else {
                                vh.titleView
                                        .setText(currentItem.getTitle());
                            }
                        } else {
                            vh.titleView
                                    .setText(currentItem.getTitle().substring(0, 10) + "...");
                        }

                    } else {
                        vh.titleView
                                .setText(currentItem.getTitle());
                    }

                } catch (Exception e) {
                    // Any exception while setting the title falls back to the first 10 characters
                    // plus an ellipsis.
                    LogUtil.debug("test", "边界溢出");
                    vh.titleView
                            .setText(currentItem.getTitle().substring(0, 10) + "...");

                }

                vh.contentView
                        .setText(currentItem.getContent());
                vh.timeView.setText(currentItem.getContentDate());
                break;
        }
        return convertView;
    }
}
