package com.dorrobex.core.ui.widget.form;

import com.dorrobex.core.ui.data.KeyValue;

/**
 * A control whose value a form collects.
 */
public interface FormControl {

	int getType();

	/**
	 * The form's reset.
	 */
	void uncheckAll();

	KeyValue getKeyValue();
}
