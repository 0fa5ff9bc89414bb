/*
 * Shows the signed-in user's contacts from the local database in a list, with a search box and an
 * add button. onCreateView inflates the layout once and keeps it in rootView, then binds the views
 * and registers refreshReceiver for the "startRefresh" broadcast; onDestroy unregisters it.
 * onResume fills the list through loadAllContacts. searchContacts swaps in the contacts that match
 * by name, and falls back to the full list when nothing matches. Both load paths replace the
 * adapter's items only when the query returns rows.
 */
package cn.ellerex.jianantong.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.adapter.ContactsAdapter;
import cn.ellerex.jianantong.sqldb.ContactsDao;
import cn.ellerex.jianantong.utils.LogUtil;

/** 右滑界面 */
public class RightMenuFragment extends ProjectBaseFragment {

	private View rootView;

	/** 联系人lv */
	private ListView contactsListView;

	/** 联系人适配器 */
	private ContactsAdapter contactsAdapter;

	/** 搜索 */
	private AutoCompleteTextView searchView;

	private Button actionButton;

	/** 添加按钮 */
	private ImageView addContactsButton;

	BroadcastReceiver refreshReceiver;

	/**
	 * The receiver is built in the constructor so the same instance is registered in onCreateView
	 * and unregistered in onDestroy.
	 */
	public RightMenuFragment() {
		super();
		refreshReceiver = new RightMenuReceiver(this);
	}

	/** 注册广播 */
	private void registerRefreshReceiver(BroadcastReceiver refreshReceiver) {
		IntentFilter intentFilter = new IntentFilter();
		String action = "startRefresh";
		intentFilter.addAction(action);
		// Registration goes through the host activity, so the fragment must be attached when this
		// runs.
		getActivity().registerReceiver(refreshReceiver, intentFilter);
		LogUtil.debug("test", "注册广播");
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		searchView = (AutoCompleteTextView) rootView
				.findViewById(R.id.rmsearch);
		// The watcher and the click listeners below all receive this fragment.
		ContactSearchTextWatcher contactSearchWatcher = new ContactSearchTextWatcher(this);
		searchView.addTextChangedListener(contactSearchWatcher); // 添加输入框监听
		contactsListView = (ListView) rootView
				.findViewById(R.id.rightmenuContactsListView);
		contactsAdapter = new ContactsAdapter(this.getActivity(),
				R.layout.rightmenu_contacts_listview_item);
		contactsListView.setAdapter(contactsAdapter);
		addContactsButton = (ImageView) rootView
				.findViewById(R.id.rmcAddContacts);
		addContactsButton
				.setOnLongClickListener(new RightMenuLongClickListener(this));
		addContactsButton.setOnClickListener(new RightMenuClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and reused when the view is recreated, but initViews and the
		// receiver registration still run on every call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.right_menu, container, false);
		}
		initViews();
		registerRefreshReceiver(refreshReceiver);
		return rootView;
	}

	/** 取消注册广播接收器 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadAllContacts();
	}

	/**
	 * 从本地数据库加载所有联系人，通知适配器去适配数据，刷新listView
	 */
	final void loadAllContacts() {
		// Rows are filtered by userInfo's user id, so userInfo must be set before onResume runs.
		List contactList = ContactsDao.queryByUser(userInfo
				.getUserId());
		// A null or empty result leaves the adapter's current items in place.
		if (contactList == null || contactList.size() == 0) {
			LogUtil.debug("test", "数据库中无联系人 准备加入联网下载  ");
		} else {
			contactsAdapter.clear();
			contactsAdapter.setItems(contactList);
			contactsListView.invalidate();
			showToast("成功从数据库读取到" + contactList.size() + "条数据");
			LogUtil.debug("test", "成功从数据库读取到" + contactList.size() + "条数据");
		}
	}

	/**
	 * 按名字搜索联系人，无结果时重新加载全部
	 */
	public void searchContacts(String contactName) {
		List contactList = ContactsDao.searchByUserAndName(
				userInfo.getUserId(), contactName);
		if (contactList == null || contactList.size() == 0) {
			showToast("未查询到此人");
			LogUtil.debug("test", "未查询到此人 ");
			// After no match, the full list is reloaded; if the table is empty as well, the list
			// keeps whatever it already showed.
			loadAllContacts(); // 重新加载列表
		} else {
			contactsAdapter.clear();
			contactsAdapter.setItems(contactList);
			contactsListView.invalidate();
			showToast("成功从数据库读取到" + contactList.size() + "条数据");
			LogUtil.debug("test", "成功从数据库读取到" + contactList.size() + "条数据");
		}
	}
}
