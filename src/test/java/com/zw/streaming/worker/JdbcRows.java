/*
 * Static JDBC helpers for the job tests. update runs a parameterised statement on a connection the
 * caller owns. rows opens its own connection for one query and returns each row as a single
 * string.
 */
package com.zw.streaming.worker;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows a job test writes to or reads back from Phoenix or MariaDB.
 */
public final class JdbcRows {

    /**
     * Only static helpers; no instances.
     */
    private JdbcRows() {
    }

    /** Runs the statement with the values bound as its parameters. */
    public static void update(Connection connection, String sql, Object... args) throws SQLException {
        // The statement is closed here; the connection is left open for the caller.
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                // JDBC parameters are numbered from 1, so args[0] binds the first "?".
                statement.setObject(i + 1, args[i]);
            }
            statement.executeUpdate();
        }
    }

    /** The rows of the query, each as its values joined by spaces. */
    public static List<String> rows(String url, String user, String password, String sql, Object... args) {
        // A new connection per call, closed together with the statement when the call returns.
        try (Connection connection = DriverManager.getConnection(url, user, password);
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                statement.setObject(i + 1, args[i]);
            }
            List<String> rows = new ArrayList<>();
            try (ResultSet result = statement.executeQuery()) {
                while (result.next()) {
                    StringBuilder row = new StringBuilder();
                    for (int c = 1; c <= result.getMetaData().getColumnCount(); c++) {
                        // A SQL NULL comes back from getString as null and is appended as the text
                        // "null".
                        row.append(c > 1 ? " " : "").append(result.getString(c));
                    }
                    rows.add(row.toString());
                }
            }
            return rows;
        } catch (Exception e) {
            // Every failure is rethrown unchecked, so callers such as waitFor checks need not
            // declare SQLException.
            throw new IllegalStateException(e);
        }
    }
}
