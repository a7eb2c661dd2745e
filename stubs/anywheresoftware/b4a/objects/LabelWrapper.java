// Stand-in for the B4A runtime's LabelWrapper, over the platform TextView.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
}
