/*
 * A solid color that switches between two colors as the checked bit of its drawable state comes
 * and goes. Both setters and each state change go through updateColor, which picks checkedColor
 * when state_checked is in the current state and normalColor otherwise, and reports whether the
 * shown color moved.
 */
package com.dorrobex.core.ui.drawable.state;

import android.graphics.drawable.ColorDrawable;
import android.util.StateSet;

/**
 * A color in its checked color while the view is checked, its normal color otherwise.
 */
public class StateColorDrawable extends ColorDrawable {

	private static final int[] CHECKED = {android.R.attr.state_checked};

	private int normalColor;
	private int checkedColor;

	public StateColorDrawable(int normalColor, int checkedColor) {
		// Super gets normalColor because a fresh drawable's state is empty, which updateColor
		// reads as unchecked.
		super(normalColor);
		this.normalColor = normalColor;
		this.checkedColor = checkedColor;
	}

	public void setNormalColor(int color) {
		normalColor = color;
		updateColor();
	}

	public void setCheckedColor(int color) {
		checkedColor = color;
		updateColor();
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	protected boolean onStateChange(int[] state) {
		return updateColor();
	}

	private boolean updateColor() {
		int color = StateSet.stateSetMatches(CHECKED, getState()) ? checkedColor : normalColor;
		// An unchanged color returns false, so onStateChange tells its caller no redraw is needed;
		// for example, setCheckedColor while unchecked computes normalColor again and changes
		// nothing on screen.
		if (color == getColor()) {
			return false;
		}
		setColor(color);
		return true;
	}
}
