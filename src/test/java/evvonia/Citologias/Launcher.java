/*
 * Helpers that the other tests share, plus a run test that prints what the screen shows. start
 * builds main, takes the intent that main started and builds frmtomamuestra from it, keeping its
 * controller for lifecycle tests. idleUntil and settle advance the paused main looper in small
 * steps while real time passes, so database work on other threads can post its results. rows reads
 * the list adapter's views back as text.
 */
package evvonia.Citologias;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part under Robolectric: builds the manifest's launcher activity, follows the
 * activity that it starts and lets the main looper run. Run with `mvn -B -ntp test -Dtest=Launcher`:
 * it prints what frmtomamuestra shows, with the list of today's waiting patients.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void run() {
		frmtomamuestra screen = start();
		System.out.println("txtfechaactual: " + screen._txtfechaactual.getText());
		System.out.println("buttons: " + screen._btnguardar.getText() + " | " + screen._btnlista.getText() + " | " + screen._btnsalir.getText());
		screen._btnlista.getObject().performClick();
		// settle rather than idleUntil, because the list may stay empty.
		settle();
		for (String row : rows(screen))
			System.out.println("row: " + row);
	}

	/** The host's handle on the last frmtomamuestra that start opened. */
	static ActivityController<frmtomamuestra> controller;

	/** Opens main, then the frmtomamuestra that main starts, and waits for its layout. */
	static frmtomamuestra start() {
		// setup runs main's onCreate, which starts frmtomamuestra. Robolectric only records that
		// start, so the next line builds the activity from the recorded intent.
		Robolectric.buildActivity(main.class).setup();
		controller = Robolectric.buildActivity(frmtomamuestra.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		frmtomamuestra screen = controller.get();
		// The module's own binding (mostCurrent set to this instance and the views wrapped) can
		// finish after setup returns, so this waits for it.
		idleUntil(() -> frmtomamuestra.mostCurrent == screen && screen._activity != null && screen._txtfechaactual.getObject() != null);
		return screen;
	}

	/** Runs the main looper, where the database's results arrive, until the condition holds. */
	static void idleUntil(BooleanSupplier condition) {
		// After ten seconds a condition that never holds throws "timed out" instead of hanging the
		// test.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			step();
		}
	}

	/** Runs the main looper for a while, for results that may not come. */
	static void settle() {
		// Twenty steps: at least 400 ms of real time and 200 ms of looper time.
		for (int i = 0; i < 20; i++)
			step();
	}

	private static void step() {
		// 10 ms of looper time, then 20 ms of real sleep for background threads, so the ten-second
		// limit allows at most about 500 steps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** The list's rows, each as its two lines joined by " / ". */
	static List<String> rows(frmtomamuestra screen) {
		List<String> rows = new ArrayList<String>();
		Adapter adapter = screen._lvlistapacientes.getObject().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			ViewGroup row = (ViewGroup) adapter.getView(i, null, screen._lvlistapacientes.getObject());
			// Each row view is taken to be a ViewGroup whose first two children are the TextViews
			// of its two lines.
			rows.add(((TextView) row.getChildAt(0)).getText() + " / " + ((TextView) row.getChildAt(1)).getText());
		}
		return rows;
	}
}
