// Stand-in for the B4A runtime's CompoundButtonWrapper: check boxes and radio buttons.
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	/** Also raises (eventName)_checkedchange(checked) when the check changes. */
	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		view.setOnCheckedChangeListener((button, checked) -> {
			checkedChanged(checked);
			ba.raiseEvent(view, eventName + "_checkedchange", checked);
		});
	}

	protected void checkedChanged(boolean checked) {
	}

	public boolean getChecked() {
		return view.isChecked();
	}

	public void setChecked(boolean checked) {
		view.setChecked(checked);
	}
}
