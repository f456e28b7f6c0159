/*
 * Checks ModuleTimeout's start and stop calls by running the main looper forward in exact
 * millisecond steps and recording the state field of each answer. Each call gets its own answer
 * list, so the tests pin down both when a tick comes and which call's callback receives it. JUnit
 * builds a fresh instance per test, so each test starts from a new module.
 */
package com.app.moduletimeout;

import static org.junit.Assert.assertEquals;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ModuleTimeoutTest {

	private final ModuleTimeout module = new ModuleTimeout(new UZWebView());
	private final List<String> startAnswers = new ArrayList<>();
	private final List<String> stopAnswers = new ArrayList<>();

	/**
	 * An error answer is recorded as "error " plus the error object, so it fails any comparison
	 * against the expected states.
	 */
	private static UZModuleContext call(String params, List<String> answers) throws Exception {
		return new UZModuleContext(new JSONObject(params),
				(result, error) -> answers.add(result != null ? result.optString("state") : "error " + error));
	}

	/**
	 * Runs every main-looper task due within the next millis of looper time; time only moves
	 * through these calls, so tick times are exact.
	 */
	private static void idleMillis(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	@Test
	public void startAnswersSuccessThenTicksEverySecondSeconds() throws Exception {
		module.jsmethod_start(call("{\"second\":2,\"loop\":true}", startAnswers));
		assertEquals(Arrays.asList("success"), startAnswers);

		// Idling 1999 ms and then 1 ms pins the first tick to exactly 2000 ms after start: none
		// before, one at the boundary. By 6000 ms, ticks at 2000, 4000 and 6000 give three
		// doThings.
		idleMillis(1999);
		assertEquals(1, startAnswers.size());
		idleMillis(1);
		assertEquals(2, startAnswers.size());
		idleMillis(4000);
		assertEquals(Arrays.asList("success", "doThings", "doThings", "doThings"), startAnswers);
	}

	@Test
	public void withoutLoopTicksOnceAfterOneSecondByDefault() throws Exception {
		// No second is given, so the one-second default applies: the single tick lands at 1000 ms,
		// and loop false means none follow over the next 5 s.
		module.jsmethod_start(call("{\"loop\":false}", startAnswers));

		idleMillis(999);
		assertEquals(Arrays.asList("success"), startAnswers);
		idleMillis(1);
		assertEquals(2, startAnswers.size());
		idleMillis(5000);
		assertEquals(Arrays.asList("success", "doThings"), startAnswers);
	}

	@Test
	public void startingAgainKeepsOneTimerWithTheNewCallsIntervalAndContext() throws Exception {
		module.jsmethod_start(call("{}", startAnswers));
		// The second start at 500 ms replaces the first timer: the first call never ticks, and the
		// new one, 2 s apart, ticks at 2500 and 4500 ms, both within the 4000 ms that follow.
		idleMillis(500);
		List<String> againAnswers = new ArrayList<>();
		module.jsmethod_start(call("{\"second\":2}", againAnswers));

		idleMillis(4000);
		assertEquals(Arrays.asList("success"), startAnswers);
		assertEquals(Arrays.asList("success", "doThings", "doThings"), againAnswers);
	}

	@Test
	public void stopAnswersSuccessAndNoTickComesAfter() throws Exception {
		module.jsmethod_start(call("{}", startAnswers));
		// Stopping at 1000 ms comes after the tick due then, so exactly one doThings is heard and
		// nothing arrives in the 5 s after.
		idleMillis(1000);
		module.jsmethod_stop(call("{}", stopAnswers));

		idleMillis(5000);
		assertEquals(Arrays.asList("success", "doThings"), startAnswers);
		assertEquals(Arrays.asList("success"), stopAnswers);
	}

	@Test
	public void stopWithoutStartAnswersSuccess() throws Exception {
		// Stop with nothing running still answers success, once.
		module.jsmethod_stop(call("{}", stopAnswers));

		idleMillis(5000);
		assertEquals(Arrays.asList("success"), stopAnswers);
	}
}
