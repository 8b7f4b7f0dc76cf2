/*
 * Builds and runs a DELETE statement from the tables and where clause kept in XQueryAccess,
 * binding each where value to the next placeholder index. Each call to toString, getSQL or executa
 * rebuilds the text, then prepares and binds a new statement through the base class.
 */
package sql.querys.access;

import java.sql.SQLException;
import java.util.ArrayList;

import sql.querys.interfaces.XDeleteInterface;

public class XDeleteAccess extends XQueryAccess implements XDeleteInterface {

	public XDeleteAccess() {

	}

	@Override
	public String toString() {
		SQL = new StringBuilder();
		SQL.append("DELETE FROM ");

		SQL.append(getArray(aTabelas));
		SQL.append(swhere);

		return super.toString();
	}

	@Override
	public int executa() throws SQLException {
		// Any SQLException caught while preparing or binding is rethrown here; otherwise the count
		// of deleted rows is returned.
		toString();
		if (erro != null)
			throw erro;

		return pstmt.executeUpdate();

	}

	@Override
	public void setWhere(String pswhere, ArrayList<Object> valores) {
		setWhere(pswhere);
		if (valores != null)
			for (Object object : valores) {
				setObject(object);
			}
	}

	@Override
	public void setWhere(String pswhere, Object... valores) {
		setWhere(pswhere);
		for (int i = 0; i < valores.length; i++) {
			setObject(valores[i]);
		}
	}

	@Override
	public XDeleteAccess clone() {
		return (XDeleteAccess) super.clone(new XDeleteAccess());
	}

	@Override
	public StringBuilder getSQL() {
		return new StringBuilder(toString());
	}

}
