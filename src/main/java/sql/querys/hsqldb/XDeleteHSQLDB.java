/*
 * Builds a parameterized SQL DELETE for one table with an optional WHERE clause, then either runs
 * it through a prepared statement from XBanco or renders it as text with the parameters inlined.
 * setTabela and setWhere fill the state that getSQL reads, and both executa and toString rebuild
 * the SQL from that state on each call.
 */
package sql.querys.hsqldb;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;

import sql.bancos.XBanco;
import sql.querys.interfaces.XDeleteInterface;

import util.XStringUtil;

public class XDeleteHSQLDB implements XDeleteInterface {

	private String tabela;
	private String where;
	/**
	 * Values for the ? markers in where, bound in list order; each setWhere call replaces this
	 * list instead of appending to it.
	 */
	private ArrayList<Object> whereParam;

	public XDeleteHSQLDB() {
		whereParam = new ArrayList<Object>();
	}

	@Override
	public void setWhere(String where, ArrayList<Object> params) {
		this.where = where;
		whereParam = new ArrayList<Object>();
		if (params != null)
			whereParam.addAll(params);
	}

	@Override
	public void setWhere(String where, Object... params) {
		this.where = where;
		whereParam = new ArrayList<Object>();
		for (int i = 0; i < params.length; i++) {
			whereParam.add(params[i]);
		}

	}

	@Override
	public void setTabela(String tabela) {
		this.tabela = tabela;
	}

	@Override
	public String toString() {
		String r = getSQL().toString();

		for (int i = 0; i < whereParam.size(); i++) {
			// Fills the ? markers left to right as text, e.g. where 'id = ?' with 5 gives 'DELETE
			// FROM t WHERE id = 5'; quoteReplacement keeps any $ or \ in a value literal.
			r = r.replaceFirst("[?]", Matcher.quoteReplacement(String.valueOf(whereParam.get(i))));
		}
		return r;
	}

	@Override
	public StringBuilder getSQL() {
		StringBuilder s = new StringBuilder();

		s.append("DELETE FROM ");
		s.append(tabela);
		s.append(XStringUtil.isVazio(where) ? "" : " WHERE " + where);

		return s;
	}

	@Override
	public int executa() throws SQLException {
		try (PreparedStatement st = XBanco.getPrepareStatement(getSQL().toString())) {

			for (int i = 0; i < whereParam.size(); i++) {
				st.setObject(i + 1, whereParam.get(i));
			}

			return st.executeUpdate();
		}
	}

	@Override
	public XDeleteHSQLDB clone() {
		XDeleteHSQLDB delete = new XDeleteHSQLDB();

		delete.tabela = tabela;
		delete.where = where;

		delete.whereParam = new ArrayList<Object>(whereParam);

		return delete;
	}

	
}
