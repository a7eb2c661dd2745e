/*
 * Scales every view, then pins the "pnllistado" panel to the layout's top-left corner.
 */
package evvonia.Citologias.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmtomamuestra{

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
// Runs after scaleAll so this position is final; 0d / 100 * width is 0 for any width.
views.get("pnllistado").vw.setLeft((int)(0d / 100 * width));
views.get("pnllistado").vw.setTop((int)(0d / 100 * height));

}
}
