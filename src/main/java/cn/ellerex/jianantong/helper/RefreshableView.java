/*
 * Drives a pull-to-refresh header through four statuses by moving its top margin.
 * onInterceptTouchEvent claims a downward drag only when the content sits at its top. onTouchEvent
 * turns the drag into a margin and a status, and a release past the header height starts the
 * listener on a new thread. The header text is rebuilt from the status and from the time stored
 * under UPDATED_AT plus id in a private preferences file, so views given the same id share one
 * timestamp.
 */
package cn.ellerex.jianantong.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新容器：纵向布局，顶部是隐藏的提示头，其后是布局中放入的内容（通常是一个 ListView）。
 * 内容已滚到顶部时向下拉出提示头，拉过提示头高度后松手即开始刷新，在后台线程中调用监听；
 * 数据加载完后由界面调用 finishRefreshing 收起提示头，并按 id 记下本次的更新时间。
 */
public class RefreshableView extends LinearLayout {

	/**
	 * The touch methods and updateHeader switch on these statuses. The view starts in
	 * STATUS_REFRESH_FINISHED, the same idle state that a cancelled pull returns to.
	 */
	static final int STATUS_PULL_TO_REFRESH = 0;
	static final int STATUS_RELEASE_TO_REFRESH = 1;
	static final int STATUS_REFRESHING = 2;
	static final int STATUS_REFRESH_FINISHED = 3;

	private static final String PREFS_NAME = "refreshable_view";
	/**
	 * The stored key is this prefix with the id appended, e.g. "updated_at3" for id 3, or
	 * "updated_at-1" until setOnRefreshListener is called.
	 */
	private static final String UPDATED_AT = "updated_at";

	/** 手指下拉距离与提示头露出距离之比 */
	private static final int PULL_RATIO = 2;

	private final TextView header;
	private final SharedPreferences preferences;
	/**
	 * Minimum downward travel, in pixels, before onInterceptTouchEvent takes the gesture away from
	 * the children.
	 */
	private final int touchSlop;

	private DelayedActionCallback listener;
	/** 区分不同列表的更新时间记录 */
	private int id = -1;
	private int status = STATUS_REFRESH_FINISHED;
	/**
	 * Raw screen Y of the last ACTION_DOWN. Both touch methods set it, so the pull distance is
	 * measured from where the finger first landed.
	 */
	private float yDown;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				context.getResources().getDisplayMetrics());
		header.setPadding(0, padding, 0, padding);
		// Children from the layout are added after the constructor, so the header stays first.
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		// This runs before any listener is set, so the text first reads the entry for id -1.
		// hideHeader then measures the header itself, because the header has no laid-out height
		// yet.
		updateHeader();
		hideHeader();
	}

	/**
	 * 设置刷新监听；id 用来区分各列表的上次更新时间。
	 */
	public void setOnRefreshListener(DelayedActionCallback listener, int id) {
		this.listener = listener;
		this.id = id;
		// Rebuilds the text so the time shown is the one stored for the new id.
		updateHeader();
	}

	/**
	 * 刷新结束：记下更新时间并收起提示头。
	 */
	public void finishRefreshing() {
		status = STATUS_REFRESH_FINISHED;
		// commit writes synchronously on the calling thread, under the current id's key.
		preferences.edit().putLong(UPDATED_AT + id, System.currentTimeMillis()).commit();
		updateHeader();
		hideHeader();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Recorded here because a child may consume the down event, so onTouchEvent never sees
			// it.
			yDown = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Takes over a downward drag once the content can scroll no further up.
			if (status != STATUS_REFRESHING && event.getRawY() - yDown > touchSlop
					&& isContentAtTop()) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			yDown = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (status == STATUS_REFRESHING) {
				break;
			}
			// The header moves half the finger travel, e.g. a 300 px drag gives 150. The cast
			// truncates the difference before the division.
			int distance = (int) (event.getRawY() - yDown) / PULL_RATIO;
			// Dragging back above the start point cancels the pull and hides the header again.
			if (distance <= 0) {
				status = STATUS_REFRESH_FINISHED;
				hideHeader();
				break;
			}
			// The margin stays negative while the header is partly hidden. With a 120 px header
			// and a distance of 150 it is 30, past the threshold, so a release would refresh.
			int topMargin = distance - header.getHeight();
			setHeaderTopMargin(topMargin);
			int newStatus = topMargin > 0 ? STATUS_RELEASE_TO_REFRESH : STATUS_PULL_TO_REFRESH;
			// The text is rebuilt only when the status changes, not on every move.
			if (newStatus != status) {
				status = newStatus;
				updateHeader();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a pull past the header height refreshes and a shorter one snaps back. A release
			// while refreshing leaves the header where it is.
			if (status == STATUS_RELEASE_TO_REFRESH) {
				startRefreshing();
			} else if (status == STATUS_PULL_TO_REFRESH) {
				status = STATUS_REFRESH_FINISHED;
				hideHeader();
			}
			break;
		default:
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	private void startRefreshing() {
		// Set before the thread starts, so later moves are ignored and drags are not intercepted
		// until finishRefreshing.
		status = STATUS_REFRESHING;
		updateHeader();
		// A margin of 0 shows the whole header while the refresh runs.
		setHeaderTopMargin(0);
		if (listener != null) {
			// The listener runs off the main thread, so its call to finishRefreshing, which
			// changes text and layout params, has to be posted back to the main thread.
			new Thread(new RefreshTask(listener)).start();
		}
	}

	/**
	 * True when the first list found among the children shows its first row at the top, or when
	 * there is no list to scroll.
	 */
	private boolean isContentAtTop() {
		AbsListView listView = null;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AbsListView) {
				listView = (AbsListView) getChildAt(i);
				break;
			}
		}
		// An empty list counts as being at the top.
		if (listView == null || listView.getChildCount() == 0) {
			return true;
		}
		View firstChild = listView.getChildAt(0);
		// Both checks are needed, because row 0 may be visible but partly scrolled above the
		// list's top padding.
		return listView.getFirstVisiblePosition() == 0
				&& firstChild.getTop() >= listView.getPaddingTop();
	}

	private void hideHeader() {
		int height = header.getHeight();
		// Before the first layout getHeight returns 0, so the header is measured without
		// constraints to get its natural height.
		if (height == 0) {
			header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = header.getMeasuredHeight();
		}
		// A negative top margin equal to the height pushes the header just out of view above the
		// content.
		setHeaderTopMargin(-height);
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) header.getLayoutParams();
		params.topMargin = topMargin;
		header.setLayoutParams(params);
	}

	private void updateHeader() {
		String text;
		if (status == STATUS_RELEASE_TO_REFRESH) {
			text = "释放立即刷新";
		} else if (status == STATUS_REFRESHING) {
			text = "正在刷新…";
		} else {
			text = "下拉可以刷新";
		}
		// -1 means no time has been stored for this id.
		long updatedAt = preferences.getLong(UPDATED_AT + id, -1);
		if (updatedAt == -1) {
			text += "\n暂未更新过";
		} else {
			// Formats the time in the device's default time zone with a fixed Chinese locale.
			text += "\n上次更新于"
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(updatedAt));
		}
		header.setText(text);
	}
}
