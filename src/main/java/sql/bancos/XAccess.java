/*
 * Opens an Access database through the JDBC-ODBC bridge when constructed and hands out
 * Access-specific insert, select, update and delete builders. The column, table-adding and
 * atualizaBanco methods do nothing, the lookups return false or null, and conectar, desconectar
 * and reconectar return false. commit and excluirTabela run on XBanco's cached static connection
 * rather than on this instance's. geraXML prints the user tables it selects.
 */
package sql.bancos;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.jdom.JDOMException;

import sql.bancos.interfaces.XBancoInterface;
import sql.querys.XSelect;
import sql.querys.access.XDeleteAccess;
import sql.querys.access.XInsertAccess;
import sql.querys.access.XSelectAccess;
import sql.querys.access.XUpdateAccess;
import sql.querys.interfaces.XDeleteInterface;
import sql.querys.interfaces.XInsertInterface;
import sql.querys.interfaces.XSelectInterface;
import sql.querys.interfaces.XUpdateInterface;

import util.XStringUtil;

public class XAccess implements XBancoInterface {
	private final String DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";
	private String url;
	private Connection connection = null;

	public XAccess(String dbPath, String usuario, String senha) throws SQLException{
		// dbPath goes into the ODBC string as it is: "C:\dados\app.mdb" gives DBQ=C:\dados\app.mdb
		// for the Access .mdb driver.
		url = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=" + dbPath;
		
		try {
			// Errors while loading the driver or connecting are thrown as an SQLException, as
			// XHSQLDB does.
			Class.forName(DRIVER).newInstance();
			
			// With a null usuario the connection opens without credentials and senha is ignored.
			if ( usuario != null )
				connection = DriverManager.getConnection(url, usuario, senha);
			else 
				connection = DriverManager.getConnection(url);
		} catch (Exception e) {
			throw new SQLException(e);
		}
	}
	
	public Connection getConexao(){
		return this.connection;
	}

	/**
	 * Executa uma consulta simples no Access para forcar o commit; erros sao ignorados.
	 */
	public static void commit() throws SQLException {
		try {
			// Runs on a new statement from XBanco's cached connection, not necessarily this
			// instance's, closed once the query ran. Any SQLException is discarded.
			Statement statement = XBanco.getStatement();
			statement.executeQuery("SELECT DATE()");
			statement.close();
		} catch (SQLException e) {
		}
		// The message prints even when the query above failed.
		if(XBanco.isShowSQL())
			System.out.println("POG COMMIT ACCESS ");
	}

	@Override
	public XDeleteInterface getXDeleteNewInstance() {
		return new XDeleteAccess();
	}

	@Override
	public XInsertInterface getXInsertNewInstance() {
		return new XInsertAccess();
	}

	@Override
	public XSelectInterface getXSelectNewInstance() {
		return new XSelectAccess();
	}

	@Override
	public XUpdateInterface getXUpdateNewInstance() {
		return new XUpdateAccess();
	}

	@Override
	public String getNome() {
		return "Access";
	}

	@Override
	public void adicionarColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException {
		return;
	}

	@Override
	public void alterarColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException {
		return;
	}

	@Override
	public void excluirColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException {
		return;
	}

	@Override
	public void atualizaBanco() throws JDOMException, IOException, SQLException {
		return;
	}

	@Override
	public boolean isPrimaryKey(String tabela, String coluna) throws SQLException {
		return false;
	}

	/**
	 * Returns null rather than an empty list, so callers must check before iterating.
	 */
	@Override
	public ArrayList<XColunaSQL> getColunas(String tabela) throws SQLException {
		return null;
	}

	@Override
	public Object getDefault(String tabela, String coluna) throws SQLException {
		return null;
	}

	@Override
	public void geraXML() throws SQLException, IOException{
		XSelect select = new XSelect();
		select.setTabela("MSysObjects");
		select.addCampo("*");
		// The two values bind to the ? marks in order; the * in "MSys*" is Access's LIKE wildcard,
		// so names starting with MSys are left out. The selected rows are printed, not written to
		// a file.
		select.setWhere("Type = ? AND NOT IsNull(LVProp) AND Name NOT LIKE ?", 1, "MSys*");
		
		XStringUtil.println(select.executa());
	}

	/**
	 * No connection is made; XBanco.conectar with this backend returns false and keeps the
	 * constructor's connection.
	 */
	@Override
	public boolean conectar() {
		return false;
	}

	@Override
	public boolean desconectar() {
		return false;
	}

	@Override
	public boolean reconectar() {
		return false;
	}

	@Override
	public void adicionarTabela(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException {
		
	}

	@Override
	public void excluirTabela(String tabela) throws SQLException {
		// Returns without running any SQL when XStringUtil.isVazio accepts the name.
		if( XStringUtil.isVazio(tabela) )
			return;

		if(XBanco.isShowSQL())
			System.out.println("DROP TABLE " + tabela + ";");

		try {
			// Refreshes XBanco's cached connection from its current backend before the DROP; any
			// failure is rethrown as an SQLException.
			XBanco.reconectar();
		} catch (Exception e) {
			throw new SQLException(e);
		}
		Statement statement = XBanco.getStatement();
		statement.executeUpdate("DROP TABLE " + tabela + ";");
		statement.close();
	}
}
