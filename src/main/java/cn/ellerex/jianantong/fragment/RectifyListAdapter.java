/*
 * Backs the rectify item list. Each row shows its one-based number, the norm position name and
 * content joined by a dash, the deregulation text, and a status label with a background colour.
 * Rows are recycled through a view holder stored in the view's tag. Each time a row is bound,
 * statuses 0 to 2 send message 2 and status 3 sends message 1 to the shared handler, so the
 * handler gets repeated messages as the list scrolls.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.NormLanInspectionEntityModel;

import java.util.List;

 class RectifyListAdapter extends ArrayAdapter<NormLanInspectionEntityModel> {
		final PendingRectifySSSDetailFragment fragment;
		private int itemLayout;
		private Handler handler;
		private List<NormLanInspectionEntityModel> items;

		public RectifyListAdapter(
				PendingRectifySSSDetailFragment fragment,  Context context, int layoutId,
				List<NormLanInspectionEntityModel> rectifyDetailModels,
				Handler handler) {
			super(context, layoutId, rectifyDetailModels);
			this.fragment = fragment;
			itemLayout = layoutId;
			items = rectifyDetailModels;
			this.handler = handler;
		}

		/**
		 * Swaps the list that getView reads row data from and asks the list view to redraw.
		 */
		public void setItems(List<NormLanInspectionEntityModel> list) {
			items = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return super.getCount();
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			RectifyListViewHolder holder;

			// A null convertView means no recycled row is available, so one is inflated and its
			// child views are looked up once; otherwise the holder saved in the tag is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						itemLayout, parent, false);
				holder = new RectifyListViewHolder(this);

				holder.idView = (TextView) convertView
						.findViewById(R.id.prRectifyDetailId);
				holder.statusView = (TextView) convertView
						.findViewById(R.id.prRectifyStatus);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.prRectifyDetailTitle);

				holder.contentView = (TextView) convertView
						.findViewById(R.id.prRectifyDetailContent);
				holder.layout = (LinearLayout) convertView
						.findViewById(R.id.prRectifyLayout);

				convertView.setTag(holder);
			} else {
				holder = (RectifyListViewHolder) convertView.getTag();
			}
			// Status -1 sets a white background and clears the status text.
			if(items.get(position).getRectifyStatus()==-1){
				holder.statusView.setText("");
				holder.layout.setBackgroundResource(R.color.white);
			}

			else if (items.get(position).getRectifyStatus() == 0) {
				// Grey is used for statuses 0 and 2, white for -1, 1 and 3.
				holder.statusView.setText("待整改");
				holder.layout.setBackgroundResource(R.color.grey);
				handler.sendEmptyMessage(2);
			} else if (items.get(position).getRectifyStatus() == 1) {
				holder.statusView.setText("审核中");
				holder.layout.setBackgroundResource(R.color.white);
				handler.sendEmptyMessage(2);
			} else if (items.get(position).getRectifyStatus() == 2) {
				holder.statusView.setText("不通过");
				holder.layout.setBackgroundResource(R.color.grey);
				handler.sendEmptyMessage(2);
			} else if (items.get(position).getRectifyStatus() == 3) {
				holder.statusView.setText("已完成");
				holder.layout.setBackgroundResource(R.color.white);
				handler.sendEmptyMessage(1);
			}
			// Row numbers are one-based: position 0 shows 1.
			holder.idView.setText(String.valueOf(position + 1));
			holder.titleView.setText(items.get(position).getNormPositionName()
					+ "-" + items.get(position).getContent());
			holder.contentView.setText(items.get(position).getDeregulation());

			return convertView;
		}
	}
