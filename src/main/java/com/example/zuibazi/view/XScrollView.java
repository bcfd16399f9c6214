package com.example.zuibazi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.zuibazi.R;

/**
 * ScrollView around the content given to setView, with a pull-down header above it that asks for a
 * refresh and a footer under it that asks for the next page (tap it, or pull up at the end). Both
 * are off until enabled. Declared in a layout without children: it makes its own.
 */
public class XScrollView extends ScrollView {

	public interface IXScrollViewListener extends KJRefreshListener {
	}

	private IXScrollViewListener mListener;
	/** Header, content, footer. */
	private LinearLayout mLayout;
	private TextView mHeaderView, mFooterView;
	private boolean mEnablePullRefresh, mPullRefreshing, mEnablePullLoad, mPullLoading;
	private int mReadyHeight;
	private float mLastY = -1;
	private float mFooterPull;

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mReadyHeight = XListView.readyHeight(context);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mHeaderView = XListView.hint(context, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mFooterView = XListView.hint(context, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mLayout.addView(mHeaderView);
		mLayout.addView(mFooterView);
		addView(mLayout);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	/** Puts the content between header and footer. */
	public void setView(View content) {
		mLayout.addView(content, 1);
	}

	public void setIXScrollViewListener(IXScrollViewListener l) {
		mListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	/** The footer shows "查看更多" while enabled and is hidden otherwise. */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mPullLoading = false;
		mFooterView.setText(R.string.xlistview_footer_hint_normal);
		XListView.setHeight(mFooterView, enable ? mReadyHeight : 0);
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		XListView.setHeight(mHeaderView, 0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterView.setText(R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		if (mEnablePullLoad && !mPullLoading) {
			mPullLoading = true;
			mFooterView.setText(R.string.xlistview_header_hint_loading);
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int header = mHeaderView.getLayoutParams().height;
			if (mEnablePullRefresh && !mPullRefreshing && getScrollY() == 0 && (header > 0 || deltaY > 0)) {
				// The header grows with the pull, slowed down a little.
				header = Math.max(0, header + (int) (deltaY / 1.8f));
				XListView.setHeight(mHeaderView, header);
				mHeaderView.setText(header > mReadyHeight ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
				return true;
			}
			if (mEnablePullLoad && !mPullLoading && getScrollY() + getHeight() >= mLayout.getHeight() && deltaY < 0) {
				mFooterPull -= deltaY;
				mFooterView.setText(mFooterPull > mReadyHeight ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
			}
			break;
		default:
			// Released: far enough down refreshes, far enough up loads more, otherwise all goes back.
			mLastY = -1;
			if (!mPullRefreshing) {
				if (mHeaderView.getLayoutParams().height > mReadyHeight) {
					mPullRefreshing = true;
					XListView.setHeight(mHeaderView, mReadyHeight);
					mHeaderView.setText(R.string.xlistview_header_hint_loading);
					mListener.onRefresh();
				} else {
					XListView.setHeight(mHeaderView, 0);
				}
			}
			if (mFooterPull > mReadyHeight) {
				startLoadMore();
			}
			mFooterPull = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
