package cn.ellerex.jianantong.data.adapter;

import android.widget.TextView;

/**
 * 数据控项控件
 * 
 */
class MachinenfoViewHolder {
	/**
	 * Child views of one machinery row, looked up once per inflated row.
	 */
	public TextView numView;
	/**
	 * Field names follow those of MachinenfoRow with a View suffix, for example
	 * propertyNumberView.
	 */
	public TextView mechanicalNameView;
	public TextView propertyNumberView;
	public TextView installInformDateView;
	public TextView detectionDateView;
	public TextView useRegistrationDateView;
	public TextView removalInformDateView;
	public TextView useLogoutDateView;
}
