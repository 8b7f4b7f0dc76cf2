package sql.bancos;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;

import org.jdom.JDOMException;

import sql.bancos.interfaces.XBancoInterface;
import sql.querys.interfaces.XDeleteInterface;
import sql.querys.interfaces.XInsertInterface;
import sql.querys.interfaces.XSelectInterface;
import sql.querys.interfaces.XUpdateInterface;
import sql.querys.mysql.XDeleteMySQL;
import sql.querys.mysql.XInsertMySQL;
import sql.querys.mysql.XSelectMySQL;
import sql.querys.mysql.XUpdateMySQL;

/**
 * MySQL backend. The connection is opened in the constructor, using the configured driver class
 * name.
 */
public class XMySQL implements XBancoInterface {

	private final String DRIVER = "org.gjt.mm.mysql.Driver";
	private String url;
	private Connection connection = null;

	public XMySQL(String host, String banco, String usuario, String senha) {
		url = "jdbc:" + "mysql" + "://" + host + "/" + banco;
		try {
			Class.forName(DRIVER).newInstance();
			// When usuario is null, the connection is opened without credentials.
			if (usuario != null)
				connection = DriverManager.getConnection(url, usuario, senha);
			else
				connection = DriverManager.getConnection(url);
		} catch (Exception e) {
			// Errors are printed, not thrown. After a failure, getConexao returns null.
			e.printStackTrace();
		}
	}

	@Override
	public Connection getConexao() {
		return connection;
	}

	public XDeleteInterface getXDeleteNewInstance() {
		return new XDeleteMySQL();
	}

	public XInsertInterface getXInsertNewInstance() {
		return new XInsertMySQL();
	}

	public XSelectInterface getXSelectNewInstance() {
		return new XSelectMySQL();
	}
	
	public XUpdateInterface getXUpdateNewInstance() {
		return new XUpdateMySQL();
	}

	public void adicionarColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException {
		// TODO Implementar
	}

	public void adicionarTabela(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException {
		// TODO Implementar
	}

	public void alterarColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException {
		// TODO Implementar
	}

	public void excluirColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException {
		// TODO Implementar
	}

	public void excluirTabela(String tabela) throws SQLException {
		// TODO Implementar
	}

	public String getNome() {
		return "Mysql";
	}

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
	public void atualizaBanco() throws JDOMException, IOException, SQLException {
		// TODO Implementar
	}

	@Override
	public void geraXML() throws SQLException, IOException {
		// TODO Implementar
	}

	@Override
	public boolean isPrimaryKey(String tabela, String coluna) throws SQLException {
		// TODO Implementar
		return false;
	}

	public ArrayList<XColunaSQL> getColunas(String tabela) throws SQLException {
		return null;
	}
	
	@Override
	public Object getDefault(String tabela, String coluna) throws SQLException {
		// TODO Implementar
		return null;
	}

}
