// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (not on Maven Central): no share platform is set up,
// so there is nothing to initialise; nothing is posted anywhere.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}
}
