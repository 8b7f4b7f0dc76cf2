/*
 * Declares an UPDATE builder: column and value pairs for SET, a WHERE clause with positional
 * parameters, execution, copying and the generated SQL text.
 */
package sql.querys.interfaces;

import java.sql.SQLException;
import java.util.ArrayList;

public interface XUpdateInterface {
	
	int executa() throws SQLException;

	void addCampo(String campo, Object valor);

	void addCampos(ArrayList<String> campos, ArrayList<Object> valores);

	void setTabela(String tabela);

	void setWhere(String where, ArrayList<Object> params);

	void setWhere(String where, Object... params);
	
	XUpdateInterface clone();
	
	StringBuilder getSQL();
	
}
