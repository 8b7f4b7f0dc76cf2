/*
 * Declares an INSERT builder that collects column and value pairs for one table, runs them, copies
 * itself and exposes its SQL text.
 */
package sql.querys.interfaces;

import java.sql.SQLException;
import java.util.ArrayList;

public interface XInsertInterface {

	public int executa() throws SQLException;

	public void addCampo(String campo, Object valor);

	public void addCampos(ArrayList<String> campos, ArrayList<Object> valores);

	public void setTabela(String tabela);

	public XInsertInterface clone();

	public StringBuilder getSQL();

}
