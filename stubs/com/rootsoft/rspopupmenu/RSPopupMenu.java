// Stand-in for the RSPopupMenu library: the screen creates one and shows no menu through it.
package com.rootsoft.rspopupmenu;

public class RSPopupMenu {
}
