// Stand-in for the B4A runtime's ScrollViewWrapper: a ScrollView around one panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.ScrollView;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public PanelWrapper getPanel() {
		PanelWrapper panel = new PanelWrapper();
		panel.setObject((ViewGroup) view.getChildAt(0));
		return panel;
	}
}
