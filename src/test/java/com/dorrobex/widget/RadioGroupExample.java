/*
 * Prints instead of asserting, so its output is read by eye; the same behaviours are asserted in
 * CompoundButtonAttrsTest and RadioGroupTest.
 */
package com.dorrobex.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.RadioButton;

import com.dorrobex.core.Attributes;
import com.dorrobex.core.ComponentContext;
import com.dorrobex.core.ui.ViewNames;
import com.dorrobex.core.ui.data.KeyValue;
import com.dorrobex.core.ui.drawable.state.StateColorDrawable;
import com.dorrobex.core.ui.drawable.state.StateDrawable;
import com.dorrobex.widget.button.CompoundButtonAttrs;
import com.dorrobex.widget.radio.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A form's radio group: three buttons whose values, colour and checked state come through
 * CompoundButtonAttrs, one of them tapped, then the group's key value and each button's colour.
 * Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioGroupExample {

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		CompoundButtonAttrs<RadioButton> attrs = new CompoundButtonAttrs<>(new ComponentContext(context));
		RadioGroup group = new RadioGroup(context);
		// Without a name the group's getKeyValue returns null, so naming it comes before reading
		// the value.
		ViewNames.setName(group, "size");
		String[] values = {"S", "M", "L"};
		RadioButton[] buttons = new RadioButton[values.length];
		for (int i = 0; i < values.length; i++) {
			buttons[i] = new RadioButton(context);
			buttons[i].setText(values[i]);
			// The color attribute writes into the StateColorDrawable held under state_checked
			// here; LTGRAY and BLUE are only the starting pair.
			buttons[i].setBackground(new StateDrawable().withStateDrawable(android.R.attr.state_checked,
					new StateColorDrawable(Color.LTGRAY, Color.BLUE)));
			group.addView(buttons[i]);
			// Buttons join the group before their attributes are applied, so checked true on S is
			// a check the group sees; #cccccc becomes the normal color, and BLUE stays the checked
			// one.
			attrs.applyAttributes(buttons[i], new Attributes().put("value", values[i])
					.put("color", "#cccccc").put("checked", i == 0));
		}

		// Tapping L checks it and the group unchecks S, so the key value reads size = L.
		buttons[2].performClick();
		KeyValue keyValue = group.getKeyValue();
		System.out.println("tapped L; " + keyValue.getName() + " = " + keyValue.getValue());
		for (RadioButton button : buttons) {
			// The checked-state entry is the StateColorDrawable given above; its current color
			// follows the button's checked state.
			StateColorDrawable color = (StateColorDrawable) ((StateDrawable) button.getBackground())
					.getStateDrawable(android.R.attr.state_checked);
			// Masking with 0xffffff drops alpha so six hex digits print: 0000ff for the checked L
			// and cccccc for S and M. The checked value is read live from the button.
			System.out.printf("%s checked=%s colour=#%06x%n", button.getText(), attrs.getAttribute(button, "checked"),
					color.getColor() & 0xffffff);
		}
	}
}
