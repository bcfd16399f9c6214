package com.example.zuibazi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zuibazi.R;

/**
 * ListView with a pull-down header that asks for a refresh and a footer that asks for the next
 * page (tap it, or pull up past the last row). Both are off until enabled. The header is always the
 * first row, so the items start at position 1; neither header nor footer is an item to click.
 */
public class XListView extends ListView {

	public interface IXListViewListener extends KJRefreshListener {
	}

	private IXListViewListener mListViewListener;
	private TextView mHeaderView, mFooterView;
	private boolean mEnablePullRefresh, mPullRefreshing, mEnablePullLoad, mPullLoading;
	/** Pull in px past which a release refreshes or loads more; also the header's height while refreshing. */
	private int mReadyHeight;
	private float mLastY = -1;
	private float mFooterPull;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mReadyHeight = readyHeight(context);
		mHeaderView = hint(context, new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mFooterView = hint(context, new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(mHeaderView, null, false);
		addFooterView(mFooterView, null, false);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	static int readyHeight(Context context) {
		return (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	/** A centred hint line, first shown with no height. */
	static TextView hint(Context context, ViewGroup.LayoutParams params) {
		TextView hint = new TextView(context);
		hint.setGravity(Gravity.CENTER);
		hint.setLayoutParams(params);
		hint.setMaxHeight(0);
		return hint;
	}

	/** A list measures a row of height 0 at its natural height, so the hint is capped as well. */
	static void setHeight(TextView view, int height) {
		view.getLayoutParams().height = height;
		view.setMaxHeight(height);
		view.requestLayout();
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	/** The footer shows "查看更多" while enabled and is hidden otherwise. */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mPullLoading = false;
		mFooterView.setText(R.string.xlistview_footer_hint_normal);
		setHeight(mFooterView, enable ? mReadyHeight : 0);
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		setHeight(mHeaderView, 0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterView.setText(R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		if (mEnablePullLoad && !mPullLoading) {
			mPullLoading = true;
			mFooterView.setText(R.string.xlistview_header_hint_loading);
			mListViewListener.onLoadMore();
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
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0 && (header > 0 || deltaY > 0)) {
				// The header grows with the pull, slowed down a little.
				header = Math.max(0, header + (int) (deltaY / 1.8f));
				setHeight(mHeaderView, header);
				mHeaderView.setText(header > mReadyHeight ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
				return true;
			}
			if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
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
					setHeight(mHeaderView, mReadyHeight);
					mHeaderView.setText(R.string.xlistview_header_hint_loading);
					mListViewListener.onRefresh();
				} else {
					setHeight(mHeaderView, 0);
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
