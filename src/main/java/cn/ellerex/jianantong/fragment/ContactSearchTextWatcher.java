package cn.ellerex.jianantong.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 右滑联系人搜索框：输入名字时按名字搜索，清空时重新加载全部联系人
 */
class ContactSearchTextWatcher implements TextWatcher {
	final RightMenuFragment fragment;

	ContactSearchTextWatcher(RightMenuFragment fragment) {
		this.fragment = fragment;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// Trimmed, so whitespace-only input reloads all contacts instead of searching for spaces.
		String contactName = s.toString().trim();
		if (contactName.isEmpty()) {
			fragment.loadAllContacts();
		} else {
			fragment.searchContacts(contactName);
		}
	}
}
