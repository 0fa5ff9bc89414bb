/*
 * Shows file notices in a list, one row per NotificationTemplateInfoEntityModel, with a read
 * badge, title, publish date and source. Rows are inflated from the fragment's activity and reuse
 * a FileNoticeViewHolder stored as the view tag, so the four view lookups happen once per inflated
 * row. The items field and the adapter share one list, which replaceItems refills in place.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.NotificationTemplateInfoEntityModel;

import java.util.List;

class FileNoticeAdapter extends
		ArrayAdapter<NotificationTemplateInfoEntityModel> {
	/**
	 * The same list object handed to the ArrayAdapter constructor, so getView reads the entries
	 * that super.getCount counts.
	 */
	private List<NotificationTemplateInfoEntityModel> items;
	final FileNoticeFragment fragment;

	public FileNoticeAdapter(FileNoticeFragment fragment, Context context,
			int viewResourceId,
			List<NotificationTemplateInfoEntityModel> notices) {
		super(context, viewResourceId, notices);
		this.fragment = fragment;
		this.items = notices;
	}

	public void clearItems() {
	}

	public void replaceItems(
			List<NotificationTemplateInfoEntityModel> fileNoticeInfos) {
		// Clearing this shared list also empties the adapter's own data; addAll then appends the
		// new entries to it before the list view is told to rebuild.
		this.items.clear();
		addAll(fileNoticeInfos);
		notifyDataSetInvalidated();
	}

	public int getCount() {
		return super.getCount();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FileNoticeViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.fragment.getActivity())
					.inflate(R.layout.filenotice_listviewitem, parent, false);
			holder = new FileNoticeViewHolder(this);
			holder.readStatusView = ((TextView) convertView
					.findViewById(R.id.fnReadStatus));
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.fnNoticeTitle));
			holder.dateView = ((TextView) convertView
					.findViewById(R.id.fnPublishTime));
			holder.sourceView = ((TextView) convertView
					.findViewById(R.id.fnFileSource));
			convertView.setTag(holder);
		} else {
			holder = ((FileNoticeViewHolder) convertView.getTag());
		}
		// 获取到每一个item对应的View后，给里面的各个控件赋值
		if (this.items.get(position).getContentState().equals("0")) {
			// A content state of "0" gets the red unread badge; every other value, such as "1",
			// takes the else branch and gets the green read badge.
			holder.readStatusView.setText("未读");
			holder.readStatusView.setBackgroundResource(R.drawable.round_corner_redbg);
		} else {
			holder.readStatusView.setText("已读");
			holder.readStatusView.setBackgroundResource(R.drawable.round_corner_greenbg);
		}
		holder.titleView.setText(this.items.get(position).getTitle());
		holder.dateView.setText(this.items.get(position).getContentDate());
		holder.sourceView.setText(this.items.get(position).getInscription());
		return convertView;
	}
}
