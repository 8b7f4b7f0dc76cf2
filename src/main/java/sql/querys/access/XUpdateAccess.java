/*
 * Builds and runs an UPDATE in which each field becomes a "name = ?" item in aSets, written after
 * SET and before the where clause. executa returns the count of updated rows.
 */
package sql.querys.access;

import java.sql.SQLException;
import java.util.ArrayList;

import sql.querys.interfaces.XUpdateInterface;

public class XUpdateAccess extends XQueryAccess implements XUpdateInterface {

	public XUpdateAccess() {

	}

	/**
	 * Field values must be bound before setWhere, because their placeholders come first in the
	 * text and a value bound after the where values would land on the wrong index.
	 */
	@Override
	public void addCampo(String pscampo, Object value) {
		addCampos(pscampo);
		setObject(value);
	}

	/**
	 * Adds only the SET item. Its value must be bound later with setObject in field order.
	 */
	public void addCampos(String pscampo) {
		aSets.add(pscampo + " = ?");
	}

	public void addCampos(ArrayList<String> pscampo) {
		for (int i = 0; i < pscampo.size(); i++) {
			addCampos(pscampo.get(i));
		}
	}

	@Override
	public String toString() {
		SQL = new StringBuilder();
		SQL.append("UPDATE ");
		SQL.append(getArray(aTabelas));
		SQL.append(" SET ");
		SQL.append(getArray(aSets));
		SQL.append(swhere);

		return super.toString();
	}

	@Override
	public int executa() throws SQLException {
		toString();
		if (erro != null)
			throw erro;

		return pstmt.executeUpdate();

	}

	@Override
	public XUpdateAccess clone() {

		return (XUpdateAccess) super.clone(new XUpdateAccess());
	}

	@Override
	public void addCampos(ArrayList<String> pscampo, ArrayList<Object> pvalores) {
		// Pairs names and values by position, so a shorter values list throws
		// IndexOutOfBoundsException after the earlier pairs are added.
		for (int i = 0; i < pscampo.size(); i++) {
			addCampo(pscampo.get(i), pvalores.get(i));
		}

	}

	public void addObject(Object object) {
		setObject(object);
	}

	@Override
	public void setWhere(String pswhere, ArrayList<Object> valores) {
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
	public StringBuilder getSQL() {
		return new StringBuilder(toString());
	}

}
