/*
 * List counterpart of the detail-screen delete, for the entry at the long-pressed position. If
 * MemorandumDao.existsByUserAndTime is true, it cancels that time's alarm, shows a toast and
 * reloads the list; otherwise it shows a failure toast.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.MemorandumModel;
import cn.ellerex.jianantong.dialog.PositiveCallback;
import cn.ellerex.jianantong.sqldb.MemorandumDao;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

// 点击确定取消闹钟，删除条目
class MemorandumDeleteConfirmCallback implements PositiveCallback {
	final MemorandumItemLongClickListener owner;
	/**
	 * Captured when the long press happened, and used as an index into memorandums when the dialog
	 * is confirmed.
	 */
	private final int position;

	MemorandumDeleteConfirmCallback(final MemorandumItemLongClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPositive() {

		// 从sqlite删除记录的同时，也需要取消对应闹钟
		String memorandumSetTime = owner.fragment.memorandums.get(position)
				.getMemorandumSetTime();
		if (MemorandumDao.existsByUserAndTime(
				owner.fragment.userInfo.getUserId(), memorandumSetTime)) {
			// 删除对应的收藏也需要取消闹钟
			CommonUtils.cancelAlarm(owner.fragment.getActivity(), memorandumSetTime);
			owner.fragment.showToast(R.string.DeleteSuccessed);
			// Called directly so the fragment reloads the list it shows.
			owner.fragment.onResume();
			LogUtil.debug("test", "闹钟调试3 取消闹钟 getActivity = "
					+ owner.fragment.getActivity().getClass().getName());

			// Logs the integer parsed from index 7 of the set time, the same way the detail screen
			// does.
			LogUtil.debug(
					"test",
					"闹钟调试4  取消闹钟 唯一标识码  = "
							+ Integer.parseInt(memorandumSetTime.substring(7)));
		} else {
			owner.fragment.showToast(R.string.DeleteFailed);
		}
	}
}
