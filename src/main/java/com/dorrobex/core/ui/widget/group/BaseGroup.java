package com.dorrobex.core.ui.widget.group;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The framework's plain container.
 */
public class BaseGroup extends LinearLayout {

	public BaseGroup(Context context) {
		super(context);
	}
}
