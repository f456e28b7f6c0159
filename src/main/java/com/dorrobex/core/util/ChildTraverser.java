package com.dorrobex.core.util;

import android.view.View;
import android.view.ViewGroup;

public final class ChildTraverser {

	private ChildTraverser() {
	}

	/**
	 * Visits the views of one class below a group.
	 */
	public abstract static class Visitor {

		private final Class<?> type;

		public Visitor(Class<?> type) {
			this.type = type;
		}

		public abstract void visit(View view);
	}

	/**
	 * Walks every view below the group, nested groups included, and visits each of the visitor's
	 * class.
	 */
	public static void traverse(ViewGroup group, Visitor visitor) {
		for (int i = 0, size = group.getChildCount(); i < size; i++) {
			View child = group.getChildAt(i);
			if (visitor.type.isInstance(child)) {
				visitor.visit(child);
			}
			if (child instanceof ViewGroup) {
				traverse((ViewGroup) child, visitor);
			}
		}
	}
}
