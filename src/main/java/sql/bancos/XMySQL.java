package sql.bancos;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.jdom.JDOMException;

import sql.bancos.interfaces.XBancoInterface;
import sql.bancos.sinc.XAtualizaBanco;
import sql.bancos.sinc.XGeraXML;
import sql.querys.interfaces.XDeleteInterface;
import sql.querys.interfaces.XInsertInterface;
import sql.querys.interfaces.XSelectInterface;
import sql.querys.interfaces.XUpdateInterface;
import sql.querys.mysql.XDeleteMySQL;
import sql.querys.mysql.XInsertMySQL;
import sql.querys.mysql.XSelectMySQL;
import sql.querys.mysql.XUpdateMySQL;

import util.XStringUtil;

/**
 * MySQL backend. The connection is opened in the constructor, using the configured driver class
 * name.
 */
public class XMySQL implements XBancoInterface {

	private final String DRIVER = "org.gjt.mm.mysql.Driver";
	private String url;
	private Connection connection = null;

	private final String banco;
	private final String usuario;
	private final String senha;

	public XMySQL(String host, String banco, String usuario, String senha) throws SQLException {
		url = "jdbc:" + "mysql" + "://" + host + "/" + banco;
		this.banco = banco;
		this.usuario = usuario;
		this.senha = senha;
		try {
			Class.forName(DRIVER).newInstance();
			conectar();
		} catch (Exception e) {
			// A missing driver or a refused connection is thrown as an SQLException, as in XHSQLDB.
			throw new SQLException(e);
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

	/**
	 * The column clause of the schema methods, with the rules of XHSQLDB in MySQL's words: a length
	 * for VARCHAR and CHAR, AUTO_INCREMENT for an identity column, and a key column that gets
	 * neither DEFAULT nor NULL.
	 */
	private String getColuna(XColunaSQL coluna, boolean chave) {
		StringBuilder builder = new StringBuilder(coluna.getName() + " " + coluna.getTypeName());
		if (coluna.getTypeName().equalsIgnoreCase("VARCHAR") || coluna.getTypeName().equalsIgnoreCase("CHAR")) {
			builder.append(" (" + coluna.getDisplaySize() + ")");
		}
		if (!coluna.isNullable() || chave) {
			builder.append(" NOT NULL");
		}
		if (!coluna.isAutoIncrement() && !chave && !XStringUtil.isVazio(coluna.getVaDefault())) {
			builder.append(" DEFAULT " + coluna.getVaDefault());
		}
		if (coluna.isAutoIncrement()) {
			builder.append(" AUTO_INCREMENT");
		}
		if (chave) {
			builder.append(" PRIMARY KEY");
		}
		return builder.toString();
	}

	/**
	 * Runs one statement on XBanco's connection, echoing it when showSQL is on.
	 */
	private void executa(String sql) throws SQLException {
		if (XBanco.isShowSQL()) {
			System.out.println(sql);
		}
		XBanco.getStatement().executeUpdate(sql);
	}

	/**
	 * Each column is its own ALTER TABLE, as in XHSQLDB; an identity column is made the key.
	 */
	public void adicionarColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException {
		if (XStringUtil.isVazio(tabela) || colunas == null || colunas.size() == 0)
			return;
		for (XColunaSQL coluna : colunas) {
			executa("ALTER TABLE " + tabela + " ADD COLUMN " + getColuna(coluna, coluna.isAutoIncrement()));
		}
	}

	/**
	 * The whole table in one statement; PRIMARY KEY follows isPrimaryKey.
	 */
	public void adicionarTabela(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException {
		if (XStringUtil.isVazio(tabela) || colunas == null || colunas.size() == 0)
			return;
		StringBuilder builder = new StringBuilder("CREATE TABLE " + tabela + " ( ");
		for (int i = 0; i < colunas.size(); i++) {
			if (i > 0) {
				builder.append(" , ");
			}
			builder.append(getColuna(colunas.get(i), colunas.get(i).isPrimaryKey()));
		}
		executa(builder.append(" )").toString());
	}

	/**
	 * The key is already there, so MODIFY COLUMN gets no PRIMARY KEY.
	 */
	public void alterarColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException {
		if (XStringUtil.isVazio(tabela) || colunas == null || colunas.size() == 0)
			return;
		for (XColunaSQL coluna : colunas) {
			executa("ALTER TABLE " + tabela + " MODIFY COLUMN " + getColuna(coluna, false));
		}
	}

	public void excluirColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException {
		if (XStringUtil.isVazio(tabela) || colunas == null || colunas.size() == 0)
			return;
		for (XColunaSQL coluna : colunas) {
			executa("ALTER TABLE " + tabela + " DROP COLUMN " + coluna.getName());
		}
	}

	public void excluirTabela(String tabela) throws SQLException {
		if (XStringUtil.isVazio(tabela))
			return;
		executa("DROP TABLE " + tabela);
	}

	public String getNome() {
		return "Mysql";
	}

	@Override
	public boolean conectar() throws SQLException {
		// When usuario is null, the connection is opened without credentials.
		if (usuario != null)
			connection = DriverManager.getConnection(url, usuario, senha);
		else
			connection = DriverManager.getConnection(url);
		return true;
	}

	/**
	 * As in XHSQLDB: false only when close() throws.
	 */
	@Override
	public boolean desconectar() {
		try {
			if (connection != null && !connection.isClosed()) {
				connection.close();
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	@Override
	public boolean reconectar() throws SQLException {
		return desconectar() && conectar();
	}

	@Override
	public void atualizaBanco() throws JDOMException, IOException, SQLException {
		new XAtualizaBanco().atualizaBanco();
	}

	/**
	 * Writes every table of the database, as the connection's metadata lists them, to banco.xml.
	 */
	@Override
	public void geraXML() throws SQLException, IOException {
		XGeraXML xml = new XGeraXML();
		xml.open(banco);
		ResultSet tabelas = connection.getMetaData().getTables(null, null, null, new String[] { "TABLE" });
		while (tabelas.next()) {
			xml.addTabela(tabelas.getString("TABLE_NAME"));
		}
		tabelas.close();
		xml.close();
	}

	@Override
	public boolean isPrimaryKey(String tabela, String coluna) throws SQLException {
		ResultSet chaves = connection.getMetaData().getPrimaryKeys(null, null, tabela);
		boolean chave = false;
		while (chaves.next()) {
			chave |= chaves.getString("COLUMN_NAME").equalsIgnoreCase(coluna);
		}
		chaves.close();
		return chave;
	}

	public ArrayList<XColunaSQL> getColunas(String tabela) throws SQLException {
		return null;
	}
	
	/**
	 * COLUMN_DEF of the column, null when it has no default. The driver gives a character default
	 * bare, so it is quoted into its SQL text ('Recife'), as HSQLDB gives it.
	 */
	@Override
	public Object getDefault(String tabela, String coluna) throws SQLException {
		DatabaseMetaData meta = connection.getMetaData();
		ResultSet colunas = meta.getColumns(null, null, tabela, coluna);
		Object padrao = colunas.next() ? colunas.getObject("COLUMN_DEF") : null;
		if (padrao != null && colunas.getString("TYPE_NAME").toUpperCase().contains("CHAR")) {
			padrao = "'" + padrao.toString().replace("'", "''") + "'";
		}
		colunas.close();
		return padrao;
	}

}
