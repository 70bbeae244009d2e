/*
 * Subclass of PositionInfoDaoImpl that keeps its writes in memory and sends them as batches at
 * flush. It overrides the two write hooks of PositionInfoDaoImpl so that every write method of the
 * parent lands in one queue. flush then drains that queue. Reads are inherited unchanged.
 */
package com.zw.streaming.dao.impl;

import com.zaxxer.hikari.HikariDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Same writes as PositionInfoDaoImpl, but kept in memory until flush, which sends them as one JDBC
 * batch per statement, in the order each statement was first used. Reads do not see rows that are
 * still waiting. What a failed flush held is dropped, not sent again.
 */
public class PositionInfoBatchDaoImpl extends PositionInfoDaoImpl {
	private static final long serialVersionUID = 1L;

	/**
	 * Rows are grouped by template, then by SQL, in first-use order. For example, update(t, A,
	 * r1), then batchUpdate(t, B, [r2, r3]), then update(t, A, r4) flushes as A with [r1, r4],
	 * followed by B with [r2, r3]. A later write to A is thus sent before an earlier write to B.
	 */
	private final Map<JdbcTemplate, Map<String, List<Object[]>>> pending = new LinkedHashMap<>();

	public PositionInfoBatchDaoImpl(HikariDataSource hbaseDataSource, DriverManagerDataSource mysqlDataSource) {
		super(hbaseDataSource, mysqlDataSource);
	}

	@Override
	protected void update(JdbcTemplate template, String sql, Object... args) {
		// A single write becomes a one-row list, so it joins the same per-statement queue as
		// batched rows.
		batchUpdate(template, sql, Collections.singletonList(args));
	}

	@Override
	protected void batchUpdate(JdbcTemplate template, String sql, List<Object[]> rows) {
		// Rows are appended and never merged, so two writes with the same key both go out at flush
		// in arrival order.
		pending.computeIfAbsent(template, t -> new LinkedHashMap<>()).computeIfAbsent(sql, s -> new ArrayList<>()).addAll(rows);
	}

	@Override
	public void flush() {
		try {
			// Each entry becomes one JdbcTemplate.batchUpdate(sql, rows) call. An exception stops
			// the loop and propagates to the caller.
			pending.forEach((template, statements) -> statements.forEach(template::batchUpdate));
		} finally {
			// Clearing in finally means the next round always starts with an empty queue, whether
			// flush succeeded or not.
			pending.clear();
		}
	}
}
