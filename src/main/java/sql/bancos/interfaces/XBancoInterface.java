/*
 * Declares what a database backend supplies: its JDBC connection, dialect-specific insert, update,
 * delete and select builders, schema changes driven by XColunaSQL lists, key and default lookups,
 * and XML export and update through geraXML and atualizaBanco. XMySQL opens its connection in its
 * constructor.
 */
package sql.bancos.interfaces;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import org.jdom.JDOMException;

import sql.bancos.XColunaSQL;
import sql.querys.interfaces.XDeleteInterface;
import sql.querys.interfaces.XInsertInterface;
import sql.querys.interfaces.XSelectInterface;
import sql.querys.interfaces.XUpdateInterface;

public interface XBancoInterface {

	public Connection getConexao();

	public XInsertInterface getXInsertNewInstance();

	public XUpdateInterface getXUpdateNewInstance();

	public XDeleteInterface getXDeleteNewInstance();

	public XSelectInterface getXSelectNewInstance();
	
	public String getNome();

	/**
	 * In XMySQL, a blank table name or a null or empty column list makes the schema methods return
	 * without running SQL.
	 */
	public void adicionarTabela(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException;

	public void excluirTabela(String tabela) throws SQLException;

	public void adicionarColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException;

	public void alterarColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException;

	public void excluirColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException;

	public void geraXML() throws SQLException, IOException;

	public void atualizaBanco() throws JDOMException, IOException, SQLException;

	public boolean isPrimaryKey(String tabela, String coluna) throws SQLException;

	public ArrayList<XColunaSQL> getColunas(String tabela) throws SQLException ;
	
	/**
	 * XMySQL returns the default as SQL text, quoting character defaults, and returns null when
	 * the column has none.
	 */
	public Object getDefault(String tabela, String coluna) throws SQLException;
	
	public boolean conectar() throws SQLException;

	public boolean desconectar();

	/**
	 * XMySQL calls conectar only when desconectar returned true, since && short-circuits.
	 */
	public boolean reconectar() throws SQLException;
}
