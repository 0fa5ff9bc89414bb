/*
 * On a click, starts the LoginFragment class through an Intent from the stored GuideActivity, then
 * finishes that GuideActivity so it leaves the back stack.
 */
package cn.ellerex.jianantong;

import android.content.Intent;
import android.view.View;

import cn.ellerex.jianantong.fragment.LoginFragment;

class GuideLoginClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideLoginClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginFragment.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
