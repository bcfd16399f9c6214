/*
 * Pages horizontally through its children, which are laid out one layout-width apart, for an image
 * carousel with position dots. A thread started in init posts a page index every three seconds to
 * a main-looper handler, which calls snapToScreen; while a finger is down, is_thread_running
 * pauses it. On release, the velocity picks the previous, next or nearest page, and a slow release
 * is also reported to OnMyScrollListener. snapToScreen starts the Scroller and refocuses the dots
 * once set has supplied them, and computeScroll plays the animation out.
 */
package com.example.zuibazi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

/**
 * 轮播图滚动控件，到了边界便不再滚动
 * */
public class MyScrollLayout extends ViewGroup implements
		GestureDetector.OnGestureListener {
	private static final String TAG = "ScrollLayout";
	private static final int SNAP_VELOCITY = 600;
	/**
	 * Page count the auto-advance thread wraps at. It defaults to 3 and is changed by setLunboNum
	 * or set.
	 */
	private int LUNBO_NUM = 3;
	private int mDefaultScreen = 0;
	int height_all = 480, width_all = 320;
	Scroller  mScroller;
	private VelocityTracker mVelocityTracker;
	private int mCurScreen;
	private float mLastMotionX;
	ImageView[] dots;
	/**
	 * dp_w is the screen width divided by 320 in integer math (1080 px gives 3) and scales the
	 * overscroll margin. dotsCurrentFocus is the index of the dot now showing focusId.
	 */
	int dp_w = 2, focusId, commonId, dotsCurrentFocus = 0;
	Context context;

	Handler handler;
	Thread slide;
	/**
	 * Cleared on ACTION_DOWN and set again after release, so the slide thread skips its post while
	 * a finger is down.
	 */
	boolean is_thread_running = true;
	boolean is_first_move = true, is_up_or_cancel = true;
	private OnMyScrollListener mOnMyScrollListener;

	/**
	 * 模式0按滑动速度决定跨过几屏
	 * 模式1每次只滑动一屏
	 * */
	int MODE = 1;
	public MyScrollLayout(Context context) {
		super(context);
		init(context);
	}

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setLunboNum(int LUNBO_NUM) {
		this.LUNBO_NUM = LUNBO_NUM;
	}

	public void set(int lunbo_num, ImageView[] dots, int focusId, int commonId) {
		this.LUNBO_NUM = lunbo_num;
		this.dots = dots;
		this.focusId = focusId;
		this.commonId = commonId;
	}

	private void init(Context context) {
		mCurScreen = mDefaultScreen;
		this.context = context;
		mScroller = new Scroller(context);
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		width_all = displaymetrics.widthPixels;
		height_all = displaymetrics.heightPixels;
		dp_w = width_all / 320;
		// Bound to the main looper, so snapToScreen runs on the UI thread even though the messages
		// come from the slide thread; msg.what is the target page.
		handler = new Handler(context.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				snapToScreen(msg.what);
			}
		};
		// Started from every constructor; it ends when the view leaves its window.
		slide = new Thread_slide_ahead();
		slide.start();

		setFocusable(true);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Ends Thread_slide_ahead: the current or next sleep throws InterruptedException and run
		// returns.
		slide.interrupt();
	}

	public void SetOnMyScrollListener(OnMyScrollListener listener) {
		this.mOnMyScrollListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// GONE children are skipped and take no horizontal space. The others sit at top 0 with
		// their measured sizes.
		if (changed) {
			int childLeft = 0;
			final int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View childView = getChildAt(i);
				if (childView.getVisibility() != View.GONE) {
					final int childWidth = childView.getMeasuredWidth();
					childView.layout(childLeft, 0,
							childLeft + childWidth,
							childView.getMeasuredHeight());
					childLeft += childWidth;
				}
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Each child gets the layout's own specs, so with an exact width every page is one
			// layout-width wide, and a page's offset is its index times that width.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page in view after a re-measure.
		scrollTo(mCurScreen * width, 0);
	}

	public void snapToDestination() {
		final int screenWidth = getWidth();
		// Rounds to the nearest page.
		final int whichScreen = (getScrollX() + (screenWidth / 2))
				/ screenWidth;
		snapToScreen(whichScreen);
	}

	public void snapToScreen(int whichScreen) {
		// Out-of-range indexes are clamped, so callers may pass any value. Duration is half the
		// distance in ms.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// If the view already sits on the target page, nothing changes, not even mCurScreen or the
		// dots. For width 720, scrollX 0 and page 2, delta is 1440 and the scroll lasts 720 ms;
		// mCurScreen and the dots update when it starts.
		if (getScrollX() != (getWidth() * whichScreen)) {
			final int delta = getWidth() * whichScreen - getScrollX();
			int duration = (Math.abs(delta)) / 2;
			mScroller.startScroll(getScrollX(), 0, delta, 0, duration);
			mCurScreen = whichScreen;
			setFocusDots(whichScreen);
			invalidate(); // Redraw the layout
		}
	}

	private void setFocusDots(int whichScreen) {
		// dots needs an entry for every child index that can reach here. The old dot is reset to
		// commonId before the new one gets focusId.
		if (whichScreen >= 0 && whichScreen <= getChildCount() - 1
				&& dotsCurrentFocus != whichScreen && dots != null
				&& LUNBO_NUM != 0) {
			dots[dotsCurrentFocus].setImageDrawable(context.getResources()
					.getDrawable(commonId));
			dots[whichScreen].setImageDrawable(context.getResources()
					.getDrawable(focusId));
			dotsCurrentFocus = whichScreen;
		}
	}

	@Override
	public void computeScroll() {
		// Called while the view draws. It copies each Scroller step into the scroll position and
		// requests another frame until the scroll finishes.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();
		int deltaX = 0;
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			is_thread_running = false;
			if (mVelocityTracker == null) {
				mVelocityTracker = VelocityTracker.obtain();
				mVelocityTracker.addMovement(ev);
			}
			// Stopping the animation lets the finger take over from wherever an auto or snap
			// scroll had reached.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// deltaX is positive when the finger moves left, which scrolls toward later pages.
			// scrollBy doubles it, so a 10 px drag moves the content 20 px. mLastMotionX advances
			// only while the move is allowed.
			deltaX = (int) (mLastMotionX - x);

			if (IsCanMove(deltaX)) {
				if (mVelocityTracker != null) {
					mVelocityTracker.addMovement(ev);
				}
				mLastMotionX = x;
				if (is_first_move) {
					Log.e("IsCanMove", "onTouchEvent " + " " + "能move");
					is_first_move = false;
				}
				scrollBy(deltaX*2, 0);
			} else {
				if (is_first_move) {
					Log.e("IsCanMove", "onTouchEvent " + " " + "不能move");
					Log.e("", "onTouchEvent " + " " + "ACTION_DOWN");
					is_first_move = false;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			is_up_or_cancel = false;
			// 取消与抬起共用后续处理
		case MotionEvent.ACTION_UP:
			if(is_up_or_cancel){
				Log.e("判断","up");
			}
			if (!is_up_or_cancel) {
				Log.e("判断","cancel");
			}
			int velocityX = 0;
			if (mVelocityTracker != null) {
				mVelocityTracker.addMovement(ev);
				// Velocity in px per second; a positive value means the finger moved right, toward
				// the previous page.
				mVelocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) mVelocityTracker.getXVelocity();
			}
			if (velocityX > 400 && mCurScreen > 0) {
				// Fling enough to move left
				Log.e(TAG, "snap left");
				if (MODE == 0) {
					// At page 3, a velocity of 1500 gives 3 - 1500/700 = 1, two pages back.
					snapToScreen(mCurScreen - velocityX / 700);
				}
				if (MODE == 1) {
					snapToScreen(--mCurScreen);
				}
			} else if (velocityX < -400
					&& mCurScreen < getChildCount() - 1) {
				// Fling enough to move right
				Log.e(TAG, "snap right");
				if (MODE == 0) {
					// At page 3, a velocity of -1500 gives 5, and snapToScreen clamps anything
					// past the last child.
					snapToScreen(mCurScreen - velocityX / 700);
				}
				if (MODE == 1) {
					snapToScreen(++mCurScreen);
				}
			} else {
				// 为零或者较小时
				if (velocityX > -400 && velocityX < 400) {
					// A slow release after a drag goes to the nearest page
					snapToDestination();
					// Click
					if (mOnMyScrollListener != null) {
						// A slow release counts as a click even after a drag.
						mOnMyScrollListener.OnShortClick(mCurScreen);
						Log.e("自制接口", "执行onshortclick");
					}
				} else {
					// 最佳位置
					snapToDestination();
					Log.e("触发snapToDestination", "velocityX为" + velocityX
							+ "mCurScreen为" + mCurScreen + "总数为" + getChildCount());
				}
			}

			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
			is_thread_running = true;
			is_first_move = true;
			is_up_or_cancel = true;
			break;
		}
		return true;
	}

	// 左滑右滑到底时不让拖动
	private boolean IsCanMove(int deltaX) {
		// Allows 30 * dp_w px of overscroll past either end.
		if (getScrollX() <= (-30) * dp_w && deltaX < 0
				|| getScrollX() >= (getChildCount() - 1) * getWidth() + 30
						* dp_w && deltaX > 0) {
			return false;
		}
		return true;
	}

	class Thread_slide_ahead extends Thread {
		int next = 0;
		boolean toward = true;

		public void run() {
			while (true) {
				// With LUNBO_NUM 3 it posts 0, 1, 2, 0 and so on. While paused, next does not
				// advance, so posting resumes at the same index whatever page the touch left.
				if (is_thread_running) {
					handler.sendEmptyMessage(next);
					if (next >= LUNBO_NUM - 1) {
						next = 0;
					} else {
						next++;
					}
				}
				try {
					sleep(3000);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/**
	 * Goes back and forth instead of wrapping.
	 */
	class Thread_slide_two extends Thread {
		int next = 0;
		boolean toward = true;

		public void run() {
			while (true) {
				if (is_thread_running) {
					handler.sendEmptyMessage(next);
					// With LUNBO_NUM 3 it posts 0, 1, 2, 1, 0, 1 and so on. The direction flips as
					// soon as next reaches an end, so each end is posted once per pass.
					next += toward ? 1 : -1;
					// 到达两端时掉头
					if (next == LUNBO_NUM - 1) {
						toward = !toward;
					} else if (next == 0) {
						toward = !toward;
					}
				}
				try {
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * These gesture callbacks do nothing; all touch handling is in onTouchEvent.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
