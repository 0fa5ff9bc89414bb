/*
 * Stand-in for the sliding menu library's SlidingMenu: a ViewGroup holding the content view above
 * and the menu view behind it. Opening the menu slides the content aside so the menu shows beside
 * what is left of it; closing slides the content back over the menu. In mode 2 (left and right)
 * a secondary menu lies on the right. Only the members the app calls, plus the two that
 * SlidingFragmentActivity uses to hand in its views.
 */
package com.jiangjsheng.slidingmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlidingMenu extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {

	/** setMode: the menu lies to the left of the content. */
	private static final int MODE_LEFT = 0;
	/** setMode: the menu lies to the right of the content. */
	private static final int MODE_RIGHT = 1;
	/** setMode: the menu on the left, the secondary menu on the right. */
	private static final int MODE_LEFT_RIGHT = 2;
	/** setTouchModeAbove: a drag that opens the menu must start near the content's edge. */
	private static final int TOUCHMODE_MARGIN = 0;
	/** setTouchModeAbove: a drag anywhere on the content opens the menu. Other values: no drag. */
	private static final int TOUCHMODE_FULLSCREEN = 1;
	private static final int EDGE_DP = 24;
	private static final long SLIDE_MS = 250;

	private View content;
	private View menu;
	private View secondary;
	/** In mode 2, whether the secondary (right) menu is the one shown. */
	private boolean secondaryShown;
	private int mode = MODE_LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int behindOffset;
	private float fadeDegree;

	/** 0 closed, 1 fully open. */
	private float openFraction;
	private boolean showing;
	private ValueAnimator animator;

	private final int touchSlop;
	private float downX;
	private float downY;
	private float downFraction;
	private boolean dragAllowed;
	private boolean dragging;
	private boolean downOnContent;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** The view shown above the menu. */
	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(view);
		applyOffset();
	}

	/** The view behind the content, shown when the menu opens. */
	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		addView(view, 0);
		applyOffset();
	}

	/** Inflates the layout as the secondary menu, on the right in mode 2. */
	public void setSecondaryMenu(int layoutResId) {
		if (secondary != null) {
			removeView(secondary);
		}
		secondary = android.view.LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
		addView(secondary, 0);
		applyOffset();
	}

	/** Whether the menu being shown lies on the right. */
	private boolean rightSide() {
		return mode == MODE_RIGHT || (mode == MODE_LEFT_RIGHT && secondaryShown);
	}

	public void setMode(int mode) {
		this.mode = mode;
		requestLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchModeAbove = touchMode;
	}

	/** Width of the content left in sight while the menu is open. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getContext().getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/** How far the menu fades out as it closes, 0 none to 1 fully. */
	public void setFadeDegree(float degree) {
		this.fadeDegree = degree;
		applyOffset();
	}

	/** Opens the menu. */
	public void b() {
		secondaryShown = false;
		slideTo(true);
	}

	/** Opens the menu on the right side: the secondary menu in mode 2; nothing when the menu lies on the left. */
	public void c() {
		if (mode != MODE_LEFT) {
			secondaryShown = mode == MODE_LEFT_RIGHT;
			slideTo(true);
		}
	}

	/** Whether the menu is open or opening. */
	public boolean f() {
		return showing;
	}

	/** The app calls this to leave the menu and go back to the content: closes the menu. */
	@Override
	public boolean showContextMenu() {
		slideTo(false);
		return true;
	}

	private void slideTo(boolean open) {
		showing = open;
		if (animator != null) {
			animator.cancel();
		}
		float target = open ? 1f : 0f;
		animator = ValueAnimator.ofFloat(openFraction, target);
		animator.setDuration((long) (SLIDE_MS * Math.abs(target - openFraction)));
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		openFraction = (Float) animation.getAnimatedValue();
		applyOffset();
	}

	private int menuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	private void applyOffset() {
		if (content != null) {
			float dx = openFraction * menuWidth();
			content.setTranslationX(rightSide() ? -dx : dx);
		}
		View shown = mode == MODE_LEFT_RIGHT && secondaryShown ? secondary : menu;
		for (View behind : new View[] {menu, secondary}) {
			if (behind != null) {
				behind.setVisibility(behind == shown && openFraction > 0f ? VISIBLE : INVISIBLE);
				// Fading lowers the menus' own alpha here, so they turn see-through; the library
				// instead darkens the menu with a black layer as it closes.
				behind.setAlpha(1f - fadeDegree * (1f - openFraction));
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (content != null) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		}
		int menuWidth = Math.max(0, width - behindOffset);
		for (View behind : new View[] {menu, secondary}) {
			if (behind != null) {
				behind.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), heightSpec);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (content != null) {
			content.layout(0, 0, width, height);
		}
		int menuWidth = menuWidth();
		if (menu != null) {
			if (mode == MODE_RIGHT) {
				menu.layout(width - menuWidth, 0, width, height);
			} else {
				menu.layout(0, 0, menuWidth, height);
			}
		}
		if (secondary != null) {
			secondary.layout(width - menuWidth, 0, width, height);
		}
		applyOffset();
	}

	/** True when x falls on the part of the content still in sight beside the open menu. */
	private boolean onVisibleContent(float x) {
		return rightSide() ? x < getWidth() - menuWidth() : x >= menuWidth();
	}

	private boolean mayStartDrag(float x) {
		if (showing) {
			return true;
		}
		if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		if (touchModeAbove == TOUCHMODE_MARGIN) {
			int edge = (int) (EDGE_DP * getResources().getDisplayMetrics().density);
			return rightSide() ? x > getWidth() - edge : x < edge;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downFraction = openFraction;
			dragging = false;
			if (!showing && mode == MODE_LEFT_RIGHT) {
				// A drag from the closed state opens the menu on the side it starts from.
				secondaryShown = downX > getWidth() / 2f;
			}
			dragAllowed = mayStartDrag(downX);
			downOnContent = showing && onVisibleContent(downX);
			// While the menu is open, touches on the content's visible strip belong to the menu.
			return downOnContent;
		case MotionEvent.ACTION_MOVE:
			if (dragAllowed && !dragging) {
				float dx = Math.abs(ev.getX() - downX);
				if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
					dragging = true;
				}
			}
			return dragging;
		default:
			return dragging;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return dragAllowed || downOnContent;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && dragAllowed && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging && menuWidth() > 0) {
				float dx = (ev.getX() - downX) / menuWidth();
				if (rightSide()) {
					dx = -dx;
				}
				if (animator != null) {
					animator.cancel();
				}
				openFraction = Math.max(0f, Math.min(1f, downFraction + dx));
				applyOffset();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				slideTo(openFraction > 0.5f);
			} else if (downOnContent) {
				slideTo(false);
			}
			dragging = false;
			downOnContent = false;
			return true;
		default:
			return true;
		}
	}
}
