// Stand-in for the B4A runtime's EditTextWrapper, over the platform EditText.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	/** Also raises (eventName)_enterpressed when the keyboard's action key is pressed. */
	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		// _textchanged is never raised here, unlike the B4A EditText.
		view.setOnEditorActionListener((v, actionId, event) -> {
			ba.raiseEvent(view, eventName + "_enterpressed");
			return true;
		});
	}
}
