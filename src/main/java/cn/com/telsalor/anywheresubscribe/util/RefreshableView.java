/*
 * Pull-to-refresh container: a header layout is inserted as the first child and hidden above the
 * top by a negative margin after the first layout, and the second child must be a ListView, whose
 * touches this view handles. Only while the list is at its top does a downward drag lower the
 * header by half the finger distance. The state is DOWN until the header is fully shown, UP after
 * that, and on release a LoadTask or a RefreshTask runs. The last refresh time is kept in shared
 * preferences under a key built from refreshId and shown in the header, so setOnRefreshListener
 * should be called with an id before refresh is used.
 */
package cn.com.telsalor.anywheresubscribe.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.telsalor.anywheresubscribe.R;

public class RefreshableView extends LinearLayout implements View.OnTouchListener {
	/**
	 * 刷新回调接口
	 */
	RefreshListener listener;
	/**
	 * 进度条
	 */
	private ProgressBar progressBar;
	/**
	 * 刷新箭头
	 */
	private ImageView arrow;
	/**
	 * 刷新说明
	 */
	private TextView description;
	/**
	 * 更新时间显示
	 */
	private TextView updatedAt;
	/**
	 * 引导下拉图标的父布局view
	 */
	View headerView;
	/**
	 * ListView
	 */
	private ListView listView;
	// 手机按下时的屏幕坐标
	private float yDown;
	/**
	 * Minimum finger travel in pixels before a move counts as a pull.
	 */
	private int touchSlop;
	/**
	 * Guards the one-time setup in onLayout.
	 */
	private boolean initialized;
	private SharedPreferences prefs;
	/**
	 * Milliseconds of the last refresh read from preferences, or -1 when none is stored.
	 */
	private long lastUpdated;
	/**
	 * 下拉头的布局参数
	 */
	MarginLayoutParams headerParams;
	/**
	 * 刷新ID
	 */
	private int refreshId = -1;
	/**
	 * 当前状态
	 */
	int state = DONE;
	/**
	 * 上次状态
	 */
	private int lastState = state;
	/**
	 * 箭头下降
	 */
	private static final int DOWN = 0;
	/**
	 * 箭头上升
	 */
	private static final int UP = 1;
	/**
	 * 加载中
	 */
	static final int REFRESHING = 2;
	/**
	 * 完成
	 */
	static final int DONE = 3;
	private int extraPadding = 0;
	/**
	 * 默认的背景色
	 */
	private int backgroundColor = -9983761;

	/**
	 * 是否可使用
	 */
	private boolean pullEnabled = true;
	/**
	 * 修订上边界用
	 */
	int initialTopMargin;
	/**
	 * 可在下拉
	 */
	private boolean ableToPull;

