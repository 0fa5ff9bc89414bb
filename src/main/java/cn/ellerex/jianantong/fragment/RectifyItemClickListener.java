/*
 * Opens the rectify completion page for the tapped inspection item and waits for a
 * REQUEST_SAVE_RECTIFY result. It passes the item, the whole inspection model, the item's position
 * and status, the content id and an edit flag. The edit flag is decided by the order status first
 * and the item status second.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.utils.LogUtil;

class RectifyItemClickListener implements AdapterView.OnItemClickListener {
	final PendingRectifySSSDetailFragment fragment;

	RectifyItemClickListener(
			PendingRectifySSSDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
		Bundle bundle = new Bundle();
		boolean saveOneItemRectifyStatus;//用来控制整改单个条目的编辑状态
		// The debug line below reads inspectItems.get(position) before any check, so position must
		// be a valid index.
		LogUtil.debug("test","isEditAble 0="+ fragment.imageOptional);
		LogUtil.debug("test","detialModels.get(position).getRectifyStatus()"+fragment.inspectItems.get(position).getRectifyStatus());
		//已经有内容的条目是不能修改的。除了整改状态为-1(刚巡查未整改),0(待整改),2(不通过)这三个状态外。其它状态都不能修改
		//整改单如果已经整改完成了，也不能再修改了
		if (fragment.contentStatus!=null&&!fragment.contentStatus.isEmpty())LogUtil.debug("test","isEditAble 00="+ Integer.parseInt(fragment.contentStatus)+"");
		// contentStatus is parsed only when non-null and non-empty; a non-numeric value throws
		// NumberFormatException here and in the log line above. Example: contentStatus "1" gives
		// false whatever the item status, "0" with item status 2 gives true, and item status 1 or
		// 3 gives false.
		if (fragment.contentStatus!=null&&!fragment.contentStatus.isEmpty()&&Integer.parseInt(fragment.contentStatus) == 1) {
			//当整改单已经完成了，就不给修改了
			saveOneItemRectifyStatus = false;
		} else if(fragment.inspectItems.get(position).getRectifyStatus() == -1||fragment.inspectItems.get(position).getRectifyStatus() == 0||
				fragment.inspectItems.get(position).getRectifyStatus() == 2){
			//刚巡查没整改内容为空,可以给整改
			//保存的整改单不通过，可以给整改
			saveOneItemRectifyStatus = true;
			LogUtil.debug("test","saveOneItemRectifyStatus = true;");
		}else{
			saveOneItemRectifyStatus = false;
			LogUtil.debug("test","saveOneItemRectifyStatus = false;");
		}
		bundle.putInt("From", PendingRectifySSSCompleteFragment.fromPending);
		bundle.putInt(PendingRectifySSSCompleteFragment.keyPosition, position);
		bundle.putString(PendingRectifySSSCompleteFragment.keyContentId, fragment.contentId);
		bundle.putBoolean("isEditAble", saveOneItemRectifyStatus);
		bundle.putSerializable(PendingRectifySSSCompleteFragment.keyNormLanInspectionEntity,
				  fragment.inspectItems.get(position));
		bundle.putSerializable(PendingRectifySSSCompleteFragment.keyDailyInspectEntity,
						 fragment.inspectModel);
		bundle.putSerializable(PendingRectifySSSCompleteFragment.keyRectifyStatus,  fragment.inspectItems.get(position).getRectifyStatus());
		fragment.addFragmentForResult(
						new PendingRectifySSSCompleteFragment(),
						bundle,
						PendingRectifySSSCompleteFragment.REQUEST_SAVE_RECTIFY);

	}
}
