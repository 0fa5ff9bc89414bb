/*
 * Plain Activity base that exposes the launching Intent's extras and implements AsyncListener with
 * empty start, cancel and completion callbacks, so subclasses override only the hooks they need.
 */
package cn.ellerex.jianantong;

import android.app.Activity;
import android.os.Bundle;

import cn.ellerex.jianantong.http.AsyncListener;

public class BaseActivity extends Activity implements AsyncListener {

	/**
	 * 获取通过Intent传递取得的数据
	 */
	public Bundle getIntentExtras() {
		return getIntent() == null ? null : getIntent().getExtras();
	}

	@Override
	public void onAsyncStart(int taskId) {
	}

	@Override
	public void onAsyncCancle(int status) {
	}

	@Override
	public void onAsyncComplete(int taskId, Object result) {

	}

}
