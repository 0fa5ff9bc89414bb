/*
 * Lists machinery records as rows. setItems copies each MachinenfoItemEntity into a MachinenfoRow
 * snapshot and notifies the view; getView then binds a row by position through a view holder
 * cached in the view tag, numbering rows from 1. Later edits to the entity list are not seen until
 * setItems is called again.
 */
package cn.ellerex.jianantong.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.MachinenfoItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MachinenfoItemAdapter extends BaseAdapter {
	private List<MachinenfoItemEntity> items;
	private List<MachinenfoRow> rows = new ArrayList<>();

	public void setItems(List<MachinenfoItemEntity> items) {
		this.items = items;
		// Rows are rebuilt from scratch on each call; a null list leaves zero rows rather than
		// failing.
		rows.clear();
		if (this.items != null) {
			for (int i = 0; i < this.items.size(); i++) {
				MachinenfoItemEntity machinenfoEntityModel = this.items.get(i);
				MachinenfoRow row = new MachinenfoRow();
				row.flag = 0;
				row.mechanicalName = machinenfoEntityModel.getMechanicalName();// 机械名称
				row.propertyNumber = machinenfoEntityModel.getPropertyNumber();// 设备资产编号
				row.installInformDate = machinenfoEntityModel.getInstallInformDate();// 安装告知日期
				row.detectionDate = machinenfoEntityModel.getDetectionDate();// 检测日期
				row.useRegistrationDate = machinenfoEntityModel.getUseRegistrationDate();// 使用登记日期
				row.removalInformDate = machinenfoEntityModel.getRemovalInformDate();// 拆卸告知日期
				row.useLogoutDate = machinenfoEntityModel.getUseLogoutDate();// 注销日期
				rows.add(row);
			}
		}
		// Notifying after the rebuild makes the attached view call getCount and getView again with
		// the new rows.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.rows.size();
	}

	@Override
	public Object getItem(int position) {
		// No item or id is exposed, so callers must keep their own list to map a position back to
		// an entity.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MachinenfoViewHolder holder = null;
		// Views are inflated only when no recycled view is offered; a recycled view brings its
		// holder back through getTag, so the findViewById lookups run once per view.
		if (convertView == null) {
			holder = new MachinenfoViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.big_machinerys_item, null);

			holder.numView = (TextView) convertView.findViewById(R.id.num);// 序号
			holder.mechanicalNameView = (TextView) convertView.findViewById(R.id.MechanicalName);// 机械名称
			holder.propertyNumberView = (TextView) convertView.findViewById(R.id.PropertyNumber);// 设备资产编号
			holder.installInformDateView = (TextView) convertView.findViewById(R.id.InstallInformDate);// 安装告知日期
			holder.detectionDateView = (TextView) convertView.findViewById(R.id.DetectionDate); // 检测日期
			holder.useRegistrationDateView = (TextView) convertView.findViewById(R.id.UseRegistrationDate);// 使用登记日期
			holder.removalInformDateView = (TextView) convertView.findViewById(R.id.RemovalInformDate); // 拆卸告知日期
			holder.useLogoutDateView = (TextView) convertView.findViewById(R.id.tvUseLogoutDate); // 注销日期
			convertView.setTag(holder);
		} else {
			holder = (MachinenfoViewHolder) convertView.getTag();
		}
		MachinenfoRow row = this.rows.get(position);
		// Integer addition runs before the string join, so position 4 shows as 5.
		holder.numView.setText(position + 1 + "");
		holder.mechanicalNameView.setText(row.mechanicalName);
		holder.propertyNumberView.setText(row.propertyNumber);
		// Concatenation with an empty string turns the value into text whatever its type; a null
		// becomes the word null.
		holder.installInformDateView.setText(row.installInformDate + "");
		holder.detectionDateView.setText(row.detectionDate);
		holder.useRegistrationDateView.setText(row.useRegistrationDate);
		holder.removalInformDateView.setText(row.removalInformDate);
		holder.useLogoutDateView.setText(row.useLogoutDate);
		return convertView;
	}

}
