/*
 * Checks how CompoundButtonAttrs applies checked, value, color and icon attributes to a radio
 * button and reads checked back. Each test gets a new instance, so the button and its
 * StateDrawable background, whose checked entry is the color drawable under test, start fresh.
 * Icon loading runs through posted main-looper tasks, so that test idles the looper before
 * looking.
 */
package com.dorrobex.widget.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.dorrobex.core.Attributes;
import com.dorrobex.core.ComponentContext;
import com.dorrobex.core.ui.ViewNames;
import com.dorrobex.core.ui.data.KeyValue;
import com.dorrobex.core.ui.drawable.state.StateColorDrawable;
import com.dorrobex.core.ui.drawable.state.StateDrawable;
import com.dorrobex.core.ui.widget.form.FormControl;
import com.dorrobex.widget.radio.RadioGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CompoundButtonAttrsTest {

	private static final int CHECKED = android.R.attr.state_checked;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();
	private final CompoundButtonAttrs<RadioButton> attrs = new CompoundButtonAttrs<>(new ComponentContext(context));
	private final StateColorDrawable color = new StateColorDrawable(Color.GRAY, Color.BLUE);
	private final RadioButton button = new RadioButton(context);

	{
		// The color checks read the StateColorDrawable held under state_checked in this
		// background.
		button.setBackground(new StateDrawable().withStateDrawable(CHECKED, color));
	}

	@Test
	public void checkedIsAppliedWhenItChangesAndReadLive() {
		// The text "true" checks the button just as a Boolean would.
		attrs.applyAttributes(button, new Attributes().put("checked", "true"));
		assertTrue(button.isChecked());

		// With the button unchecked by hand, applying true again does nothing: checked is applied
		// only when it differs from the value last applied, not from the view's state.
		button.setChecked(false);
		attrs.applyAttributes(button, new Attributes().put("checked", true));
		assertFalse(button.isChecked());
		// Applying false is a change from true. The click after it checks the button, so
		// getAttribute reads the view's live state, not the last applied false.
		attrs.applyAttributes(button, new Attributes().put("checked", false));
		button.performClick();
		assertEquals(true, attrs.getAttribute(button, "checked"));
	}

	@Test
	public void valueIsWhatTheGroupReads() {
		RadioGroup group = new RadioGroup(context);
		ViewNames.setName(group, "size");
		group.addView(button);
		// The click checks the button, so the group has a checked button whose value it reports.
		button.performClick();

		attrs.applyAttributes(button, new Attributes().put("value", "M"));
		KeyValue keyValue = group.getKeyValue();
		assertEquals("size", keyValue.getName());
		assertEquals("M", keyValue.getValue());
		// An empty value is kept as "", not replaced by the "on" a button with no value gives.
		attrs.applyAttributes(button, new Attributes().put("value", ""));
		assertEquals("", group.getKeyValue().getValue());
	}

	@Test
	public void colorSetsTheNormalColorOrTheCheckedOneOnAFormControlOfTypeOne() {
		// An unchecked button shows the normal color, so red shows at once; once clicked, the
		// checked color BLUE shows.
		attrs.applyAttributes(button, new Attributes().put("color", "#ff0000"));
		assertEquals(Color.RED, color.getColor());
		button.performClick();
		assertEquals(Color.BLUE, color.getColor());

		// Unparseable text leaves the colors as they were: unchecking shows the red set earlier.
		attrs.applyAttributes(button, new Attributes().put("color", "no colour"));
		button.setChecked(false);
		assertEquals(Color.RED, color.getColor());

		// A form control reporting type 1 gets the color as its checked color instead, so green
		// shows only once it is checked.
		class Toggle extends CheckBox implements FormControl {
			Toggle() {
				super(context);
			}

			@Override
			public int getType() {
				return 1;
			}

			@Override
			public void uncheckAll() {
			}

			@Override
			public KeyValue getKeyValue() {
				return null;
			}
		}
		Toggle toggle = new Toggle();
		StateColorDrawable toggleColor = new StateColorDrawable(Color.GRAY, Color.BLUE);
		toggle.setBackground(new StateDrawable().withStateDrawable(CHECKED, toggleColor));
		new CompoundButtonAttrs<Toggle>(new ComponentContext(context)).applyAttributes(toggle,
				new Attributes().put("color", "#00ff00"));
		toggle.setChecked(true);
		assertEquals(Color.GREEN, toggleColor.getColor());
	}

	@Test
	public void iconsStandInTheBackgroundOnceLoaded() throws Exception {
		// Icons load later on the main looper, so right after applying, the background is still
		// the first StateDrawable.
		Attributes icons = new Attributes().put("icon", image("icon.png")).put("selectedIcon", image("selected.png"));
		attrs.applyAttributes(button, icons);
		StateDrawable before = (StateDrawable) button.getBackground();
		ShadowLooper.idleMainLooper();

		// After idling, the background is a new StateDrawable with the icon under -state_checked
		// and the selected icon under state_checked. The unchecked button shows the icon and,
		// after a click, the selected one; the earlier drawable is left without them.
		StateDrawable background = (StateDrawable) button.getBackground();
		Drawable icon = background.getStateDrawable(-CHECKED);
		assertTrue(icon instanceof BitmapDrawable);
		assertSame(icon, background.getCurrent());
		assertNull(before.getStateDrawable(-CHECKED));
		button.performClick();
		assertTrue(background.getCurrent() instanceof BitmapDrawable);
		assertSame(background.getStateDrawable(CHECKED), background.getCurrent());

		RadioButton plain = new RadioButton(context);
		plain.setBackground(null);
		// A button with no background gets none from icons, even after loading.
		attrs.applyAttributes(plain, icons);
		ShadowLooper.idleMainLooper();
		assertNull(plain.getBackground());
	}

	private String image(String name) throws Exception {
		File file = folder.newFile(name);
		// A real 4x4 PNG lets BitmapFactory decode it; ImageLoader hands nothing on for a file it
		// can't decode.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}
}
