/*
 * Form for changing the logged-in user's password. Submit first clears the error line and checks
 * the inputs: both passwords present, the confirmation matching, at least six characters, and only
 * ASCII letters or digits. It then sends the user id with the trimmed old and new passwords
 * through requestHelper.updateUserInfoPwd. Request 20's result is matched on its RETURN_RESULT
 * text. "操作成功" saves the new password to userInfo and SharedPrefs and closes the screen; "旧密码不正确"
 * shows that message on the error line.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.http.api.UserRequest;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;
import cn.ellerex.jianantong.utils.SharedPrefs;

/** 用户中心 修改密码
 * @classname UserCentPwdChangeFragment.java
 */
public class UserCentPwdChangeFragment extends ProjectBaseFragment implements View.OnClickListener {


	// 请求网络检查
	private NetworkHelper networkHelper;

	private EditText oldPwdEditText;
	private EditText newPwdEditText;
	private EditText confirmPwdEditText;
	private Button submitButton;

	private UserRequest presenter = new UserRequest(this);

	private void initViews() {
		oldPwdEditText = (EditText) findView(R.id.tv_old_pwd);
		newPwdEditText = (EditText) findView(R.id.new_pwd);
		confirmPwdEditText = (EditText) findView(R.id.new_pwd_two);
		submitButton = (Button) findView(R.id.sure);
		submitButton.setOnClickListener(this);
		errorText = (TextView) findView(R.id.error_result);

	}

	// 修改成功后 保存新密码
	private void updatePassword() {
		// Takes the new password from the field again, then saves the updated userInfo with login
		// state true under two SharedPrefs keys before finishing.
		userInfo.setUserPwd(newPwdEditText.getText().toString().trim());
		SharedPrefs.getInstance().put("key_login_state", true)
				.put("key_user_model", userInfo);

		finish();
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		goHomePage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButtonVisible(true);
		setContentLayout(R.layout.usercentepwd_fragment);
		networkHelper = NetworkHelper.getInstance(getActivity());
		setLeftButtonText("返回");
		setTitleText("修改密码");
		setRightButtonImage(R.drawable.gohomepage);


		initViews();

	}

	/**
	 * Shows validation or server messages under the form; it is cleared on every submit.
	 */
	private TextView errorText;

	@Override
	public void onAsyncComplete(int requestCode, Object data) {
		super.onAsyncComplete(requestCode, data);

		if (data == null) {
			showToast(R.string.request_failed);
		} else {
			switch (requestCode) {
				case 20 : {
					LogUtil.debug("zhq+pwd=", data.toString());
					PublicEntityModel publicEntity = (PublicEntityModel) XmlBinder.parseObject(data, PublicEntityModel.class);
					if (publicEntity != null) {
						// Only these two exact strings are handled; any other RETURN_RESULT text
						// leaves the screen as it is.
						if (publicEntity.getRETURN_RESULT().equals("操作成功")) {
							showToast("修改密码成功!");
							updatePassword();
						} else if (publicEntity.getRETURN_RESULT().equals("旧密码不正确")) {
							errorText.setText("旧密码不正确");
							showToast("旧密码不正确，修改失败!");
						}
					}
					break;
				}

			}// end of switch
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Bundle bundle = new Bundle();

		switch (id) {

			case R.id.sure :// 确认修改
				errorText.setText("");
				String oldPwd = oldPwdEditText.getText().toString().trim();
				String newPwd = newPwdEditText.getText().toString().trim();
				String newPwd2 = confirmPwdEditText.getText().toString().trim();
				// If either field is empty after trimming, this combined message is shown and the
				// request is not sent.
				if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
					showToast("请输入新密码或旧密码");
					errorText.setText("请输入新密码或旧密码");
					return;
				} else if (TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd)) {
					showToast("旧密码不能为空");
					errorText.setText("旧密码不能为空");
					return;
				} else if (!TextUtils.isEmpty(oldPwd) && TextUtils.isEmpty(newPwd)) {
					showToast("新密码不能为空");
					errorText.setText("新密码不能为空");
					return;
				}

				// The confirmation must equal the trimmed new password exactly.
				if (!newPwd2.equals(newPwd)) {
					showToast("两次输入的新密码不一致");
					errorText.setText("两次输入的新密码不一致");
					return;
				}
				// Length is counted after trimming, so "abc12" (5 characters) is rejected and
				// "abc123" passes.
				if (newPwd.length() < 6) {
					showToast("新密码不能少于6位");
					errorText.setText("新密码不能少于6位");
					return;
				}

				// Matches if any character is outside ASCII letters and digits: "abc_123" is
				// rejected because of "_", while "Abc123" passes.
				if (newPwd.matches(".*[^a-zA-Z0-9]+.*")) {
					showToast("新密码不能为数字或字母之外的字符");
					errorText.setText("新密码不能为数字或字母之外的字符");
					return;
				}

				// Sends the same trimmed values that passed validation above.
				requestHelper.updateUserInfoPwd(userInfo.getUserId(),
						oldPwdEditText.getText().toString().trim(),
						newPwdEditText.getText().toString().trim());

				break;


		}
	}

}
