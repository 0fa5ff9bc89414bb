/*
 * Opens a WeatherFragment through the home page's addFragment; the no-argument constructor leaves
 * its mode at mode_indirect.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;

class WeatherClickListener implements View.OnClickListener {
    final HomePageFragment homePage;

    WeatherClickListener(HomePageFragment homePageFragment) {
        this.homePage = homePageFragment;
    }

    @Override
    public void onClick(View v) {
        new Bundle();
        this.homePage.addFragment(new WeatherFragment());
    }
}
