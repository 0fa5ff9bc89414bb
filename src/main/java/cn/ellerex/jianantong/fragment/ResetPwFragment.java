/*
 * Runs a two-step password reset as an activity: first the user enters phone and ID number for a
 * verification request, then a new password for the reset request. currentStep starts at -1, which
 * the next button treats like the verify step. Replies in onAsyncComplete move between steps, and
 * the clear button returns to step one. showStep switches which field groups are visible and the
 * next button's label. onCreate binds the views and pre-fills the phone from the PHONE_NUMBER
 * intent extra, and onResume attaches a ResetPwLayoutListener to the ID card row. The reset
 * request reuses the phone and ID values still held in their fields from the first step.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.BaseFragmentActivity;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.http.api.UserRequest;
import cn.ellerex.jianantong.json.XmlBinder;

public class ResetPwFragment extends BaseFragmentActivity implements
		OnClickListener {

	TextView promptContentView;

	private TextView titleView;

	LinearLayout idCardLayout;

	private LinearLayout phoneLayout;

	private LinearLayout newPasswordLayout;

	private LinearLayout confirmPasswordLayout;

	private EditText phoneEdit;

	private EditText idCardEdit;

	private EditText newPasswordEdit;

	private EditText confirmPasswordEdit;

	private LinearLayout promptLayout;

	private TextView resultView;
	Button nextButton;
	private Button commitButton;

	private Button clearButton;

	String phoneNumber = ""; // 上个页面传过来

	private TextView returnView;

	private UserRequest httpHelper;

	/** 当前步骤 */
	private int currentStep = -1;

	/** 识别校验步骤 */
	private int verifyStep = 1;

	/** 重置步骤 */
	private int resetStep = 2;

	/**
	 * httpHelper is created with this activity in the constructor, before onCreate, so it exists
	 * when the next button is first pressed.
	 */
	public ResetPwFragment() {
		super();
		httpHelper = new UserRequest(this);
	}

	/**
	 * A step other than verifyStep or resetStep changes nothing, so the layout and currentStep
	 * stay as they were.
	 */
	private void showStep(int step) {
		if (step == verifyStep) {
			phoneLayout.setVisibility(View.VISIBLE);
			idCardLayout.setVisibility(View.VISIBLE);

			newPasswordLayout.setVisibility(View.GONE);
			confirmPasswordLayout.setVisibility(View.GONE);
			promptLayout.setVisibility(View.GONE);

			currentStep = verifyStep;
			titleView.setText("验证身份");
			nextButton.setText("下一步");
		} else if (step == resetStep) {
			phoneLayout.setVisibility(View.GONE);
			idCardLayout.setVisibility(View.GONE);

			newPasswordLayout.setVisibility(View.VISIBLE);
			confirmPasswordLayout.setVisibility(View.VISIBLE);
			promptLayout.setVisibility(View.VISIBLE);

			// The result text is hidden and cleared whenever the reset step appears.
			resultView.setVisibility(View.GONE);
			resultView.setText(null);
			currentStep = resetStep;
			titleView.setText("重置密码");
			nextButton.setText("确认修改");
		}
	}

	/**
	 * Checks run in order and stop at the first failure with one toast: empty phone, empty ID, ID
	 * shorter than 15 characters, phone shorter than 6 characters. For example, a 15-character ID
	 * with a 6-digit phone passes.
	 */
	private boolean validateIdentityInput(String phone, String idCard) {
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号!");
			return false;
		}

		if (TextUtils.isEmpty(idCard)) {
			showToast("请输入身份证号!");
			return false;
		}

		if (idCard.length() < 15) {
			showToast("身份证号输入长度有误！");
			return false;
		}

		if (phone.length() < 6) {
			showToast("手机号不能少于11位!");
			return false;
		}

		return true;
	}

	private void bindViews() {

		returnView = (TextView) findViewById(R.id.rpfReturn);
		returnView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.rpfTitle);
		phoneEdit = (EditText) findViewById(R.id.rpfPhoneNum);
		idCardEdit = (EditText) findViewById(R.id.rpfIDCard);
		newPasswordEdit = (EditText) findViewById(R.id.rpfNewPW);
		confirmPasswordEdit = (EditText) findViewById(R.id.rpfNewPW2);

		resultView = (TextView) findViewById(R.id.rpfResetResult);

		commitButton = (Button) findViewById(R.id.rpfCommit);
		commitButton.setOnClickListener(this);
		clearButton = (Button) findViewById(R.id.rpfClear);
		clearButton.setOnClickListener(this);

		phoneLayout = (LinearLayout) findViewById(R.id.rpfPhoneNumLayout);
		idCardLayout = (LinearLayout) findViewById(R.id.rpfIDCardLayout);
		newPasswordLayout = (LinearLayout) findViewById(R.id.rpfNewPWLayout);
		confirmPasswordLayout = (LinearLayout) findViewById(R.id.rpfNewPW2Layout);

		promptLayout = (LinearLayout) findViewById(R.id.rfpPrompt);
		promptContentView = (TextView) findViewById(R.id.rfpPromptContent);

		nextButton = (Button) findViewById(R.id.rpfNext);
		nextButton.setOnClickListener(this);
	}

	/**
	 * 校验新密码的合法性
	 */
	private boolean validateNewPassword(String newPassword1, String newPassword2) {
		// This check fires only when the first entry is filled and the second is empty; when both
		// are empty the equality check passes and the length check rejects them. Any character
		// outside ASCII letters and digits fails the last check, e.g. "abc123" passes and "abc
		// 123" fails.
		if (!TextUtils.isEmpty(newPassword1)
				&& TextUtils.isEmpty(newPassword2)) {
			showToast("新密码不能为空！");
			return false;
		}

		if (!newPassword1.equals(newPassword2)) {
			showToast("两次输入的新密码不一致!");
			return false;
		}

		if ((newPassword1.length() < 6) || (newPassword2.length() < 6)) {
			showToast("新密码不能少于6位！");
			return false;
		}

		String stringLetters = "[^a-zA-Z0-9]+";
		if (newPassword1.matches(".*" + stringLetters + ".*")
				|| newPassword2.matches(".*" + stringLetters + ".*")) {
			showToast("新密码不能为数字或字母之外的字符");
			return false;
		}

		return true;
	}

	private void fillPhoneNumber() {
		// A missing or empty extra leaves the phone field for the user; otherwise focus moves on
		// to the ID field.
		if (phoneNumber == null || phoneNumber.isEmpty()) {
			return;
		}

		phoneEdit.setText(phoneNumber);
		idCardEdit.requestFocus();
	}

	@Override
	public void onAsyncComplete(int type, Object obj) {
		// Type 44 is handled as the reset reply and type 43 as the verification reply. A null obj
		// counts as failure and changes no step.
		super.onAsyncComplete(type, obj);
		switch (type) {
		case 44:
			if (obj == null) {
				showToast("重置失败！");
			} else {
				PublicEntityModel responseModel = (PublicEntityModel) XmlBinder
						.parseObject(obj, PublicEntityModel.class);
				// On success the form goes back to step one and is cleared before finish closes
				// the activity.
				if (responseModel.isSUCCESS()) {
					showStep(verifyStep);
					idCardEdit.setText(null);
					newPasswordEdit.setText(null);
					confirmPasswordEdit.setText(null);
					showToast("重置密码成功！");
					finish();
				} else {
					// On failure the user stays on the reset step to try another password.
					showStep(resetStep);
					resultView.setText(null);
					showToast("重置密码失败！");
				}
			}
			break;
		case 43:
			if (obj == null) {
				showToast("身份信息校验失败！");
			} else {
				PublicEntityModel responseModel = (PublicEntityModel) XmlBinder
						.parseObject(obj, PublicEntityModel.class);
				if (responseModel.isSUCCESS()) {
					showStep(resetStep);
					showToast("身份信息校验成功！");
				} else {
					showStep(verifyStep);
					showToast("身份信息校验失败！");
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
		case R.id.rpfReturn:
			finish();
			break;
		case R.id.rpfNext:
			// All four fields are read on every press; currentStep decides which pair is validated
			// and sent.
			String phone = phoneEdit.getText().toString().trim();
			String idCard = idCardEdit.getText().toString().trim();
			String newPassword1 = newPasswordEdit.getText().toString().trim();
			String newPassword2 = confirmPasswordEdit.getText().toString()
					.trim();
			// The verify request sends the literal "JIANANTONG", while the reset request sends
			// AppConfig.APP_TYPE.
			if ((currentStep == -1) || (currentStep == verifyStep)) { // 默认从第一步开始
				if (validateIdentityInput(phone, idCard)) {
					httpHelper
							.verifyResetPassword(phone, idCard, "JIANANTONG");
				}
			} else {
				// phone and idCard come from fields hidden during step two, so they still hold the
				// values that passed verification.
				if (validateNewPassword(newPassword1, newPassword2)) {
					httpHelper.resetPassword(phone, newPassword1, idCard,
							AppConfig.APP_TYPE);
				}
			}
			break;
		// Clearing returns to the identity step, since the reset request needs the phone and ID
		// values.
		case R.id.rpfClear:
			showStep(verifyStep);
			phoneEdit.setText(null);
			idCardEdit.setText(null);
			newPasswordEdit.setText(null);
			confirmPasswordEdit.setText(null);
			resultView.setText(null);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resetpwfragment);
		if (getIntent() != null && getIntent().getExtras() != null) {
			phoneNumber = getIntent().getExtras().getString(
					"PHONE_NUMBER", "");
		}

		// bindViews must run before fillPhoneNumber, which writes into phoneEdit.
		bindViews();
		fillPhoneNumber();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume attaches a new ResetPwLayoutListener, given this activity, to the ID card
		// row's view tree.
		idCardLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ResetPwLayoutListener(this));
	}

}
