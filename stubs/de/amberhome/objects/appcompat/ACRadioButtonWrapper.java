// Stand-in for the AppCompat library's radio button wrapper, over the platform RadioButton. The
// radios of one panel are a group: checking one unchecks the others.
package de.amberhome.objects.appcompat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import anywheresoftware.b4a.objects.CompoundButtonWrapper;

public class ACRadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
	@Override
	protected void checkedChanged(boolean checked) {
		if (!checked)
			return;
		ViewGroup parent = (ViewGroup) view.getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View other = parent.getChildAt(i);
			if (other != view && other instanceof RadioButton)
				((RadioButton) other).setChecked(false);
		}
	}
}
