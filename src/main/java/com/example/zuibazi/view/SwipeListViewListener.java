package com.example.zuibazi.view;

/**
 * Callbacks from a list with swipeable rows. Positions index rows of that list.
 */
public interface SwipeListViewListener {

	/**
	 * Called when opened a item
	 * 
	 * @param position
	 *            item opened
	 * @param toRight
	 *            if open to right
	 */
	public void onOpened(int position, boolean toRight);

	/**
	 * Called when closed a item
	 * 
	 * @param position
	 *            item closed
	 * @param fromRight
	 *            if close from right
	 */
	public void onClosed(int position, boolean fromRight);

	/**
	 * Called when the user choice a item in choice mode
	 * 
	 * @param position
	 */
	public void onChoiceChanged(int position, boolean selected);

	/**
	 * Called when the user starts a choice in choice mode
	 */
	public void onChoiceStarted();

	/**
	 * Called when the user ends a choice in choice mode
	 */
	public void onChoiceEnded();

	/**
	 * Called when the user is in the first item of the list
	 */
	public void onFirstListItem();

	/**
	 * Called when the user is in the last item of the list
	 */
	public void onLastListItem();

	/**
	 * Notifies onOpen
	 * 
	 * @param position
	 *            Position of list
	 * @param right
	 *            Should be opened toward the right
	 */
	public void onStartOpen(int position, int action, boolean right);

	/**
	 * Notifies onClose
	 * 
	 * @param position
	 *            Position of list
	 * @param right
	 */
	public void onStartClose(int position, boolean right);

	/**
	 * Notifies onClickFrontView.
	 * 
	 * @param position
	 *            Position of list.
	 */
	public void onClickFrontView(int position);

	/**
	 * Notifies onClickBackView
	 * 
	 * @param position
	 *            Position of list
	 */
	public void onClickBackView(int position);

	/**
	 * Notifies dismiss
	 * 
	 * @param reverseSortedPositions
	 *            All dismissed positions
	 */
	public void onDismiss(int[] reverseSortedPositions);

	/**
	 * Called when the user is moving a item
	 * 
	 * @param position
	 * @param x
	 */
	public void onMove(int position, float x);

	/**
	 * Notifies that all your listeners and callbacks
	 * should be recalculated and cleared. This method is used when the adapter
	 * is modified outside of the OnScrollListener.onScroll(). Suggestion: Use
	 * listAdapter.registerDataSetObserver()
	 */
	public void onListChanged();

	/**
	 * User changed SwipeMode to other state
	 * 
	 * @param swipeMode
	 */
	public int onChangeSwipeMode(int swipeMode);

}
