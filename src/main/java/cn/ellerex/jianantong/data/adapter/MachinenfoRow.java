package cn.ellerex.jianantong.data.adapter;

/**
 * 内部的数据模型
 * 
 */
class MachinenfoRow {
	/**
	 * Fields are copied one to one from the machinery entity in setItems.
	 */
	public String mechanicalName;// 机械名称
	/**
	 * Always set to 0.
	 */
	public int flag;
	/**
	 * Date fields are plain strings; nothing in this class parses or checks their format.
	 */
	public String propertyNumber;// 设备资产编号
	public String installInformDate;// 安装告知日期
	public String detectionDate;// 检测日期
	public String useRegistrationDate;// 使用登记日期
	public String removalInformDate;// 拆卸告知日期
	public String useLogoutDate;// 注销日期
}
