/*
 * Shows one memorandum's alert time and content, taken from the arguments. The write icon opens
 * MemorandumAddFragment with request code 4 and the same three strings; its result updates both
 * the display and the stored fields. The delete icon asks for confirmation through
 * MemorandumDeleteCallback. Every destroy sends a flushfromdb result so the parent list reloads.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.utils.MemorandumManager;

public class MemorandumDetailFragment extends ProjectBaseFragment implements
		View.OnClickListener {
	private TextView timeView;
	private TextView contentView;
	private ImageView writeButton;
	private ImageView deleteButton;
	private String contentText;
	private String alertTime;
	String datetime;
	int position = 0;

	private void showTimeAndContent(String timeText, String contentText) {
		// A null or blank time shows "时间错误" instead of being passed to formatDeadline. The content
		// gets two U+3000 ideographic spaces as a first-line indent.
		if (timeText == null || timeText.trim().isEmpty()) {
			timeView.setText("时间错误");
		} else {
			timeView.setText(MemorandumManager
					.formatDeadline(timeText, true));

		}

		contentView.setText("\u3000\u3000" + contentText);

	}

	// 初始化显示
	private void initViews() {

		timeView = (TextView) findView(R.id.mfdTime);
		contentView = (TextView) findView(R.id.mfdContent);
		deleteButton = (ImageView) findView(R.id.mfdDelete);
		deleteButton.setOnClickListener(this);
		writeButton = (ImageView) findView(R.id.mfdWrite);
		writeButton.setOnClickListener(this);

		showTimeAndContent(alertTime, contentText);

	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		goHomePage();

	}

	@Override
	protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 4:// MemorandumAddFragment
			if (Activity.RESULT_OK == resultCode) {
				// Updates happen only if at least one returned string is non-empty. The fields are
				// updated too, so a second edit starts from the new values.
				if (!data.getString("alerttime", "").equals("")
						|| !data.getString("content", "").equals("")) {
					showTimeAndContent(data.getString("alerttime", ""),
							data.getString("content", ""));

					this.contentText = data.getString("content", "");
					this.alertTime = data.getString("alerttime", "");

				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mfdWrite:
			Bundle bundle = new Bundle();
			bundle.putString("content", contentText);
			bundle.putString("alerttime", alertTime);
			bundle.putString("datetime", datetime);
			// Request code 4 is the case that onFragmentResult handles.
			addFragmentForResult(new MemorandumAddFragment(), bundle, 4);
			break;
		case R.id.mfdDelete:
			new JsAlertDialog(getActivity(), null, "确定要删除?", "取消", null, "删除",
					new MemorandumDeleteCallback(this));

			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		// 设置视图
		setContentLayout(R.layout.memorandumdetailfragment);
		// 标题
		setLeftButtonText("返回");
		setTitleText("备忘录详情");
		setRightButtonImage(R.drawable.gohomepage);

		Bundle bundle = getArguments();
		contentText = bundle.getString("content");
		alertTime = bundle.getString("alerttime");
		datetime = bundle.getString("datetime");
		// initViews must come after the arguments are read, because it displays alertTime and
		// contentText.
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Bundle bundle = new Bundle();
		bundle.putString("startflush", "flushfromdb");
		// Sent on every destroy, including when nothing was changed, so the caller always
		// refreshes.
		sendResult(Activity.RESULT_OK, bundle);

	}

}
