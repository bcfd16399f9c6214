// Stand-in for ShareSDK's one-key share sheet cn.sharesdk.onekeyshare.OnekeyShare (not on Maven Central):
// show() opens a plain sheet (an AlertDialog) with the title and text given; nothing is posted anywhere,
// so the links are not kept.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

public class OnekeyShare {
	private String title;
	private String text;

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void show(Context context) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(text).setNegativeButton("取消", null).show();
	}
}
