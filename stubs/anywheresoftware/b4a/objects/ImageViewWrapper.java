// Stand-in for the B4A runtime's ImageViewWrapper, over the platform ImageView.
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
}
