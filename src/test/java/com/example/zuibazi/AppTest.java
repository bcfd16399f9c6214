package com.example.zuibazi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zuibazi.view.ViewFlow;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Base of the tests: the stub server runs in-process and the app's server setting points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static final StubServer server;

	static {
		try {
			server = StubServer.shared();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		System.setProperty("zuibazi.base_url", server.baseUrl());
	}

	@Before
	public void reset() {
		server.reset();
		// each test is a fresh start of the app: what the app keeps in statics starts over
		U_spf.spf_info = null;
		U_spf.num_sousuo_history = -1;
		A_All.fragment = new F_homepage();
	}

	/** The app as the launcher starts it, once the home page shows its banner and themes. */
	public static A_All startApp() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		final A_All a = Robolectric.buildActivity(A_All.class, launch).setup().get();
		waitFor(() -> ((ViewFlow) a.findViewById(R.id.viewflow)).getChildCount() > 0
				&& ((ListView) a.findViewById(R.id.listView_homepage_content)).getCount() > 0);
		return a;
	}

	/** Runs the main looper until the condition holds; fails after twenty seconds. */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (condition.call()) return;
				Thread.sleep(20);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting");
	}

	/** The texts of every shown TextView on the screen, one a line. */
	public static String screenText(Activity activity) {
		StringBuilder out = new StringBuilder();
		texts(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	static void texts(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