	/**
	 * 构造方法，初始化下拉头
	 */
	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The app-wide default preferences; the refreshId suffix keeps each view's timestamp
		// separate.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		headerView = LayoutInflater.from(context).inflate(
				R.layout.pull_to_refresh, null, true);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
		arrow = (ImageView) headerView.findViewById(R.id.arrow);
		description = (TextView) headerView.findViewById(R.id.description);
		updatedAt = (TextView) headerView.findViewById(R.id.updated_at);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Runs while refreshId is still -1, so the first text comes from the -1 key until the
		// header next updates.
		updateLastRefreshText();
		setOrientation(VERTICAL);
		// Placed at index 0, so the ListView from the layout becomes child 1, which onLayout
		// reads.
		addView(headerView, 0);
	}

	/**
	 * Blocks the calling thread for the given milliseconds and only prints an interruption.
	 */
	final void sleepQuietly(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新下拉头中的信息
	 */
	final void updateHeaderView() {
		// Runs only when the state changed since the last touch update, so the arrow animation is
		// not restarted on every move event.
		if (lastState != state) {
			if (state == DOWN) {
				description.setText(getResources().getString(
						R.string.pull_to_refresh));
				arrow.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				rotateArrow();
			} else if (state == UP) {
				description.setText(getResources().getString(
						R.string.release_to_refresh));
				arrow.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				rotateArrow();
			} else if (state == REFRESHING) {
				description.setText(getResources().getString(
						R.string.refreshing));
				// While refreshing, the spinner replaces the arrow, and the arrow's animation is
				// cleared so it does not keep its rotated angle.
				progressBar.setVisibility(View.VISIBLE);
				arrow.clearAnimation();
				arrow.setVisibility(View.GONE);
			}
			updateLastRefreshText();
		}
	}

	/**
	 * 旋转箭头
	 */
	private void rotateArrow() {
		float pivotX = arrow.getWidth() / 2f;
		float pivotY = arrow.getHeight() / 2f;
		float fromDegrees = 0f;
		float toDegrees = 0f;
		// DOWN turns the arrow from 180 back to 360 degrees and UP flips it from 0 to 180;
		// fillAfter keeps the final angle after the 100 ms animation.
		if (state == DOWN) {
			fromDegrees = 180f;
			toDegrees = 360f;
		} else if (state == UP) {
			fromDegrees = 0f;
			toDegrees = 180f;
		}
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
				pivotX, pivotY);
		animation.setDuration(100);
		animation.setFillAfter(true);
		arrow.startAnimation(animation);
	}

	private void updateLastRefreshText() {
		// 更新下拉头中上次更新时间的文字描述
		lastUpdated = prefs.getLong("updated_at" + refreshId, -1);
		// Example: an update stored 5,400,000 ms ago gives 5400 seconds, which fails the
		// under-3600 check and passes the under-86400 check, so the text shows 5400 / 3600 = 1
		// hour.
		long timePassed = System.currentTimeMillis() - lastUpdated;
		long seconds = timePassed / 1000;
		String now = null;
		// The missing-value check comes first because subtracting -1 from the current time would
		// give a large positive span.
		if (lastUpdated == -1) {
			now = getResources().getString(R.string.not_updated_yet);
		} else if (timePassed < 0) {
			now = getResources().getString(R.string.time_error);
		} else if (seconds < 60) {
			now = getResources().getString(R.string.updated_just_now);
		} else if (seconds < 3600) {
			String minutes = seconds / 60 + "分钟";
			now = String.format(
					getResources().getString(R.string.updated_at), minutes);
		} else if (seconds < 86400) {
			String hours = seconds / 3600 + "小时";
			now = String.format(
					getResources().getString(R.string.updated_at), hours);
		} else if (seconds < 86400 * 30) {
			String days = seconds / 86400 + "天";
			now = String.format(
					getResources().getString(R.string.updated_at), days);
		} else if (seconds < 86400 * 30 * 12) {
			String months = seconds / (86400 * 30) + "个月";
			now = String.format(
					getResources().getString(R.string.updated_at), months);
		} else {
			String years = seconds / (86400 * 30 * 12) + "年";
			now = String.format(
					getResources().getString(R.string.updated_at), years);
		}
		updatedAt.setText(now);
	}

	/**
	 * 判断是否滑到了ListView的头部
	 */
	private void setIsAbleToPull(MotionEvent event) {
		// With no first child the list is empty, which also allows a pull.
		View firstChild = listView.getChildAt(0);
		if (firstChild != null) {
			int firstVisiblePos = listView.getFirstVisiblePosition();
			if (firstVisiblePos == 0 && firstChild.getTop() == 0) {
				// yDown is reset at the moment the list reaches its top, so drag distance is
				// measured from there rather than from an earlier touch.
				if (!ableToPull) {
					yDown = event.getRawY();
				}
				// 如果首个元素的上边缘，距离父布局值为0,就说明ListView滚动到了最顶部，此时应该允许下拉刷新
				ableToPull = true;
			} else {
				// When the list scrolls away from the top, a partly shown header snaps back to
				// hidden.
				if (headerParams.topMargin != initialTopMargin) {
					headerParams.topMargin = initialTopMargin;
					headerView.setLayoutParams(headerParams);
				}
				ableToPull = false;
			}
		} else {
			// 如果ListView中没有元素，也应该允许下拉刷新
			ableToPull = true;
		}
	}

	/**
	 * 刷新：记录更新时间并执行刷新任务
	 */
	public void refresh() {
		// Stores the current time as the last update with a synchronous commit before starting the
		// task, so the next header text reflects it.
		state = DONE;
		prefs.edit()
				.putLong("updated_at" + refreshId, System.currentTimeMillis())
				.commit();

		new RefreshTask(this).execute(new Void[0]);

	}

	/**
	 * 设置刷新监听器和存放更新时间所用的ID
	 */
	public void setOnRefreshListener(RefreshListener listener, int id) {
		this.listener = listener;
		// The id only changes the preferences key used for the last-update time.
		refreshId = id;
	}

	/**
	 * 只在重绘LinerLayout的状态改变时初始化一次有效
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The header height is known only after layout; a 120-pixel header gets topMargin -120,
		// hiding it just above the top.
		if (changed && !initialized) {
			initialTopMargin = 0 - headerView.getHeight();
			headerParams = (MarginLayoutParams) headerView.getLayoutParams();
			headerParams.topMargin = initialTopMargin;
			headerView.setLayoutParams(headerParams);
			// The second child must be a ListView; any other type throws ClassCastException and a
			// missing child leaves null here.
			listView = (ListView) getChildAt(1);
			listView.setOnTouchListener(this);
			initialized = true;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Re-evaluated on every event, so a pull can begin mid-gesture once the list reaches its
		// top.
		setIsAbleToPull(event);
		boolean consumed = false;
		if (ableToPull) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				yDown = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float yMove = event.getRawY();
				int distance = (int) (yMove - yDown);
				// 如果手指是上滑状态，并且下拉头是完全隐藏的，就屏蔽下拉事件
				if (distance <= 0 && headerParams.topMargin <= initialTopMargin
						|| distance < touchSlop) {
					// Returning false here lets the ListView scroll normally.
					return consumed;
				}
				// While refreshing, the header stays where it is.
				if (state != REFRESHING) {
					// The state is chosen from the margin before this move's update; a margin
					// above 0 means the header is fully shown.
					if (headerParams.topMargin > 0) {
						state = UP;
					} else {
						state = DOWN;
					}
					// 通过偏移下拉头的top值，来实现下拉效果
					headerParams.topMargin = (distance / 2) + initialTopMargin;
					// Example: with a 120-pixel header, a 300-pixel drag gives 150 - 120 = 30, so
					// the next move sets UP.
					headerView.setLayoutParams(headerParams);
				}
				break;
			// ACTION_UP falls through to default, so any other action, such as a cancel, is
			// handled the same way: UP starts a LoadTask and DOWN a RefreshTask.
			case MotionEvent.ACTION_UP:

			default: {
				if (state == UP) {
					new LoadTask(this).execute(new Void[0]);
				} else if (state == DOWN) {
					// 手指抬起时，进行判断当前下拉头的状态，如果是已完成，则隐藏下拉头。如果是松开刷新，则改变当前状态为刷新中
					new RefreshTask(this).execute(new Void[0]);
				}
			}
			}
			// 时刻记得更新下拉头中的信息
			if (state == DOWN || state == UP) {
				updateHeaderView();
				// 当前正处于下拉或释放状态，要让ListView失去焦点，否则被点击的那一项会一直处于选中状态
				listView.setPressed(false);
				listView.setFocusable(false);
				listView.setFocusableInTouchMode(false);
				// Recorded after updateHeaderView so the next event compares against this state.
				lastState = state;
				// 当前正处于下拉或释放状态，通过返回true屏蔽掉ListView的滚动事件
				consumed = true;
			}
		}
		// True only in the DOWN or UP states, which keeps the ListView from scrolling while the
		// header is being pulled.
		return consumed;
	}

}
