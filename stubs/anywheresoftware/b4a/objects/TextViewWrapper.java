// Stand-in for the B4A runtime's TextViewWrapper: the text members that labels, edit texts,
// buttons and check boxes share.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public void setText(Object text) {
		view.setText(String.valueOf(text));
	}

	public String getText() {
		return view.getText().toString();
	}

	public void setTextSize(float size) {
		view.setTextSize(size);
	}

	public void setTextColor(int color) {
		view.setTextColor(color);
	}

	public void setGravity(int gravity) {
		view.setGravity(gravity);
	}
}
