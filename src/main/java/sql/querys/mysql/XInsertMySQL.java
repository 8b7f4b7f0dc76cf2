/*
 * Builds and runs a MySQL INSERT from two parallel lists, column names and values, filled through
 * addCampo. getSQL lists the columns and one ? per value. executa binds each value to its mark by
 * position and sends File values as binary streams through XBlob. toString writes the values into
 * the marks for display.
 */
package sql.querys.mysql;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;

import sql.Objects.XBlob;
import sql.bancos.XBanco;
import sql.querys.interfaces.XInsertInterface;

public class XInsertMySQL implements XInsertInterface {
	private String tabela;
	private ArrayList<String> campos = new ArrayList<String>();
	private ArrayList<Object> valores = new ArrayList<Object>();

	@Override
	public void setTabela(String tabela) {
		this.tabela = tabela;
	}

	@Override
	public void addCampo(String campo, Object valor) {
		this.campos.add(campo);
		this.valores.add(valor);
	}

	@Override
	public void addCampos(ArrayList<String> campos, ArrayList<Object> valores) {
		// Walks the column list and reads the value at the same index, so valores must hold at
		// least as many entries as campos or get throws IndexOutOfBoundsException.
		for (int x = 0; x < campos.size(); x++) {
			addCampo(campos.get(x), valores.get(x));
		}
	}

	@Override
	public int executa() throws SQLException {

		try (PreparedStatement prepareStatement = XBanco.getPrepareStatement(getSQL().toString())) {

			for (int y = 0; y < valores.size(); y++) {
				// A File is sent as a binary stream of its content, as XInsertHSQLDB does.
				if (valores.get(y) instanceof File) {
					XBlob blob = new XBlob((File) valores.get(y));
					prepareStatement.setBinaryStream((y + 1), blob.getStream(), blob.getLength());
				} else {
					prepareStatement.setObject((y + 1), valores.get(y));
				}
			}

			return prepareStatement.executeUpdate();
		}
	}

	@Override
	public String toString() {
		String sql = getSQL().toString();
		for (int i = 0; i < valores.size(); i++) {
			sql = sql.replaceFirst("[?]", Matcher.quoteReplacement(String.valueOf(valores.get(i))));
		}
		return sql;
	}

	@Override
	public StringBuilder getSQL() {
		StringBuilder builder = new StringBuilder();
		builder.append("INSERT INTO ");
		builder.append(tabela);
		// Example: columns a and b on table t give INSERT INTO t( a , b) VALUES ( ? , ? ) .
		builder.append("( ");

		for (int c = 0; c < campos.size(); c++) {
			if (c > 0) {
				builder.append(" , ");
			}
			builder.append(campos.get(c));
		}
		builder.append(") ");

		builder.append("VALUES ");
		builder.append("( ");
		for (int c = 0; c < valores.size(); c++) {
			if (c > 0) {
				builder.append(" , ");
			}
			builder.append("?");
		}
		builder.append(") ");
		return builder;
	}

	@Override
	public XInsertMySQL clone() {
		XInsertMySQL copia = new XInsertMySQL();
		copia.tabela = this.tabela;
		copia.campos = new ArrayList<String>(this.campos);
		// New lists are made, but the value objects themselves are shared with this query.
		copia.valores = new ArrayList<Object>(this.valores);
		return copia;
	}
}
