/*
 * A horizontal pager that places every adapter view side by side, each one view wide, and shows
 * one page by scrolling to current times the width. All page changes go through snapToScreen: the
 * autoFlow timer, setSelection and a swipe released by onTouchEvent. snapToScreen wraps the
 * position over min(child count, sideBuffer) and then tells the indicator, if one is set.
 * onInterceptTouchEvent and onTouchEvent share downX. Once startAutoFlowTimer is called, autoFlow
 * posts itself again after every move.
 */
package com.example.zuibazi.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A horizontal slide show: one adapter view a page, a swipe moves one page, a timer moves on by
 * itself, and a FlowIndicator follows the page shown.
 */
public class ViewFlow extends AdapterView<Adapter> {

	/** Told of each page change. */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private Adapter adapter;
	/**
	 * With the default of 1 the wrap count is 1, so every snap lands on page 0 until
	 * setmSideBuffer raises it.
	 */
	private int sideBuffer = 1;
	private int current;
	/**
	 * Delay in milliseconds, used by Handler.postDelayed both for the first move and between
	 * moves.
	 */
	private long timeSpan = 3000;
	private FlowIndicator indicator;
	private float downX;
	/**
	 * Created with the constructing thread's looper, so autoFlow runs on that thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable autoFlow = new Runnable() {
		@Override
		public void run() {
			snapToScreen(current + 1);
			// Reposting from inside run keeps the show going, one move per timeSpan.
			handler.postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		removeAllViewsInLayout();
		// Each view is built at once with no view to reuse; a null adapter throws here.
		for (int i = 0; i < adapter.getCount(); i++) {
			addViewInLayout(adapter.getView(i, null, this), i, generateDefaultLayoutParams(), true);
		}
		requestLayout();
	}

	/** The number of real pages; positions go round it. */
	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = Math.max(1, sideBuffer);
	}

	public int getSideBuffer() {
		return sideBuffer;
	}

	public void setFlowIndicator(FlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setViewFlow(this);
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		// Removing any pending run first keeps a second call from doubling the rate.
		handler.removeCallbacks(autoFlow);
		handler.postDelayed(autoFlow, timeSpan);
	}

	@Override
	public View getSelectedView() {
		return getChildCount() == 0 ? null : getChildAt(current);
	}

	@Override
	public void setSelection(int position) {
		snapToScreen(position);
	}

	public void snapToScreen(int position) {
		if (getChildCount() == 0) {
			return;
		}
		int count = Math.min(getChildCount(), sideBuffer);
		// Wraps in both directions; with 5 children and sideBuffer 3, position 3 gives 0 and
		// position -1 gives (-1 + 3) % 3 = 2.
		current = (position % count + count) % count;
		int old = getScrollX();
		scrollTo(current * getWidth(), 0);
		if (indicator != null) {
			// Passes the new x, then the old x, each followed by 0 for y.
			indicator.onScrolled(getScrollX(), 0, old, 0);
			indicator.onSwitched(getSelectedView(), current);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			// Child i spans x from i*width to (i+1)*width and the full height.
			getChildAt(i).layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
		}
		// Scrolls again after layout so a new width still shows the current page.
		scrollTo(current * (r - l), 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		// Takes over the gesture once a move drifts more than a tenth of the width from downX; at
		// width 1080 that is more than 108 px.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > getWidth() / 10;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			// A release more than a quarter width from downX moves one page. At width 1080, dx
			// -300 goes to the next page, dx 300 goes back one, and dx 200 stays put.
			snapToScreen(Math.abs(dx) > getWidth() / 4 ? current + (dx < 0 ? 1 : -1) : current);
		}
		return true;
	}
}
