/*
 * Builds and runs a SELECT, writing on each toString the fields, an optional TOP row limit,
 * tables, joins, the where clause, GROUP BY and ORDER BY in that order. executa wraps the query
 * result in an XResultSet. Helper lookups each run their own new XSelectAccess: the next value for
 * a numeric column, its current maximum, and whether a table can be read.
 */
package sql.querys.access;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import sql.Objects.XResultSet;
import sql.querys.interfaces.XSelectInterface;

public class XSelectAccess extends XQueryAccess implements XSelectInterface {

	public XSelectAccess() {
		super();

	}

	public void addCampos(String campos) {
		aCampos.add(campos);
	}

	@Override
	public void addCampos(ArrayList<String> campos) {
		aCampos.addAll(campos);
	}

	public void addCampos(String[] campos) {
		for (int i = 0; i < campos.length; i++)
			addCampos(campos[i]);
	}

	public String[] getCampos() {
		return aCampos.toArray(new String[] {});
	}

	@Override
	public void addInnerJoin(String tabelaJoin, String condicao) {
		addJoin("INNER JOIN ", tabelaJoin, condicao);

	}

	@Override
	public void addLeftJoin(String tabelaJoin, String condicao) {
		addJoin("LEFT JOIN ", tabelaJoin, condicao);
	}

	@Override
	public void addJoin(String join, String tabelaJoin, String condicao) {
		// Example: addInnerJoin("b", "a.id = b.id") stores "INNER JOIN b ON a.id = b.id".
		aJoins.add(join + tabelaJoin + " ON " + condicao);
	}

	@Override
	public void addCampo(String espressao) {
		addCampos(espressao);
	}

	@Override
	public void addRigthJoin(String tabelaJoin, String condicao) {
		addJoin("RIGHT JOIN ", tabelaJoin, condicao);
	}

	@Override
	public void setLimit(int limit) {
		iLimit = limit;
	}

	@Override
	public void setGroupBy(ArrayList<String> campos) {
		// Example: ["a", "b"] gives "GROUP BY a , b", written before ORDER BY.
		groupBy = "GROUP BY " + String.join(" , ", campos);
	}

	/**
	 * Example: ["a", "b"] gives "ORDER BY a , b". Each call replaces the earlier order.
	 */
	public void setOrderBy(String campos[]) {

		orderBy = "ORDER BY ";

		for (int i = 0; i < campos.length; i++) {
			orderBy += campos[i];
			if (i < campos.length - 1)
				orderBy += " , ";
		}

	}

	@Override
	public void setOrderBy(ArrayList<String> campos) {
		setOrderBy(campos.toArray(new String[] {}));
	}

	@Override
	public String toString() {
		SQL = new StringBuilder();
		SQL.append("SELECT ");

		if (iLimit > 0)
			SQL.append(" TOP " + iLimit + " ");

		SQL.append(" ");
		SQL.append(getArray(aCampos));
		SQL.append(" ");
		SQL.append("FROM");
		SQL.append(" ");
		SQL.append(getArray(aTabelas));
		SQL.append(" ");
		// Joins are separated by a space only; a comma between them is a syntax error.
		SQL.append(String.join(" ", aJoins));
		SQL.append(swhere);
		SQL.append(" ");
		SQL.append(groupBy);
		SQL.append(" ");
		SQL.append(orderBy);

		return super.toString();
	}

	@Override
	public ResultSet executa() throws SQLException {
		toString();
		if (erro != null)
			throw erro;

		// The statement stays in pstmt and is closed by the next toString on this object.
		return new XResultSet(pstmt.executeQuery());

	}

	/**
	 * Binds at the index after the last one bound, the same as setObject(Object).
	 */
	public void addObject(Object object) {
		setObject(object);
	}

	@Override
	public void setWhere(String pswhere, ArrayList<Object> valores) {
		// Values are bound after any set earlier, so placeholders in fields or joins must be bound
		// before calling this; those of an earlier where are dropped. A null list binds none.
		setWhere(pswhere);
		if (valores != null)
			for (Object object : valores) {
				addObject(object);
			}
	}

	@Override
	public void setWhere(String pswhere, Object... valores) {
		setWhere(pswhere);
		for (int i = 0; i < valores.length; i++) {
			addObject(valores[i]);
		}
	}

	@Override
	public int getSequencia(String tabela, String campo) throws SQLException {
		XSelectAccess xSelect = new XSelectAccess();
		xSelect.setTabela(tabela);
		xSelect.addCampo("MAX(" + campo + ") as MAX");
		ResultSet rs = xSelect.executa();
		try {
			if (rs.next())
				return rs.getInt("MAX") + 1;
			return 1;
		} finally {
			rs.getStatement().close();
		}
	}

	@Override
	public int getMax(String table, String campo) throws SQLException {
		// One less than getSequencia, so 0 when the query returns no row.
		return getSequencia(table, campo) - 1;
	}

	@Override
	public boolean tabelaExiste(String table) throws SQLException {
		XSelectAccess xSelect = new XSelectAccess();
		xSelect.setTabela(table);
		xSelect.addCampo("*");
		xSelect.setLimit(1);
		try {
			xSelect.executa().close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public XSelectAccess clone() {
		return (XSelectAccess) super.clone(new XSelectAccess());
	}

	@Override
	public StringBuilder getSQL() {
		return new StringBuilder(toString());
	}

}
