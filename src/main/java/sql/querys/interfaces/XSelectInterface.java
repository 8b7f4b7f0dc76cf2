/*
 * Declares a SELECT builder whose columns, tables, joins, WHERE text with positional parameters,
 * grouping, ordering and row limit build up one query, with executa returning a ResultSet. Helper
 * methods report whether a table exists and read the maximum or next value of a column as an int.
 */
package sql.querys.interfaces;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public interface XSelectInterface {

	ResultSet executa() throws SQLException;

	void setTabela(String tabela);

	void addCampos(ArrayList<String> campos);

	void addCampo(String campo);

	void addJoin(String join, String tabela, String on);

	void addInnerJoin(String tabela, String on);

	void addLeftJoin(String tabela, String on);

	void addRigthJoin(String tabela, String on);

	void setLimit(int limit);

	void setOrderBy(ArrayList<String> campos);

	void setGroupBy(ArrayList<String> campos);

	boolean tabelaExiste(String nomeTabela) throws SQLException;

	int getMax(String nomeTabela, String campoSequencia) throws SQLException;

	int getSequencia(String nomeTabela, String campoSequencia) throws SQLException;

	void setWhere(String where, ArrayList<Object> params);

	void setWhere(String where, Object... params);

	XSelectInterface clone();

	StringBuilder getSQL();

}
