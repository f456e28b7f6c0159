/*
 * Checks RadioGroup's single choice over buttons anywhere below it, along with ids, listeners, the
 * key value and inflation. Buttons are plain RadioButtons added straight to the group or inside a
 * nested layout. The group's checked id, checked button and key value are read after each change.
 */
package com.dorrobex.widget.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dorrobex.core.ui.ViewNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RadioGroupTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final RadioGroup group = new RadioGroup(context);
	private final List<CompoundButton> heard = new ArrayList<>();

	private RadioButton addButton() {
		RadioButton button = new RadioButton(context);
		group.addView(button);
		return button;
	}

	@Test
	public void keepsOneButtonCheckedAcrossNestedGroups() {
		// The listener hears each newly checked button, together with the group it belongs to.
		group.setOnCheckedListener((checkedGroup, button) -> {
			assertSame(group, checkedGroup);
			heard.add(button);
		});
		RadioButton first = addButton();
		LinearLayout inner = new LinearLayout(context);
		RadioButton nested = new RadioButton(context);
		inner.addView(nested);
		group.addView(inner);
		// Buttons get ids when added, nested ones too, so getCheckedId can name them.
		assertNotEquals(View.NO_ID, first.getId());
		assertNotEquals(View.NO_ID, nested.getId());

		first.performClick();
		assertEquals(first.getId(), group.getCheckedId());
		// Checking the nested button in code, not by click, still unchecks the first one.
		nested.setChecked(true);
		assertFalse(first.isChecked());
		assertSame(nested, group.getCheckedButton());
		assertEquals(List.of(first, nested), heard);

		RadioButton added = new RadioButton(context);
		// A button that arrives already checked takes the choice from the one checked before.
		added.setChecked(true);
		group.addView(added);
		assertFalse(nested.isChecked());
		assertEquals(added.getId(), group.getCheckedId());
	}

	@Test
	public void removedButtonLeavesTheChoiceAndHierarchyListenerHearsIt() {
		List<View> hierarchy = new ArrayList<>();
		group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				hierarchy.add(child);
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
				hierarchy.add(child);
			}
		});
		RadioButton kept = addButton();
		RadioButton removed = addButton();
		kept.performClick();
		// Removing the button takes it out of the choice, so checking it later leaves kept
		// checked. The listener set here still hears both adds and the remove.
		group.removeView(removed);

		removed.setChecked(true);
		assertTrue(kept.isChecked());
		assertEquals(kept.getId(), group.getCheckedId());
		assertEquals(List.of(kept, removed, removed), hierarchy);
	}

	@Test
	public void keyValueNamesTheCheckedButtonAndUncheckingClearsIt() {
		RadioButton first = addButton();
		RadioButton second = addButton();
		second.performClick();
		// Without a name the group gives no key value, even with a button checked.
		assertNull(group.getKeyValue());

		ViewNames.setName(group, "size");
		assertEquals("size", group.getKeyValue().getName());
		// A button with no value of its own reports on.
		assertEquals("on", group.getKeyValue().getValue());

		group.setOnCheckedListener((checkedGroup, button) -> heard.add(button));
		// uncheckAll clears the choice without telling the listener.
		group.uncheckAll();
		assertFalse(second.isChecked());
		assertEquals(-1, group.getCheckedId());
		assertNull(group.getKeyValue());
		assertTrue(heard.isEmpty());

		first.performClick();
		assertTrue(first.isChecked());
		assertFalse(second.isChecked());

		// Unchecking the checked button directly also clears the choice; the listener has heard
		// only the click on first.
		first.setChecked(false);
		assertEquals(-1, group.getCheckedId());
		assertNull(group.getKeyValue());
		assertEquals(List.of(first), heard);
	}

	@Test
	public void inflatesFromALayout() throws Exception {
		// Creating it through LayoutInflater with an attribute set goes through the two-argument
		// constructor, and the group must still track buttons.
		RadioGroup inflated = (RadioGroup) LayoutInflater.from(context).createView(RadioGroup.class.getName(), null,
				Robolectric.buildAttributeSet().build());
		RadioButton button = new RadioButton(context);
		inflated.addView(button);
		button.performClick();
		assertEquals(button.getId(), inflated.getCheckedId());
	}
}
