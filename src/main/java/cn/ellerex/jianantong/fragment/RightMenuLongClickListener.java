/*
 * Long-press handler that shows a toast and deletes the current user's stored contacts; returning
 * false reports the long press as not consumed.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.sqldb.ContactsDao;

class RightMenuLongClickListener implements View.OnLongClickListener {
	
	final RightMenuFragment fragment;
	
	RightMenuLongClickListener(RightMenuFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View paramView) {
		// 临时设置为 长按清空数据库
		fragment.showToast("临时设置 长按清空数据库");
		ContactsDao.deleteByUser(fragment.userInfo.getUserId());
		return false;
	}
}
