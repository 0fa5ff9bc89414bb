/*
 * Keeps the fragment's static searchType in step with a two-button radio group: the first button
 * sets 1, the second sets 2, and any other id leaves the value unchanged.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class FileRadioCheckListener implements RadioGroup.OnCheckedChangeListener {

	final TaskCenterAddTaskAddFileFragment fragment;
	
	private final RadioButton firstButton;
	private final RadioButton secondButton;

	FileRadioCheckListener(TaskCenterAddTaskAddFileFragment fragment, RadioButton firstButton, RadioButton secondButton) {
		this.fragment = fragment;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == firstButton.getId()) {
			// searchType is static, so the choice is shared by every instance of the fragment.
			TaskCenterAddTaskAddFileFragment.searchType = 1;
		} else if (checkedId == secondButton.getId()) {
			TaskCenterAddTaskAddFileFragment.searchType = 2;
		}
	}
}
