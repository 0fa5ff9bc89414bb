/*
 * Shows a three-page swipeable introduction with one indicator dot per page. onCreate builds the
 * pages and dots, then reads an optional int extra named type: type 1 keeps the skip button hidden
 * on every page, otherwise onPageSelected hides it only on the last page. Each page change also
 * marks the dot at the current position as selected. The skip button and the last page's start
 * button each get their own listener holding this activity.
 */
package cn.ellerex.jianantong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ellerex.jianantong.data.adapter.ViewPagerAdapter;
import cn.ellerex.jianantong.helper.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements OnPageChangeListener {

	/**
	 * Dot ids in page order; initIndicators and onPageSelected index this by page position, so its
	 * length must match the number of pages added in initViews.
	 */
	private int[] indicatorIds = new int[] { R.id.iv1, R.id.iv2,
			R.id.iv3 };
	private List<View> pageViews;
	private ViewPager viewPager;
	private TextView skipButton;
	private ViewPagerAdapter pagerAdapter;
	private ImageView[] indicators;
	int type;
	private TextView startButton;

	/**
	 * 初始化页面
	 */
	private void initViews() {

		skipButton = (TextView) findViewById(R.id.Skip);
		skipButton.setOnClickListener(new GuideLoginClickListener(this));

		// 将要分页显示的View装入数组中
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();

		// Page order is swipe order; index 2 must stay the layout that contains start_btn.
		pageViews.add(inflater.inflate(R.layout.one, null));
		pageViews.add(inflater.inflate(R.layout.two, null));
		pageViews.add(inflater.inflate(R.layout.three, null));

		// 初始化Adapter
		pagerAdapter = new ViewPagerAdapter(pageViews, GuideActivity.this);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);

		// The start button belongs to the third inflated page, not the activity layout, so it is
		// looked up on that page view.
		startButton = (TextView) pageViews.get(2).findViewById(R.id.start_btn);
		startButton.setOnClickListener(new GuideSkipClickListener(this));
		// 绑定回调
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 沉浸式状态栏
	 * 
	 * @param win
	 */
	@SuppressLint("NewApi")
	private void initStatusBar(Window win) {
		if (Build.VERSION.SDK_INT >= 14) {
			win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			StatusBarHelper status = new StatusBarHelper(
					this);
			status.setStatusBarTintEnabled(true);
			status.setTintResource(R.color.theme_color);
			// 内容显示区域 不会被状态栏 覆盖
			win.getDecorView().setFitsSystemWindows(true);

		}
	}

	/**
	 * 初始化引导点的显示
	 */

	private void initIndicators() {
		// Sized from pageViews, so initViews must run before this.
		indicators = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			indicators[i] = (ImageView) findViewById(indicatorIds[i]);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide);
		// 初始化页面
		initViews();
		initIndicators();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// getInt gives 0 when the key is absent, so only an explicit 1 hides the skip button
			// here.
			type = bundle.getInt("type");
			if (type == 1) {
				skipButton.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if (type == 1) {
			skipButton.setVisibility(View.GONE);
		} else if (position == pageViews.size() - 1) {
			skipButton.setVisibility(View.GONE);

		} else {
			skipButton.setVisibility(View.VISIBLE);
		}
		// 遍历数组让当前选中图片下的小圆圈的图片（ImageView）变为选中状态,改变图片背景
		for (int i = 0; i < indicatorIds.length; i++) {
			if (position == i) {
				indicators[i].setImageResource(R.drawable.login_point_selected);
			} else {
				indicators[i].setImageResource(R.drawable.login_point);
			}
		}
	}
}
