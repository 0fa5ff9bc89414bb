/*
 * Lists projects: setProjects turns each ProjectInfoEntityModel into a ProjectRow holding a
 * combined title, owning organisation name and state, and getView binds those rows through a
 * cached ItemTextHolder, numbering them from 1. getItem and getItemId give no data.
 */
package cn.ellerex.jianantong.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.ProjectInfoEntityModel;

import java.util.ArrayList;
import java.util.List;

public class ProjectInfoAdapter extends BaseAdapter {
	private List<ProjectInfoEntityModel> projects;
	private List<ProjectRow> rows = new ArrayList<>();

	public void setProjects(List<ProjectInfoEntityModel> projects) {
		this.projects = projects;
		// Old rows are dropped first, and a null list leaves the adapter empty.
		rows.clear();
		if (this.projects != null) {
			for (int i = 0; i < this.projects.size(); i++) {
				ProjectRow projectRow = new ProjectRow(this);
				// Record number and name join with a dash, e.g. 0012 and Bridge give 0012-Bridge;
				// a null part shows as null.
				projectRow.title = this.projects.get(i).getRecordNumber() + "-" + this.projects.get(i).getProjectName();// 编号-项目名称
				projectRow.organName = this.projects.get(i).getSuperOrganName(); // 所属部门名称
				projectRow.state = this.projects.get(i).getState();// 状态
				rows.add(projectRow);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.rows.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemTextHolder holder = null;
		// Inflation and view lookups happen once per new view; recycled views return their holder
		// via getTag.
		if (convertView == null) {
			holder = new ItemTextHolder(this);
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.projectinfo_items, null);

			holder.labelView = (TextView) convertView.findViewById(R.id.XuHao); // 序号
			holder.valueView = (TextView) convertView.findViewById(R.id.tvProjectname); // 项目名称
			holder.secondaryView = (TextView) convertView.findViewById(R.id.Belongdeptment); // 所属部门名称
			holder.detailView = (TextView) convertView.findViewById(R.id.tv_state); // 状态

			convertView.setTag(holder);
		} else {
			holder = (ItemTextHolder) convertView.getTag();
		}
		ProjectRow row = this.rows.get(position);
		// Position 0 shows as 1, since the addition happens before the string join.
		holder.labelView.setText(position + 1 + "");
		holder.valueView.setText(row.title);
		holder.secondaryView.setText(row.organName);
		holder.detailView.setText(row.state);
		return convertView;
	}


}
