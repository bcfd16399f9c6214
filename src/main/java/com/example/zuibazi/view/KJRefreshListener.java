package com.example.zuibazi.view;

/** Asks for a refresh, or for more rows (load more). */
public interface KJRefreshListener {
	void onRefresh();
	void onLoadMore();
}
