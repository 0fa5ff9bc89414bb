/*
 * Handles taps on a contact row's call button by looking up the contact at its stored position in
 * ContactsAdapter and placing a call to that number through the adapter's context.
 */
package cn.ellerex.jianantong.data.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.ellerex.jianantong.utils.LogUtil;

class CallClickListener implements View.OnClickListener{
	
	final ContactsAdapter adapter;
	private int position;
	
	public CallClickListener(ContactsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The contact is read when the button is tapped, not when the row is bound, so the call
		// goes to whatever contact sits at this position then. A missing or empty number does
		// nothing.
		String telNumber = adapter.getItem(position).getContactTelNum();
		if (telNumber == null || TextUtils.isEmpty(telNumber)) {
			return;
		}

		// 用intent启动拨打电话
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ telNumber));
		// ACTION_CALL dials straight away instead of opening the dialer, and Android allows it
		// only with the CALL_PHONE permission.
		adapter.getContext().startActivity(intent);
		LogUtil.debug("test", "position=" + position);
	}

}
