/*
 * Keeps a single checked RadioButton among the radio buttons placed in this group, whether they
 * are direct children or sit inside a child view group. Adding a child runs two steps. First, the
 * HierarchyListener, installed at construction and wrapping any caller listener, gives buttons ids
 * and the shared CheckedListener. Then addView records them in buttons and takes over the id of
 * one that arrives checked. CheckedListener turns user checks into checkedId changes, and the
 * ignoreEvents flag keeps it quiet whenever the group flips buttons itself. As a FormControl, the
 * group reports its name with the checked button's value tag.
 */
package com.dorrobex.widget.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.app.moduletimeout.R;
import com.dorrobex.core.ui.ViewNames;
import com.dorrobex.core.ui.data.KeyValue;
import com.dorrobex.core.ui.widget.form.FormControl;
import com.dorrobex.core.ui.widget.group.BaseGroup;
import com.dorrobex.core.util.ChildTraverser;

import java.util.ArrayList;

public class RadioGroup extends BaseGroup implements FormControl {

	/**
	 * View.NO_ID means no button is checked.
	 */
	private int checkedId = View.NO_ID;
    /**
     * One instance is shared by every bound button; it is created in initialize before any child
     * is added.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private OnCheckedListener listener;
    private HierarchyListener hierarchyListener;
   
    /**
     * Filled by registerButton and emptied of removed buttons; uncheckAll walks this list.
     */
    private ArrayList<RadioButton> buttons;
    
    /**
     * Only records the id; callers check or uncheck the buttons themselves.
     */
    private void setCheckedId(int id) {
    	checkedId = id;
    }
    
    private void setButtonChecked(int id, boolean checked) {
    	// findViewById searches this group's whole subtree, so buttons inside nested groups are
    	// reached; an id held by a view that is not a radio button is ignored.
    	View view = findViewById(id);
		if (view != null && view instanceof RadioButton) {
			((RadioButton)view).setChecked(checked);
		}
    }
   
    private void registerChildren(ViewGroup group) {
    	ChildTraverser.traverse(group, new ChildTraverser.Visitor(RadioButton.class) {
			public void visitRadioButton(RadioButton radioButton) {
				registerButton(radioButton);
			}

			@Override
			public void visit(View view) {
				visitRadioButton((RadioButton) view);
			}
		});
    }
    
    /**
     * A button that arrives checked wins: with button 5 checked and a checked button with id 9
     * added, button 5 is unchecked with events suppressed and checkedId becomes 9.
     */
    private void registerButton(RadioButton radioButton) {
    	buttons.add(radioButton);
    	if (radioButton.isChecked()) {
    		clearChecked();
    		setCheckedId(radioButton.getId());
    	}
    } 

    private void bindChildren(ViewGroup group) {
    	ChildTraverser.traverse(group, new ChildTraverser.Visitor(RadioButton.class) {
			public void visitRadioButton(RadioButton radioButton) {
				bindButton(radioButton);
			}

			@Override
			public void visit(View view) {
				visitRadioButton((RadioButton) view);
			}
		});
    }
    
    private void bindButton(RadioButton radioButton) {
    	// Buttons need ids of their own because checkedId and findViewById are how the group finds
    	// the checked one.
    	if (radioButton.getId() == View.NO_ID) {
    		radioButton.setId(View.generateViewId());
    	}
    	radioButton.setOnCheckedChangeListener(checkedListener);
    }
    
    private RadioButton findRadioButton(ViewGroup group) {
    	RadioButton button = null;
    	for (int i = 0, size = group.getChildCount(); i < size; i ++) {
    		View view = group.getChildAt(i);
    		if (view instanceof RadioButton) {
    			button = (RadioButton)view;
    		} else if (view instanceof ViewGroup) {
    			return findRadioButton((ViewGroup)view);
    		}
    	}
    	return button;
    }
    
    
    private void initialize () {
		checkedListener = new CheckedListener();
    	// The listener is installed once, even if setOnHierarchyChangeListener created it first.
    	if (hierarchyListener == null) {
    		super.setOnHierarchyChangeListener(hierarchyListener = new HierarchyListener());
    	}
    	buttons = new ArrayList<>();
    }
    
    public RadioGroup(Context context) {
        super(context);
        initialize();
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }
    
    // Suppresses the check listener while the group changes button states itself
    private boolean ignoreEvents = false;
   
    /**
     * Unchecks the recorded button without reaching CheckedListener, so the recorded id is neither
     * cleared nor reported; the caller sets the new id next.
     */
    private void clearChecked() {
    	ignoreEvents = true;
		if (checkedId != View.NO_ID) {
			setButtonChecked(checkedId, false);
		}
		ignoreEvents = false;
    }
    
