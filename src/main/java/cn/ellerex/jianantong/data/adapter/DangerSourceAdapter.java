/*
 * Lists major hazard entries. setItems copies each MajorHazardItemEntityModel into a flat
 * DangerSourceItem, and getView writes those copies into six text views per row. The source list
 * is kept as given, but only the adapter's own list of copies drives getCount and getView. Later
 * changes to the source list therefore show only after setItems is called again.
 */
package cn.ellerex.jianantong.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.MajorHazardItemEntityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 重大危险源列表的adapter
 * 
 */
public class DangerSourceAdapter extends BaseAdapter {

	private List<DangerSourceItem> items = new ArrayList<DangerSourceItem>();
	private List<MajorHazardItemEntityModel> sourceModels;

	/**
	 * 设置模型数据
	 * 
	 * @param treeplant
	 */
	public void setItems(List<MajorHazardItemEntityModel> treeplant) {
		sourceModels = treeplant;
		// Old rows are dropped first. With a null list nothing is added, and the notify at the end
		// still runs, so the list view empties.
		items.clear();
		if (sourceModels != null) {
			for (int i = 0; i < sourceModels.size(); i++) {
				MajorHazardItemEntityModel timsOrgFeedBackModel = sourceModels
						.get(i);
 				DangerSourceItem ite = new DangerSourceItem();
  				ite.treatmentName = timsOrgFeedBackModel.getZhiLiaoMingCheng();// 重大危害源类型
  				ite.flag = 0;
				ite.updateStatus = timsOrgFeedBackModel.getDangerSourceUpdateStatus();
				ite.beginTime = timsOrgFeedBackModel.getBeginDateTime();
				ite.endTime = timsOrgFeedBackModel.getEndDateTime();
				ite.remark = timsOrgFeedBackModel.getRemark();
				items.add(ite);

			}
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View convertview, ViewGroup viewGroup) {
		DangerSourceViewHolder holder;
		if (convertview == null) {
			holder = new DangerSourceViewHolder();
			convertview = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.danger_source_item, null);
			holder.numberView = (TextView)convertview.findViewById(R.id.number);
			holder.typeView = (TextView)convertview.findViewById(R.id.type);
			holder.stateView = (TextView)convertview.findViewById(R.id.state);
			holder.startView = (TextView)convertview.findViewById(R.id.start);
			holder.endView = (TextView)convertview.findViewById(R.id.end);
			holder.noteView = (TextView)convertview.findViewById(R.id.tv_danNote_item);

			convertview.setTag(holder);

		} else {
			holder = (DangerSourceViewHolder) convertview.getTag();
		}
		DangerSourceItem ite = items.get(i);
		// Row numbers are the position plus one, so the first row (i = 0) shows 1; they follow
		// list order, not any id in the model.
		holder.numberView.setText((i+1)+"" );
		holder.typeView.setText(ite.treatmentName);
		holder.stateView.setText(ite.updateStatus);
		holder.startView.setText(ite.beginTime);
		holder.endView.setText(ite.endTime);
		holder.noteView.setText(ite.remark);
		return convertview;
	}

}
