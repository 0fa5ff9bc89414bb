/*
 * List adapter that binds each MsgAndFileModel record to a row with four fields: status badge,
 * title, due date and checklist source. Rows are recycled through a PendingRectifyViewHolder
 * stored as the view's tag, so inflation and view lookup happen once per row view. The numeric
 * status string picks the badge colour and label. For statuses 0, 1 and 2 each bind also sends an
 * empty what-2 message to the handler the fragment passed in. Today's date is checked against the
 * due date to colour the date and source lines red or grey.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.MsgAndFileModel;
import cn.ellerex.jianantong.utils.CommonUtils;

import java.util.List;

class PendingRectifyAdapter extends ArrayAdapter<MsgAndFileModel> {

    /**
     * Owning fragment; the adapter only uses it to reach resources for the row text colours.
     */
    final PendingRectifyFragment fragment;
    /**
     * Same list handed to ArrayAdapter, read directly by position in getView, so it must stay in
     * step with the adapter's count.
     */
    private List<MsgAndFileModel> items;
    private int itemLayout;
    /**
     * Gets a what-2 message on every bind of a row in status 0, 1 or 2; getView reruns on
     * scrolling and redraws, so one row can send several.
     */
    private Handler handler;

    public PendingRectifyAdapter(PendingRectifyFragment fragment,
                                 Context context, int layoutResource,
                                 List<MsgAndFileModel> objects, Handler handler) {
        super(context, layoutResource, objects);
        this.fragment = fragment;
        itemLayout = layoutResource;
        items = objects;
        this.handler = handler;
    }

    /**
     * Has no body, so calling it changes nothing on screen.
     */
    public void refresh() {
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PendingRectifyViewHolder holder;
        // No view to recycle: inflate a new row without attaching it to the parent, look up its
        // four text views once and tag the holder onto the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
            holder = new PendingRectifyViewHolder(this);
            holder.statusView = (TextView) convertView.findViewById(R.id.prRectifyStatus);
            holder.titleView = (TextView) convertView.findViewById(R.id.prRectifyStTitle);
            holder.dateView = (TextView) convertView.findViewById(R.id.prRectifyrequestDate);
            holder.sourceView = (TextView) convertView.findViewById(R.id.prRectifySource);
            convertView.setTag(holder);
        } else {
            holder = (PendingRectifyViewHolder) convertView.getTag();
        }
        // An empty status clears the badge and binds the other fields in the default colour, so a
        // recycled row keeps nothing from the record it showed before.
        String contentStatus = items.get(position).getContentStatus();
        if (!contentStatus.isEmpty()) {
            // Integer.valueOf throws NumberFormatException on non-numeric text; any number other
            // than 0, 1 or 2, such as 3, falls to the green default label.
            switch (Integer.valueOf(contentStatus)) {
                case 0:
                    holder.statusView.setBackgroundResource(R.drawable.round_corner_redbg);
                    holder.statusView.setText(" 待整改 ");
                    handler.sendEmptyMessage(2);
                    break;
                case 1:
                    holder.statusView.setBackgroundResource(R.drawable.round_corner_bule_lightbg);
                    holder.statusView.setText(" 审核中 ");
                    handler.sendEmptyMessage(2);
                    break;
                case 2:
                    holder.statusView.setBackgroundResource(R.drawable.round_corner_copperybg);
                    holder.statusView.setText(" 不通过 ");
                    handler.sendEmptyMessage(2);
                    break;
                default:
                    holder.statusView.setBackgroundResource(R.drawable.round_corner_greenbg);
                    holder.statusView.setText(" 已完成 ");
                    break;
            }
            holder.titleView.setText(items.get(position).getContentTitle());
            holder.dateView.setText("要求整改完成日期:" + items.get(position).getContentDate());
            holder.sourceView.setText("检查单来源：" + items.get(position).getContentType());
            // Status "3" is treated as finished and never coloured as overdue; every other status
            // is checked against the due date.
            if (!contentStatus.equals("3")) {
                // When isExpired returns true for today's date against the due date in yyyy-MM-dd
                // form, both lines turn red; the grey branches reset colours a recycled row may
                // still carry.
                if (CommonUtils.isExpired(CommonUtils.getCurrentDate(), items.get(position).getContentDate(), "yyyy-MM-dd")) {
                    holder.dateView.setTextColor(fragment.getResources().getColor(R.color.red));
                    holder.sourceView.setTextColor(fragment.getResources().getColor(R.color.red));
                } else {
                    holder.dateView.setTextColor(fragment.getResources().getColor(R.color.grey));
                    holder.sourceView.setTextColor(fragment.getResources().getColor(R.color.grey));
                }
            } else {
                holder.dateView.setTextColor(fragment.getResources().getColor(R.color.grey));
                holder.sourceView.setTextColor(fragment.getResources().getColor(R.color.grey));
            }
        } else {
            holder.statusView.setBackgroundResource(0);
            holder.statusView.setText("");
            holder.titleView.setText(items.get(position).getContentTitle());
            holder.dateView.setText("要求整改完成日期:" + items.get(position).getContentDate());
            holder.sourceView.setText("检查单来源：" + items.get(position).getContentType());
            holder.dateView.setTextColor(fragment.getResources().getColor(R.color.grey));
            holder.sourceView.setTextColor(fragment.getResources().getColor(R.color.grey));
        }
        return convertView;
    }
}
