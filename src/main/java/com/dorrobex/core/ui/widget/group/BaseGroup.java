/*
 * A LinearLayout adding nothing of its own: one constructor is for building in code, the other
 * takes an AttributeSet so a layout can inflate it.
 */
package com.dorrobex.core.ui.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The framework's plain container.
 */
public class BaseGroup extends LinearLayout {

	public BaseGroup(Context context) {
		super(context);
	}

	public BaseGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
