// Stand-in for the B4A MariaDB connector library: it hands each statement on to the MariaDB JDBC
// driver off the main thread and raises the results as events of the given module.
package db.b4amariadb;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class mariadbconnector {
	/** One worker, so that statements run in the order they were given. */
	private static final ExecutorService worker = Executors.newSingleThreadExecutor();
	private String url, user, password;

	public void Initialize(String host, String database, String user, String password, int port) {
		this.url = "jdbc:mariadb://" + host + ":" + port + "/" + database;
		this.user = user;
		this.password = password;
	}

	private Connection connect() throws SQLException {
		return DriverManager.getConnection(url, user, password);
	}

	/** Raises (event)_update(row) per row and then (event)_complete(true); on failure (event)_error(message) and (event)_complete(false). */
	public void ExecQuery(final BA ba, String eventName, final String sql) {
		final String event = eventName.toLowerCase(BA.cul);
		worker.execute(() -> {
			boolean success = true;
			try (Connection c = connect(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					Map row = new Map();
					for (int i = 1; i <= md.getColumnCount(); i++)
						row.Put(md.getColumnLabel(i), rs.getObject(i));
					ba.raiseEventFromDifferentThread(this, null, 0, event + "_update", false, new Object[] {row});
				}
			} catch (SQLException e) {
				success = false;
				ba.raiseEventFromDifferentThread(this, null, 0, event + "_error", false, new Object[] {e.getMessage()});
			}
			ba.raiseEventFromDifferentThread(this, null, 0, event + "_complete", false, new Object[] {success});
		});
	}

	/** Raises (event)_complete(affected rows), or (event)_error(message). */
	public void ExecNonQuery(final BA ba, String eventName, final String sql) {
		final String event = eventName.toLowerCase(BA.cul);
		worker.execute(() -> {
			try (Connection c = connect(); Statement st = c.createStatement()) {
				int affected = st.executeUpdate(sql);
				ba.raiseEventFromDifferentThread(this, null, 0, event + "_complete", false, new Object[] {affected});
			} catch (SQLException e) {
				ba.raiseEventFromDifferentThread(this, null, 0, event + "_error", false, new Object[] {e.getMessage()});
			}
		});
	}
}
