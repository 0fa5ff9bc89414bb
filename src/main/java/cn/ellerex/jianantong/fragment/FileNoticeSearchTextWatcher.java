/*
 * Reacts to edits in the search box by reloading the adapter from fragment.notices and resetting
 * the filter label to its first option. Only afterTextChanged acts, and it does nothing when the
 * trimmed input is blank or the list view is null.
 */
package cn.ellerex.jianantong.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;

class FileNoticeSearchTextWatcher implements TextWatcher {
	private ListView listView;
	final FileNoticeFragment fragment;

	public FileNoticeSearchTextWatcher(FileNoticeFragment fragment, ListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	public void afterTextChanged(Editable s) {
		if ((!s.toString().trim().equals("")) && (this.listView != null)) {
			// An empty notice list still gets the refill and the label reset below, after the
			// toast.
			if (this.fragment.notices.size() == 0) {
				this.fragment.showToast("未查到数据！");
			}
			if (this.fragment.noticeAdapter != null) {
				this.fragment.noticeAdapter
						.replaceItems(this.fragment.notices);
			}
			this.fragment.filterText.setText(fragment.filterOptions[0]);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
