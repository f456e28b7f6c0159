/*
 * Exposes start and stop calls to the page script and runs them as a timer on an Android Handler.
 * Start stores the interval, the loop flag and its context in fields, then posts a delayed message
 * with what 1. The callback reads those same fields, reports "doThings" through the latest start
 * context, and posts the next message while loop holds. Stop removes pending messages and clears
 * both flags.
 */
package com.app.moduletimeout;

import android.os.Handler;
import android.os.Message;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

public class ModuleTimeout extends UZModule {

	public ModuleTimeout(UZWebView webView) {
		super(webView);
	}
	
	Handler handler;
	boolean loop = true;
	boolean startState = false;
	UZModuleContext startContext;
	int whileTime;

	public void jsmethod_start(final UZModuleContext mContext) {
		startState = true;
		int second = mContext.optInt("second", 1);
		loop = mContext.optBoolean("loop", true);
		// Interval in milliseconds: the default of 1 second gives 1000, and "second": 3 gives
		// 3000.
		whileTime = second * 1000;
		startContext = mContext;
		if(handler == null){
			// Created once; the callback answers the latest start call at its interval.
			handler = new Handler(new Handler.Callback() {
				
				@Override
				public boolean handleMessage(Message msg) {
					if(msg.what == 1 && startState){
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("state", "doThings");
							startContext.success(jsonObject , false);
						} catch (Exception e) {
							e.printStackTrace();
							startContext.error(jsonObject , false);
						}
						if(loop){
							Message msg1 = new Message();
							msg1.what = 1;
							handler.sendMessageDelayed(msg1, whileTime);
						}
					}
					return false;
				}
			});
		}else{
			// A repeated start drops the pending tick, so only one chain runs, at the new
			// interval.
			handler.removeMessages(1);
		}
		Message msg = new Message();
		msg.what = 1;
		// The first tick comes one interval after start, not at once.
		handler.sendMessageDelayed(msg, whileTime);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("state", "success");
			mContext.success(jsonObject , false);
		} catch (Exception e) {
			e.printStackTrace();
			mContext.error(jsonObject , false);
		}
	}
	
	public void jsmethod_stop(UZModuleContext mContext) {
		if (handler != null) {
			handler.removeMessages(1);
		}
		loop = false;
		startState = false;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("state", "success");
			mContext.success(jsonObject , false);
		} catch (Exception e) {
			e.printStackTrace();
			mContext.error(jsonObject , false);
		}
	}
}
