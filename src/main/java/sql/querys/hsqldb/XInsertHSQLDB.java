/*
 * Collects column names and their values in two parallel lists and turns them into an INSERT with
 * one ? per value, run through a prepared statement from XBanco. File values are bound as binary
 * streams and every other value through setObject. toString gives the same SQL with the values
 * inlined as text.
 */
package sql.querys.hsqldb;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;

import sql.Objects.XBlob;
import sql.bancos.XBanco;
import sql.querys.interfaces.XInsertInterface;

public class XInsertHSQLDB implements XInsertInterface {

	private String 					tabela;
	private ArrayList<String> 		campos;
	private ArrayList<Object> 		valores;

	public XInsertHSQLDB() {
		campos  = new ArrayList<String>();
		valores = new ArrayList<Object>();
	}

	@Override
	public void setTabela(String tabela) {
		this.tabela = tabela;
	}

	@Override
	public void addCampo(String nome, Object valor) {
		this.campos.add(nome);
		this.valores.add(valor);
	}

	/**
	 * Pairs names with values by index, so valores must be at least as long as nomes; a shorter
	 * list throws IndexOutOfBoundsException and extra values are ignored.
	 */
	@Override
	public void addCampos(ArrayList<String> nomes, ArrayList<Object> valores) {
		for (int i = 0; i < nomes.size(); i++) {
			addCampo(nomes.get(i), valores.get(i));
		}
	}

	@Override
	public int executa() throws SQLException {
		try (PreparedStatement st = XBanco.getPrepareStatement(getSQL().toString())) {

			for (int i = 0; i < valores.size(); i++) {

				// Parameter index i + 1 matches the position of the i-th ? that getSQL writes,
				// since JDBC indexes start at 1.
				if (valores.get(i) instanceof File) {
					XBlob blob = new XBlob((File) valores.get(i));
					st.setBinaryStream(i + 1, blob.getStream(), blob.getLength());

				} else {
					st.setObject(i + 1, valores.get(i));

				}
			}

			return st.executeUpdate();
		}
	}

	@Override
	public String toString() {
		String r = getSQL().toString();

		for (int i = 0; i < valores.size(); i++) {
			r = r.replaceFirst("[?]", Matcher.quoteReplacement(String.valueOf(valores.get(i))));
		}

		return r;
	}

	@Override
	public StringBuilder getSQL() {
		StringBuilder sql = new StringBuilder();

		sql.append("INSERT INTO ");
		sql.append(tabela);
		sql.append("( ");

		// For columns a and b this yields 'INSERT INTO t( a , b) VALUES ( ? , ?) '.
		for (int i = 0; i < campos.size(); i++) {
			
			if(i>0)
				sql.append(" , ");
			
			sql.append(campos.get(i));
		}
		
		sql.append(") ");
		
		sql.append("VALUES ");
		
		sql.append("( ");

		for (int i = 0; i < valores.size(); i++) {
			
			if(i>0)
				sql.append(" , ");
			
			sql.append("?");
		}
		
		sql.append(") ");
		
		return sql;
	}
	
	@Override
	public XInsertHSQLDB clone() {
		XInsertHSQLDB insert = new XInsertHSQLDB();
		
		insert.tabela = tabela;
		
		insert.campos  = new ArrayList<String>(campos); 
		insert.valores = new ArrayList<Object>(valores);
		
		return insert;
	}
}
