/*
 * Robolectric tests that drive frmtomamuestra against a real MariaDB database, evvonia_lcc,
 * reached with the host, user, password and port held in main's globals. Each test opens a fresh
 * screen with Launcher.start and inserts its own rows into tablacitologias through seed or
 * patient, which record every new id. removeSeededRows deletes exactly those ids afterwards. Query
 * results arrive on the main looper, so every check waits through Launcher.idleUntil instead of
 * asserting right after a click.
 */
package evvonia.Citologias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list, the search, a patient's form and its save, against the local MariaDB. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class DatabaseJobsTest {
	/**
	 * The estado that the default list shows; rows with any other estado stay out of it.
	 */
	private static final String WAITING = "1-EN ESPERA";
	private final java.sql.Date today = java.sql.Date.valueOf(LocalDate.now());
	/**
	 * Thirty days back: such rows must stay out of today's list but still turn up in a search.
	 */
	private final java.sql.Date earlier = java.sql.Date.valueOf(LocalDate.now().minusDays(30));
	/**
	 * Ids of this test's rows, so that cleanup deletes those rows and no others.
	 */
	private final List<Integer> seeded = new ArrayList<Integer>();
	private frmtomamuestra screen;

	@Before
	public void open() {
		screen = Launcher.start();
	}

	@After
	public void removeSeededRows() throws Exception {
		// Lets pending results from the test's last clicks reach the looper before its rows are
		// removed.
		Launcher.settle();
		try (Connection c = connect(); PreparedStatement st = c.prepareStatement("DELETE FROM tablacitologias WHERE id = ?")) {
			for (int id : seeded) {
				st.setInt(1, id);
				st.executeUpdate();
			}
		}
	}

	private Connection connect() throws Exception {
		// Built from main's static settings, so those must be filled before any test connects.
		return DriverManager.getConnection("jdbc:mariadb://" + main._mysqlip + ":" + main._mysqlport + "/evvonia_lcc", main._mysqluser, main._mysqlpass);
	}

	/** Inserts one row with the given columns and values, and returns its id. */
	private int seed(String columns, Object... values) throws Exception {
		// One placeholder per value, so three values give "?,?,?"; columns must name the same
		// number of columns, in the same order.
		String marks = String.join(",", java.util.Collections.nCopies(values.length, "?"));
		try (Connection c = connect(); PreparedStatement st = c.prepareStatement(
				"INSERT INTO tablacitologias (" + columns + ") VALUES (" + marks + ")", Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < values.length; i++)
				st.setObject(i + 1, values[i]);
			st.executeUpdate();
			ResultSet keys = st.getGeneratedKeys();
			// Expects exactly one generated key. The id is recorded before it is returned, so
			// cleanup still removes the row if the test fails later.
			keys.next();
			seeded.add(keys.getInt(1));
			return keys.getInt(1);
		}
	}

	private int patient(java.sql.Date date, int turno, String paciente, String historia, String estado) throws Exception {
		// consecutiv is "C" plus the turno, so turno 2 gives C2, which the list row shows after
		// CONSECUTIVO.
		return seed("fechacit, turno, paciente, numerohistoria, estado, consecutiv", date, turno, paciente, historia, estado, "C" + turno);
	}

	/** Waits until the list holds that many rows and its progress dialog is gone, and returns them. */
	private List<String> rowsWhenLoaded(int count) {
		// Both checks are needed: the count alone could match while the loading dialog is still
		// showing.
		Launcher.idleUntil(() -> screen._lvlistapacientes.getObject().getAdapter().getCount() == count
				&& !ShadowDialog.getLatestDialog().isShowing());
		return Launcher.rows(screen);
	}

	private void click(anywheresoftware.b4a.objects.ViewWrapper<?> button) {
		button.getObject().performClick();
	}

	private void openRow(int position) {
		ListView list = screen._lvlistapacientes.getObject();
		// Builds the row's view and clicks it with the position passed as both position and id, as
		// a tap on that row would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Waits for a message box with that title and text. */
	private void awaitMessage(String title, String message) {
		Launcher.idleUntil(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				// ProgressDialog is itself an AlertDialog, so it is skipped here. The text is
				// matched with contains, so an empty message matches any box with that title.
				if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && title.equals(Shadows.shadowOf((AlertDialog) d).getTitle())
						&& String.valueOf(Shadows.shadowOf((AlertDialog) d).getMessage()).contains(message))
					return true;
			}
			return false;
		});
	}

	/**
	 * Of five rows, three are today's and waiting. They come back ordered by turno 1, 2, 3. A null
	 * paciente shows as SIN TURNO GENERADO. The attended row and the one from thirty days back are
	 * left out.
	 */
	@Test
	public void listShowsTodaysWaitingPatientsByTurno() throws Exception {
		patient(today, 2, "ANA", "H1", WAITING);
		patient(today, 1, "LUZ", "H2", WAITING);
		patient(today, 3, null, "H3", WAITING);
		patient(today, 4, "EVA", "H4", "2-atendido");
		patient(earlier, 0, "OLGA", "H5", WAITING);
		click(screen._btnlista);
		assertEquals(View.VISIBLE, screen._pnllistado.getObject().getVisibility());
		assertEquals(Arrays.asList(
				"1-LUZ / 1-EN ESPERA           CONSECUTIVO: C1",
				"2-ANA / 1-EN ESPERA           CONSECUTIVO: C2",
				"3-SIN TURNO GENERADO / 1-EN ESPERA           CONSECUTIVO: C3"), rowsWhenLoaded(3));
		// The latest dialog is the progress dialog that was shown while the list loaded.
		assertEquals("Cargando lista", Shadows.shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	/**
	 * Refresh reloads only the waiting row. The first click on okverall shows both of today's
	 * rows, with the attended one second; a second click returns to waiting rows only.
	 */
	@Test
	public void refreshAndTheCheckBoxChooseWaitingOrAllRows() throws Exception {
		patient(today, 1, "LUZ", "H2", WAITING);
		patient(today, 2, "EVA", "H4", "2-atendido");
		click(screen._btnlista);
		rowsWhenLoaded(1);
		click(screen._btnactualizar);
		assertEquals(Arrays.asList("1-LUZ / 1-EN ESPERA           CONSECUTIVO: C1"), rowsWhenLoaded(1));
		click(screen._okverall);
		assertEquals("2-EVA / 2-atendido           CONSECUTIVO: C2", rowsWhenLoaded(2).get(1));
		click(screen._okverall);
		rowsWhenLoaded(1);
	}

	/**
	 * The search matches numerohistoria on any date. The two H-77 rows come back oldest first, so
	 * 9-VIEJA precedes 5-NUEVA even though its turno is higher. The box is emptied as soon as the
	 * search starts.
	 */
	@Test
	public void searchFindsAPatientsRowsByDateAndEmptiesTheBox() throws Exception {
		patient(today, 5, "NUEVA", "H-77", WAITING);
		patient(earlier, 9, "VIEJA", "H-77", "2-atendido");
		patient(today, 6, "OTRA", "O'Neil-1", WAITING);
		screen._txtbuscarcc.setText("H-77");
		click(screen._btnbuscar);
		assertEquals("", screen._txtbuscarcc.getText());
		List<String> rows = rowsWhenLoaded(2);
		assertTrue(rows.get(0).startsWith("9-VIEJA"));
		assertTrue(rows.get(1).startsWith("5-NUEVA"));

		// A history number with a quote still finds its row, and the keyboard's Done action runs
		// the same search as the button.
		screen._txtbuscarcc.setText("O'Neil-1");
		screen._txtbuscarcc.getObject().onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("", screen._txtbuscarcc.getText());
		assertTrue(rowsWhenLoaded(1).get(0).startsWith("6-OTRA"));
	}

	/**
	 * Opening a row hides the list and fills the form from that row's columns. planifica joins
	 * metodo and tiempouso with a space, so "DIU" and "2 AÑOS" give "DIU 2 AÑOS". aspectocue SANO
	 * and sinresulta Cancelada check their radios.
	 */
	@Test
	public void aRowFillsTheFormAndRestoresItsRadios() throws Exception {
		seed("fechacit, turno, paciente, numerohistoria, estado, edad, consecutiv, esquema, metodo, tiempouso, fechaultm, fechaultc, estaemb,"
				+ " resulcit, npartos, ngestacion, nabortos, fechaccu, fechacoc, fechavap, fechahis, fecharad, fechacri, otrosaspectocuello,"
				+ " aspectocue, sinresulta", today, 1, "MARIA", "H10", WAITING, "41", "C9", "ANUAL", "DIU", "2 AÑOS", "2026-11-02", "2025-10-01", "NO",
				"NEGATIVA", "2", "3", "1", "2020-01-01", "2020-02-02", "2020-03-03", "2020-04-04", "2020-05-05", "2020-06-06", "quiste",
				"SANO", "Cancelada");
		patient(today, 2, "ROSA", "H11", WAITING);
		click(screen._btnlista);
		rowsWhenLoaded(2);
		openRow(0);
		assertEquals(View.GONE, screen._pnllistado.getObject().getVisibility());
		Launcher.idleUntil(() -> screen._lblpaciente.getText().equals(": MARIA"));
		assertEquals(Arrays.asList("H10", "41", "C9", "ANUAL", "DIU 2 AÑOS", "2026-11-02", "2025-10-01", "NO", "NEGATIVA", "2", "3", "1",
				"2020-01-01", "2020-02-02", "2020-03-03", "2020-04-04", "2020-05-05", "2020-06-06", "quiste"), Arrays.asList(
				screen._lblnhc.getText(), screen._lbledad.getText(), screen._txtconsecutivo.getText(), screen._lblesquema.getText(),
				screen._lblplanifica.getText(), screen._lblfum.getText(), screen._lblfuc.getText(), screen._lblembarazo.getText(), screen._lblresultadoucit.getText(),
				screen._lblp.getText(), screen._lblg.getText(), screen._lbla.getText(), screen._lblcauteriza.getText(),
				screen._lblconizacion.getText(), screen._lblvaporizacion.getText(), screen._lblhisterectomia.getText(),
				screen._lblradioterapia.getText(), screen._lblcrioterapia.getText(), screen._acobservaciones.getText()));
		assertTrue(screen._acrsano.getChecked());
		assertTrue(screen._acrcancelado.getChecked());

		// ROSA's row has none of these columns, so her form must clear the labels and radios that
		// MARIA's left behind.
		openRow(1);
		Launcher.idleUntil(() -> screen._lblpaciente.getText().equals(": ROSA"));
		assertEquals("", screen._lblcauteriza.getText());
		for (RadioButton radio : Arrays.asList(screen._acrsano.getObject(), screen._acrcancelado.getObject()))
			assertFalse(radio.isChecked());
	}

	@Test
	public void saveStoresTheExamAndRefreshesTheList() throws Exception {
		// Saving before any row has been opened must give the failure message.
		click(screen._btnguardar);
		awaitMessage("Evvonia", "No se Pudo Actualizar el registro");

		int id = patient(today, 1, "LUZ", "H2", WAITING);
		patient(today, 2, "ANA", "H1", WAITING);
		click(screen._btnlista);
		rowsWhenLoaded(2);
		openRow(0);
		Launcher.idleUntil(() -> screen._lblpaciente.getText().equals(": LUZ"));
		// Choosing POLIPO and the pathology option and saving marks LUZ as 2-atendido, so the
		// refreshed list keeps only ANA.
		click(screen._acrpolipo);
		click(screen._acrpatologia);
		screen._acobservaciones.setText("sangrado leve");
		screen._lblcauteriza.setText("2024-05-06");
		click(screen._btnguardar);
		awaitMessage("COMPLETE", "Se actualizo 1 registro");
		assertTrue(rowsWhenLoaded(1).get(0).startsWith("2-ANA"));
		try (Connection c = connect(); PreparedStatement st = c.prepareStatement(
				"SELECT estado, aspectocue, sinresulta, otrosaspectocuello, fechaccu FROM tablacitologias WHERE id = ?")) {
			st.setInt(1, id);
			ResultSet rs = st.executeQuery();
			rs.next();
			// Each choice is stored as text: polipo as POLIPO, patologia as "Envio a Patología".
			// The observations go to otrosaspectocuello and the cauteriza label to fechaccu.
			assertEquals(Arrays.asList("2-atendido", "POLIPO", "Envio a Patología", "sangrado leve", "2024-05-06"),
					Arrays.asList(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5)));
		}
	}

	/**
	 * The shared connector is pointed at port 1, so every query fails. The list shows the error in
	 * a box titled evvonia, a save shows the same text in a box titled Evvonia, and opening a row
	 * only logs it under the B4A tag.
	 */
	@Test
	public void failuresShowTheListAndSaveErrorsAndLogTheLoadError() throws Exception {
		main._mysqlconnection.Initialize(main._mysqlip, "evvonia_lcc", main._mysqluser, main._mysqlpass, 1);
		try {
			click(screen._btnlista);
			// The empty text matches any box with this title; that box's message is then taken as
			// the error text.
			awaitMessage("evvonia", "");
			String error = String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			click(screen._btnguardar);
			awaitMessage("Evvonia", error);
			ShadowLog.clear();
			// The list is empty, so the item-click sub is called directly with position 0 and
			// value "1".
			frmtomamuestra._lvlistapacientes_itemclick(0, "1");
			Launcher.idleUntil(() -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(log -> log.msg.equals(error)));
		} finally {
			// The connector is static and shared by later tests, so the real port is restored even
			// when an assertion fails.
			main._mysqlconnection.Initialize(main._mysqlip, "evvonia_lcc", main._mysqluser, main._mysqlpass, main._mysqlport);
		}
	}
}
