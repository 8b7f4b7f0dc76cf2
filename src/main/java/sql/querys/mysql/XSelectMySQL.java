/*
 * Builds and runs a MySQL SELECT. The add and set methods only fill lists and fields. getSQL
 * assembles them in a fixed order: columns, tables, joins, WHERE, GROUP BY, ORDER BY, LIMIT.
 * executa binds the WHERE parameters and then the limit to the ? marks in that same left-to-right
 * order, and toString produces the same text with the values written in. tabelaExiste and getMax
 * run separate queries of their own, and getSequencia builds on getMax; none of them uses this
 * query's state.
 */
package sql.querys.mysql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;

import sql.bancos.XBanco;
import sql.querys.XSelect;
import sql.querys.interfaces.XSelectInterface;

import util.XStringUtil;

public class XSelectMySQL implements XSelectInterface {
	private String where = "";
	private int limit = 0;
	private ArrayList<String> tabelas = new ArrayList<String>();
	private ArrayList<Object> whereParam = new ArrayList<Object>();
	private ArrayList<String> campos = new ArrayList<String>();
	private ArrayList<String> orderBy = new ArrayList<String>();
	private ArrayList<String> grouprBy = new ArrayList<String>();
	private ArrayList<String> joins = new ArrayList<String>();

	@Override
	public void addCampo(String campo) {
		campos.add(campo);
	}

	@Override
	public void addCampos(ArrayList<String> campos) {
		this.campos.addAll(campos);
	}

	@Override
	public void addJoin(String join, String tabela, String on) {
		// Each join string starts and ends with a space, so getSQL can append joins one after
		// another with no separator.
		joins.add(" " + join + " " + tabela + " ON " + on + " ");
	}

	@Override
	public void addInnerJoin(String tabela, String on) {
		addJoin("INNER JOIN", tabela, on);
	}

	@Override
	public void addLeftJoin(String tabela, String on) {
		addJoin("LEFT JOIN", tabela, on);
	}

	@Override
	public void addRigthJoin(String tabela, String on) {
		addJoin("RIGHT JOIN", tabela, on);
	}

	@Override
	public void setGroupBy(ArrayList<String> campos) {
		// Names are appended to those already there, so a second call adds more columns rather
		// than replacing them; setOrderBy behaves the same way.
		grouprBy.addAll(campos);
	}

	@Override
	public void setLimit(int limite) {
		this.limit = limite;
	}

	@Override
	public void setOrderBy(ArrayList<String> campos) {
		orderBy.addAll(campos);
	}

	@Override
	public void setWhere(String where, ArrayList<Object> valores) {
		this.where = where;
		this.whereParam = new ArrayList<Object>();
		if (valores != null)
			this.whereParam.addAll(valores);

	}

	@Override
	public void setWhere(String where, Object... valores) {
		this.where = where;
		this.whereParam = new ArrayList<Object>();
		for (int x = 0; x < valores.length; x++) {
			whereParam.add(valores[x]);
		}
	}

	@Override
	public void setTabela(String tabela) {
		// Each call adds another table, and getSQL separates the tables with commas in the FROM
		// clause.
		tabelas.add(tabela);
	}

	@Override
	public StringBuilder getSQL() {
		StringBuilder builder = new StringBuilder();
		builder.append("SELECT ");
		for (int x = 0; x < campos.size(); x++) {
			if (x > 0) {
				builder.append(" , ");
			}
			builder.append(campos.get(x));
		}
		builder.append(" FROM ");

		for (int y = 0; y < tabelas.size(); y++) {
			if (y > 0) {
				builder.append(" , ");
			}
			builder.append(tabelas.get(y));
		}

		for (int y = 0; y < joins.size(); y++) {
			builder.append(joins.get(y));
		}

		builder.append(!XStringUtil.isVazio(where) ? " WHERE " + where : "");

		for (int z = 0; z < grouprBy.size(); z++) {
			if (z == 0) {
				builder.append(" GROUP BY ");
			}
			if (z > 0) {
				builder.append(" , ");
			}
			builder.append(grouprBy.get(z));
		}

		for (int z = 0; z < orderBy.size(); z++) {
			if (z == 0) {
				builder.append(" ORDER BY ");
			}
			if (z > 0) {
				builder.append(" , ");
			}
			builder.append(orderBy.get(z));
		}

		// A limit of 0 or less leaves out LIMIT. Example: column a, table t, WHERE id = ? and
		// limit 10 give SELECT a FROM t WHERE id = ? LIMIT ?, with 10 bound as the second
		// parameter.
		if (limit > 0) {
			builder.append(" LIMIT ? ");
		}

		return builder;
	}

	@Override
	public String toString() {
		String sql = getSQL().toString();

		for (int i = 0; i < whereParam.size(); i++) {
			sql = sql.replaceFirst("[?]", Matcher.quoteReplacement(String.valueOf(whereParam.get(i))));
		}
		if (limit > 0) {
			// The limit is an int, so its text needs no quoteReplacement; it fills the last ?
			// after all the WHERE values.
			sql = sql.replaceFirst("[?]", String.valueOf(limit));
		}
		return sql;
	}

	@Override
	public ResultSet executa() throws SQLException {
		// The statement is not closed here because the returned ResultSet needs it open; the
		// caller must close it, as getMax does through rs.getStatement().
		PreparedStatement prepareStatement = XBanco
				.getPrepareStatement(getSQL().toString());
		int count = 0;
		for (int i = 0; i < whereParam.size(); i++) {
			count++;
			prepareStatement.setObject(count, whereParam.get(i));
		}
		if (limit > 0) {
			count++;
			prepareStatement.setObject(count, limit);
		}
		return prepareStatement.executeQuery();
	}

	/**
	 * As in XSelectHSQLDB: any failure of the one-row probe counts as a missing table.
	 */
	@Override
	public boolean tabelaExiste(String nomeTabela) throws SQLException {
		// A one-row select of the constant '1' checks that the table name resolves while fetching
		// at most one row.
		XSelect query = new XSelect();
		query.setTabela(nomeTabela);
		query.addCampo("'1'");
		query.setLimit(1);
		try {
			query.executa().close();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * MAX over an empty table is NULL, which getInt reads as 0.
	 */
	@Override
	public int getMax(String nomeTabela, String campoSequencia) throws SQLException {
		XSelectMySQL query = new XSelectMySQL();
		query.setTabela(nomeTabela);
		query.addCampo("MAX(" + campoSequencia + ")");
		ResultSet rs = query.executa();
		try {
			return rs.next() ? rs.getInt(1) : 0;
		} finally {
			rs.getStatement().close();
		}
	}

	@Override
	public int getSequencia(String nomeTabela, String campoSequencia) throws SQLException {
		// Example: a highest value of 41 gives 42, and an empty table gives 1.
		return getMax(nomeTabela, campoSequencia) + 1;
	}

	/**
	 * The lists are copied, so the copy can change without touching this query.
	 */
	@Override
	public XSelectMySQL clone() {
		XSelectMySQL copia = new XSelectMySQL();
		copia.where = this.where;
		copia.limit = this.limit;
		copia.tabelas = new ArrayList<String>(this.tabelas);
		copia.whereParam = new ArrayList<Object>(this.whereParam);
		copia.campos = new ArrayList<String>(this.campos);
		copia.orderBy = new ArrayList<String>(this.orderBy);
		copia.grouprBy = new ArrayList<String>(this.grouprBy);
		copia.joins = new ArrayList<String>(this.joins);
		return copia;
	}
}
