// Stand-in for the host app engine's call context: one call from a page's script, with the JSON
// params the page passed and the page's callback.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {

	/** The page's callback: gets a result or an error. */
	public interface Callback {
		void call(JSONObject result, JSONObject error);
	}

	private final JSONObject params;
	private Callback callback;

	public UZModuleContext(JSONObject params, Callback callback) {
		this.params = params;
		this.callback = callback;
	}

	public int optInt(String name, int defaultValue) {
		return params.optInt(name, defaultValue);
	}

	public boolean optBoolean(String name, boolean defaultValue) {
		return params.optBoolean(name, defaultValue);
	}

	/** delete drops the callback after this call; false keeps it for later answers. */
	public void success(JSONObject result, boolean delete) {
		answer(result, null, delete);
	}

	public void error(JSONObject error, boolean delete) {
		answer(null, error, delete);
	}

	private void answer(JSONObject result, JSONObject error, boolean delete) {
		Callback page = callback;
		if (page == null) {
			return;
		}
		if (delete) {
			callback = null;
		}
		page.call(result, error);
	}
}
