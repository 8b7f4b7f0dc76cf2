/*
 * Declares a DELETE builder: a table, WHERE text with positional parameters, execution returning
 * an int, copying and the SQL text.
 */
package sql.querys.interfaces;

import java.sql.SQLException;
import java.util.ArrayList;

public interface XDeleteInterface {

	void setTabela(String tabela);

	void setWhere(String where, ArrayList<Object> params);

	void setWhere(String where, Object... params);

	int executa() throws SQLException;

	XDeleteInterface clone();

	StringBuilder getSQL();

}
