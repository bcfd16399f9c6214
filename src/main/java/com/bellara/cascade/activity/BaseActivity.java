package com.bellara.cascade.activity;

import android.app.Activity;

/**
 * Base of the screens that came with the region picker (EditAddressAct, RefundApplyAct). The
 * region table itself is read by CityPop.
 */
public class BaseActivity extends Activity {
}
