/*
 * A plain per-row copy of a hazard entry, filled by DangerSourceAdapter.setItems and read by its
 * getView.
 */
package cn.ellerex.jianantong.data.adapter;

/**
 * 内部的数据模型
 * 
 */
class DangerSourceItem {
	public String treatmentName;
 	public int flag;
 	public String updateStatus;//更新状态
 	public String beginTime ;  //开始时间
	public String endTime ;//结束时间
	public String remark ;//备注说明
 
}
