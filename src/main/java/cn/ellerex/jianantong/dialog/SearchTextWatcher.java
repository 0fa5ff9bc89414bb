package cn.ellerex.jianantong.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Search box of the contact filter: each change shows the clear icon only for non-empty text and
 * reloads the list from the first page with the new keyword.
 */
class SearchTextWatcher implements TextWatcher {
    final ContactFilterDialog filter;

    SearchTextWatcher(ContactFilterDialog contactFilterDialog) {
        filter = contactFilterDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The raw length is checked, so whitespace-only text still shows the clear icon.
        filter.clearIcon.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        // Runs on every edit, including when the text is cleared.
        filter.refresh();
    }
}
