package cn.ellerex.jianantong.fragment.manager;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a screen as a full-screen dialog fragment over the current one, and keeps the screens so
 * opened until they are destroyed.
 */
final class FragmentNavigator {

	private static final List<BaseFragment> opened = new ArrayList<BaseFragment>();

	private FragmentNavigator() {
	}

	static void add(FragmentManager fm, BaseFragment fragment) {
		opened.add(fragment);
		fragment.show(fm, fragment.getClass().getName());
	}

	static void add(FragmentManager fm, BaseFragment fragment, Bundle args) {
		if (args != null)
			fragment.setArguments(args);
		add(fm, fragment);
	}

	static void remove(BaseFragment fragment) {
		opened.remove(fragment);
	}

	/** Closes every screen opened here, back to the home page. */
	static void closeAll() {
		for (BaseFragment fragment : new ArrayList<BaseFragment>(opened)) {
			if (fragment.isAdded())
				fragment.dismiss();
		}
	}
}
