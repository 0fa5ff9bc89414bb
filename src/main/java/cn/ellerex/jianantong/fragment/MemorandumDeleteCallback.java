/*
 * Runs when the delete dialog's positive button is pressed on the detail screen. If
 * MemorandumDao.existsByUserAndTime is true for this user and set time, it cancels the alarm for
 * that time, shows a success toast and dismisses the screen. Otherwise it shows a failure toast.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.dialog.PositiveCallback;
import cn.ellerex.jianantong.sqldb.MemorandumDao;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

class MemorandumDeleteCallback implements PositiveCallback {
	final MemorandumDetailFragment fragment;

	MemorandumDeleteCallback(final MemorandumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPositive() {
		if (MemorandumDao.existsByUserAndTime(fragment.userInfo.getUserId(),
				fragment.datetime)) {
			// 删除对应的收藏也需要取消闹钟
			CommonUtils.cancelAlarm(fragment.getActivity(), fragment.datetime);
			fragment.showToast(R.string.DeleteSuccessed);
			LogUtil.debug("test", "闹钟调试5 取消闹钟 getActivity = "
					+ fragment.getActivity().getClass().getName());
			LogUtil.debug("test", "闹钟调试6  取消闹钟 唯一标识码  = "
					+ Integer.parseInt(fragment.datetime.substring(7)));
			fragment.dismiss();
		} else {
			fragment.showToast(R.string.DeleteFailed);
		}
	}
}
