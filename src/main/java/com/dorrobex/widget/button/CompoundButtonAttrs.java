/*
 * Applies named attributes to a compound button: applyAttributes walks the keys, and
 * dispatchAttribute routes each known key to its apply method and ignores the rest. Icons are
 * loaded asynchronously through the context's image loader and then placed into the button's
 * StateDrawable background for the unchecked or checked state. A color attribute recolours the
 * StateColorDrawable kept for the checked state. The checked value and the form value are kept as
 * view tags keyed by resource ids, and RadioGroup.getKeyValue reads the value tag back.
 */
package com.dorrobex.widget.button;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import com.app.moduletimeout.R;
import com.dorrobex.core.Attributes;
import com.dorrobex.core.ComponentContext;
import com.dorrobex.core.image.DrawableCallback;
import com.dorrobex.core.parse.ColorFormatException;
import com.dorrobex.core.parse.ColorUtils;
import com.dorrobex.core.ui.drawable.state.StateColorDrawable;
import com.dorrobex.core.ui.drawable.state.StateDrawable;
import com.dorrobex.core.ui.widget.base.BaseViewAttrs;
import com.dorrobex.core.ui.widget.form.FormControl;
import com.deepe.common.image.ImageSource;
import com.deepe.common.text.StringUtils;
import com.deepe.common.value.ValueUtils;

public class CompoundButtonAttrs<T extends CompoundButton> extends BaseViewAttrs<T> {
	
	public CompoundButtonAttrs(ComponentContext context) {
		super(context);
	}
	
	/**
	 * Replaces the background with the drawable that withStateDrawable returns; when the button
	 * has no background, the loaded image is dropped.
	 */
	private void setStateDrawable(T button, int state, Drawable drawable) {
		StateDrawable background = getBackgroundDrawable(button);
		
		if (background != null){
			button.setBackground(background.withStateDrawable(state, drawable));
		}
		
	}
	
	/**
	 * Returns before the image is loaded; the state drawable changes only when the loader calls
	 * back.
	 */
	private void loadStateDrawable(final T button, final int state, String imgPath) {
		ImageSource image = ImageSource.parse(imgPath);
		
		getContext().getImageLoader().load(image, new DrawableCallback() {
			@Override
			public void onDrawable(Drawable drawable) {
				setStateDrawable(button, state, drawable);
			}
		});
	}
	
	private StateDrawable getBackgroundDrawable(View view) {
		Drawable drawable = view.getBackground();
		if (drawable != null) {
			return (StateDrawable) drawable;
		}
		return null;
	}
	
	private void applyChecked(final T button, Attributes attrs) {
		Boolean checked = ValueUtils.toBoolean(attrs.get("checked"));
		// The last applied state is kept as a tag so unchanged values are not re-applied
		Boolean oChecked = (Boolean) button.getTag(R.color.secondary_text_default_material_light);
		// The tag holds the last value this method applied, so a repeated "checked": true with the
		// tag already true skips setChecked.
		if (oChecked == null || oChecked.booleanValue() != checked.booleanValue()) {
			button.setChecked(checked);
			button.setTag(R.color.secondary_text_default_material_light,checked);
		}
	}
	
	private void applyColorState(final T button, final Attributes attrs) {
		String color = attrs.getString("color");
		int value;
		try {
			value = ColorUtils.parseColor(color);
		} catch (ColorFormatException e) {
			e.printStackTrace();
			return;
		}
		StateDrawable background = getBackgroundDrawable(button);
		if (background != null) {
			Drawable drawable = background.getStateDrawable(android.R.attr.state_checked);
			if (drawable != null && drawable instanceof StateColorDrawable) {
				// Only a FormControl whose type is 1 gets the checked color; every other button
				// gets the normal color.
				boolean checked = button instanceof FormControl && 1 == ((FormControl)button).getType();
				StateColorDrawable stateColor = (StateColorDrawable) drawable;
				
				if (checked) {
					stateColor.setCheckedColor(value);
				} else {
					stateColor.setNormalColor(value);
				}
				
			}
		}
	}
	
	private void applyIcon(final T button, final Attributes attrs) {
	  String icon = attrs.getString("icon");
	  if (icon != null) {
	    // A negative state attribute selects the drawable used while the button is not checked.
	    loadStateDrawable(button, -android.R.attr.state_checked, icon);
	  }
	}
	
	private void applySelectedIcon(final T button, final Attributes attrs) {
    String icon = attrs.getString("selectedIcon");
    if (icon != null) {
      loadStateDrawable(button, android.R.attr.state_checked, icon);
    }
  }
	
	private void applyValue(final T button, final Attributes attrs) {
		String value = attrs.getString("value");
		// Values that StringUtils reports as empty are stored as "", so the "on" fallback in
		// getKeyValue applies only to buttons that never received a value attribute.
		if (StringUtils.isEmpty(value)) {
			value = "";
		}
		button.setTag(R.color.secondary_text_default_material_dark, value);
	}
	
	@Override
	public Object getAttribute(T button, String name) {
		if ("checked".equals(name)) {
			return button.isChecked();
		} 
		
		return super.getAttribute(button, name);
	}
	
	@Override
	public void applyAttributes(T button, Attributes attrs) {
		// Keys are applied in the order that attrs.keys() yields them.
		for (String key : attrs.keys()) {
			dispatchAttribute(key, attrs, button);
		}

	}

	public void dispatchAttribute(String key, Attributes attrs, final T button) {
		// Keys other than these five fall through with no effect, while getAttribute passes
		// unknown names on to the base class.
		switch (key) {
		case "selectedIcon":
			applySelectedIcon(button, attrs);
			break;
		case "icon":
			applyIcon(button, attrs);
			break;
		case "checked":
			applyChecked(button, attrs);
			break;
		case "color":
			applyColorState(button, attrs);
			break;
		case "value":
			applyValue(button, attrs);
			break;
		}
	}

}
