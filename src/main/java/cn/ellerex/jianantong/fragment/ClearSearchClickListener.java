/*
 * Clear button of the city search: empties the input field and hides the button itself.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final WeatherChooseFragment fragment;

    ClearSearchClickListener(WeatherChooseFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.cityInput.setText(null);
        fragment.clearInputLayout.setVisibility(View.GONE);
    }
}
