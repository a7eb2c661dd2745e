/*
 * Robolectric tests of frmtomamuestra that need no database rows. They cover the views bound after
 * start, the button colors, today's date and the server settings, the close button and the radio
 * groups, the exit button, and its behaviour across pause, resume, a second instance and Back.
 * Each test gets its screen from Launcher.start, so main's onCreate always runs first.
 */
package evvonia.Citologias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The screen as main opens it, its buttons and radios, its lifecycle. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class ScreenTest {
	@Test
	public void opensFromMainWithEveryViewBoundAndTodaysDate() throws Exception {
		frmtomamuestra screen = Launcher.start();
		// The pattern pads the month but not the day, so the screen's date text must do the same.
		assertEquals(new SimpleDateFormat("yyyy-MM-d").format(new Date()), screen._txtfechaactual.getText());
		// Every public field of a ViewWrapper type must have a view after loading. A tag missing
		// from the layout fails with that field's name.
		for (Field f : frmtomamuestra.class.getFields()) {
			if (ViewWrapper.class.isAssignableFrom(f.getType()))
				assertNotNull(f.getName(), ((ViewWrapper<?>) f.get(screen)).getObject());
		}
		AbsoluteLayout.LayoutParams panel = (AbsoluteLayout.LayoutParams) screen._pnllistado.getObject().getLayoutParams();
		assertEquals(0, panel.x);
		assertEquals(0, panel.y);
		// The scroll panel is 1.4 times the activity layout's height, cut to an int.
		assertEquals((int) (1.4f * screen.layout.getHeight()), screen._svprincipal.getPanel().getObject().getLayoutParams().height);
		assertEquals(Color.rgb(56, 87, 35), ((ColorDrawable) screen._btnguardar.getObject().getBackground()).getColor());
		assertEquals(Color.rgb(255, 192, 0), ((ColorDrawable) screen._btnlista.getObject().getBackground()).getColor());
		assertEquals(Color.rgb(192, 0, 0), ((ColorDrawable) screen._btnsalir.getObject().getBackground()).getColor());
		// The server settings come from resources; ScreenTest expects port 3306.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mysqlip), main._mysqlip);
		assertEquals(3306, main._mysqlport);
	}

	@Test
	public void closeButtonHidesTheListAndRadiosKeepToTheirGroup() {
		frmtomamuestra screen = Launcher.start();
		// The panel is made visible first, so that the close button's effect can be seen.
		screen._pnllistado.setVisible(true);
		screen._btnclosepnl.getObject().performClick();
		assertEquals(View.GONE, screen._pnllistado.getObject().getVisibility());

		// sano and masa share a group, so masa unchecks sano, while cancelado, in another group,
		// stays checked beside masa. The statics _aspectocuello and _nocumple hold the text of the
		// last choice in each group.
		screen._acrsano.getObject().performClick();
		screen._acrmasa.getObject().performClick();
		screen._acrcancelado.getObject().performClick();
		assertEquals("MASA", frmtomamuestra._aspectocuello);
		assertEquals("Cancelada", frmtomamuestra._nocumple);
		assertFalse(screen._acrsano.getChecked());
		assertTrue(screen._acrmasa.getChecked());
		assertTrue(screen._acrcancelado.getChecked());
	}

	@Test
	public void salirEndsTheProcess() {
		Launcher.start()._btnsalir.getObject().performClick();
		// Robolectric's ShadowProcess records the kill instead of ending the test process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void keepsWorkingAfterPauseResumeASecondInstanceAndBack() {
		frmtomamuestra first = Launcher.start();
		ActivityController<frmtomamuestra> controller = Launcher.controller;
		// After a pause and a resume, the screen's buttons must still respond.
		controller.pause().resume();
		Launcher.settle();
		first._pnllistado.setVisible(true);
		first._btnclosepnl.getObject().performClick();
		assertEquals(View.GONE, first._pnllistado.getObject().getVisibility());

		controller.pause();
		// A second instance built from the same intent while the first is paused. The first must
		// end up finishing, and the second must get its own view wrappers.
		frmtomamuestra second = Robolectric.buildActivity(frmtomamuestra.class, first.getIntent()).setup().get();
		Launcher.idleUntil(() -> second._activity != null);
		assertTrue(first.isFinishing());
		assertNotSame(first._txtfechaactual, second._txtfechaactual);
		second._pnllistado.setVisible(true);
		second._btnclosepnl.getObject().performClick();
		assertEquals(View.GONE, second._pnllistado.getObject().getVisibility());

		// A full Back press, key down then up, finishes the activity.
		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(second.isFinishing());
	}
}
