package com.app.moduletimeout;

import android.os.SystemClock;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Does the host app engine's part and no more: loads ModuleTimeout on a page, starts it with the
 * JSON params of -Dparams, runs the main looper for -Dseconds while printing each answer with its
 * time, then stops it and runs on to show that nothing more comes. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleTimeoutExample {

	private int answers;

	@Test
	public void run() throws Exception {
		JSONObject params = new JSONObject(System.getProperty("params", "{}"));
		int seconds = Integer.parseInt(System.getProperty("seconds", "5"));
		long begin = SystemClock.uptimeMillis();
		UZModuleContext.Callback page = (result, error) -> {
			answers++;
			System.out.printf("%6d ms  %s%n", SystemClock.uptimeMillis() - begin, result != null ? result : "error " + error);
		};
		ModuleTimeout module = new ModuleTimeout(new UZWebView());

		System.out.println("start " + params);
		module.jsmethod_start(new UZModuleContext(params, page));
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);

		System.out.println("stop");
		module.jsmethod_stop(new UZModuleContext(new JSONObject(), page));
		int before = answers;
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		System.out.printf("%6d ms  %d answers in the 3 s after stop%n", SystemClock.uptimeMillis() - begin, answers - before);
	}
}