    @Override
    public int getType() {
		return 6;
	}

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // super.addView runs first: HierarchyListener gives the buttons their ids and listener
        // before registration stores the checked one's id.
        super.addView(child, index, params);
        if (child instanceof RadioButton) {
            registerButton((RadioButton)child);
        } else if (child instanceof ViewGroup) {
        	registerChildren((ViewGroup)child);
        }
    }

    public interface OnCheckedListener {
    	public void onItemChecked(RadioGroup group, CompoundButton checkedBtn);
    }
    
    public void setOnCheckedListener(OnCheckedListener listener) {
    	this.listener = listener;
    }

    private class CheckedListener implements CompoundButton.OnCheckedChangeListener {
        
    	/**
    	 * Any check not made by the group itself makes the changed button the checked id and
    	 * notifies the listener; unchecking the checked button leaves nothing checked.
    	 */
    	@Override
    	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        	// Changes made by clearChecked, uncheckAll and onFinishInflate end here.
        	if (ignoreEvents) {
        		return;
        	}
        	// Unchecking any button other than the recorded one changes nothing.
        	if (!isChecked) {
        		if (button.getId() == checkedId) {
        			setCheckedId(View.NO_ID);
        		}
        		return;
        	}
        	
            // Example: button 5 is checked and the user taps button 9; button 5 is unchecked
            // silently, checkedId becomes 9, and the listener receives button 9.
            clearChecked();

            setCheckedId(button.getId());
           
            if (listener != null) {
            	listener.onItemChecked(RadioGroup.this, button);
            }
        }
    }

    private class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener wrappedListener;

        @Override
        public void onChildViewAdded(View parent, View child) {
        	// Only children added directly to this group are bound here; the wrapped listener
        	// still sees every event.
        	if (parent == RadioGroup.this) {
        		if (child instanceof RadioButton) {
        			bindButton((RadioButton)child);
        		} else if (child instanceof ViewGroup) {
        			bindChildren((ViewGroup)child);
        		} 
        	} 
            if (wrappedListener != null) {
                wrappedListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        	RadioButton button = null;
        	
        	if (parent == RadioGroup.this) {
        		if (child instanceof RadioButton) {
        			button = (RadioButton)child;
        		} else if (child instanceof ViewGroup) {
        			// Each radio button inside a removed container is detached in the same way as
        			// a removed button.
        			ChildTraverser.traverse((ViewGroup)child, new ChildTraverser.Visitor(RadioButton.class) {
        				@Override
        				public void visit(View view) {
        					((RadioButton)view).setOnCheckedChangeListener(null);
        					buttons.remove(view);
        				}
        			});
        		}
        	}
        	
        	if (button != null) {
        		// Clearing the listener stops a removed button from changing this group's checked
        		// id.
        		button.setOnCheckedChangeListener(null);
        		buttons.remove(button);
        	}
        	
            if (wrappedListener != null) {
                wrappedListener.onChildViewRemoved(parent, child);
            }
        }
    }
    
    @Override
    public void uncheckAll() {
    	ignoreEvents = true;
    	// Walks the registered buttons rather than the view tree, with events off so the listener
    	// is not called once per button.
    	for (RadioButton button : buttons) {
    		button.setChecked(false);
    	}
    	ignoreEvents = false;
    	setCheckedId(View.NO_ID);

	}
    
	public RadioButton getCheckedButton() {
		// With checkedId at View.NO_ID, findViewById returns null, so no button is reported.
		return findViewById(getCheckedId());
	}

    public int getCheckedId() {
        return checkedId;
    }
    
    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
    	
    	// After inflation, checks again the button whose id was recorded during the adds, with
    	// events off so no listener call is made.
    	if (checkedId != View.NO_ID) {
    		ignoreEvents = true;
    		setButtonChecked(checkedId, true);
			ignoreEvents = false;
			setCheckedId(checkedId);
    	}
  
	}
    
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
    	// The caller's listener is wrapped rather than replacing the group's own, which would stop
    	// new buttons from being bound.
    	if (hierarchyListener == null) {
    		super.setOnHierarchyChangeListener(hierarchyListener = new HierarchyListener());
    	}
    	hierarchyListener.wrappedListener = listener;
    }

	@Override
	public KeyValue getKeyValue() {
		 // Returns null unless the group has a name and a checked button; the value comes from the
		 // tag written by CompoundButtonAttrs.applyValue and is "on" when that tag was never set.
		 String name = ViewNames.getName(this);
		 if (name == null) {
			 return null;
		 }
		 
		 RadioButton checkedRadioButton = getCheckedButton();
		 if (checkedRadioButton == null) {
			 return null;
		 }
		 
		 // The button's value is stored as a tag keyed by a resource id
		 String value = (String) checkedRadioButton.getTag(R.color.secondary_text_default_material_dark);
		 if (value == null) {
			 value = "on";
		 }
		 
		 return new KeyValue(name, value);
	}

	@Override
	public String toString() {
		return "[radio-group]";
	}
}
