/*
 * Builds and runs an INSERT statement. Each field added puts its name in aCampos and a "?" in
 * aValues, so the two lists stay the same length and toString writes them as the column list and
 * the VALUES list.
 */
package sql.querys.access;

import java.sql.SQLException;
import java.util.ArrayList;

import sql.querys.interfaces.XInsertInterface;

public class XInsertAccess extends XQueryAccess implements XInsertInterface {
	public XInsertAccess() {
		super();
	}

	@Override
	public String toString() {
		SQL = new StringBuilder();
		SQL.append("INSERT INTO ");

		SQL.append(getArray(aTabelas));

		SQL.append(" ( ");
		SQL.append(getArray(aCampos));
		SQL.append(" ) VALUES ( ");
		SQL.append(getArray(aValues));
		SQL.append(" )");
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
	public void addCampo(String pscampo, Object value) {
		addCampo(pscampo);
		// The value takes the next index, so fields added in order get the indices 1, 2, 3 and so
		// on, matching their placeholders.
		setObject(value);
	}

	/**
	 * Adds only a placeholder. Its value must be bound with setObject in the same order as the
	 * fields.
	 */
	public void addCampo(String campo) {
		aCampos.add(campo);
		aValues.add("?");
	}

	public void addCampos(ArrayList<String> pscampo) {
		for (int i = 0; i < pscampo.size(); i++) {
			addCampo(pscampo.get(i));
		}
	}

	@Override
	public XInsertAccess clone() {
		return (XInsertAccess) super.clone(new XInsertAccess());
	}

	@Override
	public void addCampos(ArrayList<String> pscampo, ArrayList<Object> pvalores) {
		for (int i = 0; i < pscampo.size(); i++) {
			addCampo(pscampo.get(i), pvalores.get(i));
		}
	}

	@Override
	public StringBuilder getSQL() {
		return new StringBuilder(toString());
	}

}
