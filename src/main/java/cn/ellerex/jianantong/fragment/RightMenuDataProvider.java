/*
 * PageQuery that feeds the contact dialog by querying phone contacts for the given page, page size
 * and name, using the fragment's activity.
 */
package cn.ellerex.jianantong.fragment;

import java.util.List;

import cn.ellerex.jianantong.dialog.PageQuery;
import cn.ellerex.jianantong.sqldb.ContactsDao;

class RightMenuDataProvider implements PageQuery {
	
	final RightMenuClickListener clickListener;
	
	RightMenuDataProvider(RightMenuClickListener clickListener){
		this.clickListener = clickListener;
	}

	@Override
	public List<?> queryPage(int currentPage, int pageSize,
			String contactName) {
		return ContactsDao.queryPhoneContacts(clickListener.fragment.getActivity(), currentPage, pageSize, contactName);
	}
}
