/*
 * Contract for a ViewFlow indicator: it is given the view to track, switch callbacks and scroll
 * offsets.
 */
package com.example.zuibazi.view;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener{
	
	void setViewFlow(ViewFlow view);
    public void onScrolled(int h, int v, int oldh, int oldv);
}
