// Stand-in for the B4A runtime's ViewWrapper: a module's handle on one view of a layout.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> {
	/** The last id given to a view of a loaded layout. */
	public static int lastId;
	protected T view;

	public T getObject() {
		return view;
	}

	public void setObject(T view) {
		this.view = view;
	}

	/** Raises (eventName)_click on a click, where the module has that sub. */
	public void innerInitialize(final BA ba, final String eventName) {
		// Only _click is wired here; the B4A ViewWrapper also wires _longclick when that sub
		// exists.
		if (ba.subExists(eventName + "_click"))
			view.setOnClickListener(v -> ba.raiseEvent(view, eventName + "_click"));
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		view.setBackgroundColor(color);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = height;
		view.setLayoutParams(lp);
	}

	public void setLeft(int left) {
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
		lp.x = left;
		view.setLayoutParams(lp);
	}

	public void setTop(int top) {
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
		lp.y = top;
		view.setLayoutParams(lp);
	}
}
