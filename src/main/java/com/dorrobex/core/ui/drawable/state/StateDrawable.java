/*
 * Shows one of several child drawables, chosen by the host view's state and keyed by state id. New
 * entries only come in through withStateDrawable, which builds a copy. Each child is wired back
 * through this drawable's Callback, so child redraws and scheduled frames reach the host. State,
 * bounds, alpha and color filter go to every child, while only the current one draws.
 */
package com.dorrobex.core.ui.drawable.state;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a drawable for each state id, positive while the state is on (as
 * android.R.attr.state_checked) and negative while it is off, and draws the first one that matches
 * the view's state; nothing when none does.
 */
public class StateDrawable extends Drawable implements Drawable.Callback {

	/**
	 * Insertion order is the match order: onStateChange takes the first entry whose key matches,
	 * so a key put earlier wins over a later one that also matches.
	 */
	private final Map<Integer, Drawable> drawables = new LinkedHashMap<>();
	private Drawable current;

	/**
	 * A copy with the drawable for that state set or replaced.
	 */
	public StateDrawable withStateDrawable(int state, Drawable drawable) {
		// The receiver is left as it is. The copy shares the same child drawables and becomes
		// their callback, so their invalidations no longer reach the original. Replacing an
		// existing key keeps its first place in the order. The copy has no current child until its
		// state is set.
		StateDrawable copy = new StateDrawable();
		for (Map.Entry<Integer, Drawable> entry : drawables.entrySet()) {
			copy.put(entry.getKey(), entry.getValue());
		}
		copy.put(state, drawable);
		return copy;
	}

	private void put(int state, Drawable drawable) {
		// Pointing the child's callback here lets invalidateDrawable and scheduleDrawable below
		// pass its redraws and animation frames up to the host.
		drawable.setCallback(this);
		drawables.put(state, drawable);
	}

	public Drawable getStateDrawable(int state) {
		return drawables.get(state);
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	protected boolean onStateChange(int[] state) {
		Drawable matched = null;
		boolean changed = false;
		for (Map.Entry<Integer, Drawable> entry : drawables.entrySet()) {
			// Every child gets the state, not just the match, so an inner StateColorDrawable keeps
			// its color right even while another child is shown; its change still counts.
			changed |= entry.getValue().setState(state);
			// Each key becomes a one-element spec: state_checked matches only while checked, and
			// -state_checked only while unchecked, so with both keys exactly one matches whichever
			// the checked bit is.
			if (matched == null && StateSet.stateSetMatches(new int[] {entry.getKey()}, state)) {
				matched = entry.getValue();
			}
		}
		// Switching which child is current counts as a change even if no child's own state moved,
		// so the view redraws; with no match, current becomes null and draw paints nothing.
		changed |= matched != current;
		current = matched;
		return changed;
	}

	@Override
	public Drawable getCurrent() {
		return current;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		// All children get the bounds, not only current, so a child that becomes current later
		// draws in place without a new bounds pass.
		for (Drawable drawable : drawables.values()) {
			drawable.setBounds(bounds);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (current != null) {
			current.draw(canvas);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		for (Drawable drawable : drawables.values()) {
			drawable.setAlpha(alpha);
		}
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		for (Drawable drawable : drawables.values()) {
			drawable.setColorFilter(colorFilter);
		}
	}

	@Override
	public int getOpacity() {
		// TRANSLUCENT is reported whatever the children are, since the drawn child can change or
		// be absent.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void invalidateDrawable(Drawable who) {
		invalidateSelf();
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		scheduleSelf(what, when);
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		unscheduleSelf(what);
	}
}
