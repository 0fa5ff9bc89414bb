/*
 * On a click, finishes GuideActivity at once when its type field is 1. For any other type, it
 * first starts the LoginFragment class through an Intent and then finishes, so the guide closes
 * either way.
 */
package cn.ellerex.jianantong;

import android.content.Intent;
import android.view.View;

import cn.ellerex.jianantong.fragment.LoginFragment;

class GuideSkipClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideSkipClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.type == 1) {
            activity.finish();
        } else {
            Intent intent = new Intent(activity, LoginFragment.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
