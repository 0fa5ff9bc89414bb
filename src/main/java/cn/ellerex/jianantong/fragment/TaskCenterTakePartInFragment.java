/*
 * Text entry screen for posting a reply to one task, whose number comes from the "TaskNumber"
 * argument. Save trims the text and stores it in replyContent, then sends it as JSON through
 * requestHelper.commentTask. A successful request-32 result hands that stored text back to the
 * caller under "l_replyContent" with RESULT_OK and closes the screen. Cancel and back close at
 * once when the text is blank. Otherwise they set a confirmation prompt and defer to the base
 * class's back handling. The exitPending and skipExitCheck flags control which path the next
 * onBackPressed call takes.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** 供评论使用的文字输入区域
 * @classname TaskCenterTakePartInFragment.java
 *
 */
public class TaskCenterTakePartInFragment extends ProjectBaseFragment implements View.OnClickListener {

	/**
	 * Read from the arguments in initViews and sent as the JSON "TaskNumber" value.
	 */
	private String taskNumber;//用来上传
	
	private EditText contentEditText;
	private RelativeLayout saveLayout;
	private RelativeLayout cancelLayout;
	private NetworkHelper networkHelper;
	
	/**
	 * Set on each save click and read again when the result arrives, so the returned text is what
	 * was sent, not what the field holds later.
	 */
	String replyContent;

	/**
	 * 返回用户输入回复评论返回给 上级
	 * 
	 * @param content
	 */
	private void returnReply(String content) {
		Bundle bundle = new Bundle();

		// The caller reads the reply under this key.
		bundle.putString("l_replyContent", content);

		sendResult(Activity.RESULT_OK, bundle);
		dismiss();
	}

	private void initViews() {
		// Requires arguments to have been supplied; getArguments() is called without a null check.
		taskNumber = getArguments().getString("TaskNumber");
		contentEditText = (EditText) findView(R.id.tctpiEditText);
		saveLayout = (RelativeLayout) findView(R.id.tctpiSave);
		saveLayout.setOnClickListener(this);
		cancelLayout = (RelativeLayout) findView(R.id.tctpiCancel);
		cancelLayout.setOnClickListener(this);
	}
	/**
	 * 点击取消 监听
	 */
	private void handleCancel() {
		// Blank text, after trimming, closes without any prompt.
		if (contentEditText.getText().toString().trim().equals("")){
			dismiss();
			return;
		}
		// When offline, the prompt message is set and exitPending makes the onBackPressed call
		// below go straight to the base class.
		if (!networkHelper.isNetworkAvailable()) {
			setBackPromptMessage("当前操作未完成，确认退出?");
			exitPending = true;
			onBackPressed();
			return;
		}
		if (contentEditText.getText().toString().trim().equals("")){
			dismiss();
			return;
		} else {// 网络有效，并且内容不为空
			// Online with text: the prompt is enabled explicitly before the same deferral to
			// onBackPressed.
			setBackPromptEnabled(true);
			setBackPromptMessage("当前操作未完成，确认退出?");
			exitPending = true;
			onBackPressed();
			return;
		}
	}
	// 退出的状态 1 不弹出 2弹出
	private boolean exitPending;// 执行相应操作
	/**
	 * Set only when the network is available: 1 for blank text, 2 for non-blank text.
	 */
	private int exitState;// 标记是否 显示

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		goHomePage();
	}

	boolean skipExitCheck = false;

	// 处理返回按键 退出时提示
	@Override
	public boolean onBackPressed() {
		// A prompting pass sets this flag, so the next call clears it and returns true without
		// repeating the checks.
		if (skipExitCheck) {
			skipExitCheck = false;
			return true;
		}

		// handleCancel sets exitPending, which skips the checks below and defers to the base
		// class.
		if (exitPending) {
			return super.onBackPressed();
		} else {
			// 如果网络不可用 并且 内容不为空 提示用户
			if (contentEditText.getText().toString().trim().equals("")) {// 内容为空
				dismiss();
				return false;
			}

			if (!networkHelper.isNetworkAvailable()) {// 内容不为空 网络无效
				setBackPromptMessage("当前操作未完成，确认退出?");
				setBackPromptEnabled(true);
				skipExitCheck = true;
				return super.onBackPressed();
			} else {
				// 两种可能 情况1.无内容 退出 情况2.内容不为空 退出提示
				if (contentEditText.getText().toString().trim().equals("")) {
					exitState = 1;
				} else {
					exitState = 2;
					setBackPromptMessage("当前操作未完成，确认退出?");
				}
			}

			// State 1 disables the prompt and returns false. State 2 enables the prompt, arms
			// skipExitCheck and defers to the base class.
			if (exitState == 1) {// 无内容
				LogUtil.debug("test", "keyBackClick == false");
				setBackPromptEnabled(false);
				return false;
			} else {
				setBackPromptEnabled(true);
				skipExitCheck = true;
				return super.onBackPressed();// 执行退出
			}

		}
	}

	@Override
	public void onAsyncComplete(int requestCode, Object data) {
		super.onAsyncComplete(requestCode, data);

		if (isErrorResult(data)) {// error

		} else {

			switch (requestCode) {

				case 32 :// 提交回复中心
				{
					PublicEntityModel publicEntityModel = (PublicEntityModel) XmlBinder.parseObject(data, PublicEntityModel.class);

					// Success also needs a non-empty replyContent, because the returned text comes
					// from that field and not from the server.
					if ((publicEntityModel != null)&& publicEntityModel.isSUCCESS()&&replyContent!=null&&!replyContent.isEmpty()) {
						returnReply(replyContent);
					} else {
						showToast("提交失败");
					}

					break;
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButtonVisible(true);
		setContentLayout(R.layout.taskcentertakepartinfragment);
		networkHelper = NetworkHelper.getInstance(getActivity());
		setLeftButtonText("返回");
		setTitleText("回复任务");
		setRightButtonImage(R.drawable.gohomepage);

		initViews();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {

			case R.id.tctpiSave :// 保存
			     // Stored before the request is sent so onAsyncComplete can return it.
			     replyContent = contentEditText.getText().toString().trim();
			     if (replyContent.trim().equals("")) {
			     	showToast("输入不能为空");
			     } else {
					if (isNetworkAvailable()) {
						
						JSONObject jsonobj = null;
						try {
							jsonobj = new JSONObject();
							jsonobj.put("TaskNumber", taskNumber);// (维修任务编号)
							jsonobj.put("Commentator", userInfo.getUserName());// (评论人名称)
							jsonobj.put("CommentatorContent", replyContent);// (评论内容)
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// onAsyncComplete handles code 32 as the reply submission result.
						requestHelper.commentTask(
								jsonobj.toString());
					} else {
						showNetworkError();
					}

			    }
				break;
			case R.id.tctpiCancel :// 取消
				handleCancel();
				break;

			default :
				break;
		}

	}

}
