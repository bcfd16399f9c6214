package com.example.zuibazi.view;

/**
 * Two callbacks with no arguments or result. Implementers react to a refresh request and a
 * load-more request.
 */
public interface KJRefreshListener {
	void onRefresh();
	void onLoadMore();
}
