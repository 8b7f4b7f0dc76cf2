/*
 * Builds and runs a MySQL DELETE. getSQL renders the table and optional WHERE text, and executa
 * binds the stored WHERE parameters to its ? marks in order through a statement from XBanco.
 * toString shows that SQL with the values written in, and clone gives a copy with its own
 * parameter list.
 */
package sql.querys.mysql;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;

import sql.bancos.XBanco;
import sql.querys.interfaces.XDeleteInterface;

import util.XStringUtil;

public class XDeleteMySQL implements XDeleteInterface {
	private String tabela;
	private String where;
	private ArrayList<Object> whereParam = new ArrayList<Object>();

	@Override
	public void setWhere(String where, ArrayList<Object> list) {
		this.where = where;
		// A fresh list is made so later changes to the caller's list do not reach this query; a
		// null list leaves no parameters.
		this.whereParam = new ArrayList<Object>();
		if (list != null)
			this.whereParam.addAll(list);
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
		this.tabela = tabela;
	}

	@Override
	public String toString() {
		String sql = getSQL().toString();
		for (int i = 0; i < whereParam.size(); i++) {
			// Each value replaces the first remaining ?, so values fill the marks left to right,
			// and quoteReplacement keeps a $ or \ in a value literal. Example: WHERE id = ? with 5
			// gives DELETE FROM t WHERE id = 5.
			sql = sql.replaceFirst("[?]", Matcher.quoteReplacement(String.valueOf(whereParam.get(i))));
		}
		return sql;
	}

	@Override
	public StringBuilder getSQL() {
		StringBuilder builder = new StringBuilder();
		builder.append("DELETE FROM ");
		builder.append(tabela);
		builder.append(!XStringUtil.isVazio(where) ? " WHERE " + where : "");
		return builder;
	}

	@Override
	public int executa() throws SQLException {
		try (PreparedStatement prepareStatement = XBanco.getPrepareStatement(getSQL().toString())) {
			for (int i = 0; i < whereParam.size(); i++) {
				prepareStatement.setObject((i + 1), whereParam.get(i));
			}
			return prepareStatement.executeUpdate();
		}
	}

	@Override
	public XDeleteMySQL clone() {
		XDeleteMySQL copia = new XDeleteMySQL();
		copia.tabela=this.tabela;
		copia.where=this.where;
		copia.whereParam = new ArrayList<Object>(this.whereParam);
		return copia;
	}
}
