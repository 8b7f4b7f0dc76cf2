/*
 * Builds and runs a MySQL UPDATE. addCampo fills parallel column and value lists, which getSQL
 * turns into col = ? pairs after SET, followed by the optional WHERE text. executa and toString
 * both consume parameters in the order the marks appear: all SET values first, then the WHERE
 * parameters. clone copies the lists so the copy can change separately.
 */
package sql.querys.mysql;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;

import sql.Objects.XBlob;
import sql.bancos.XBanco;
import sql.querys.interfaces.XUpdateInterface;

import util.XStringUtil;

public class XUpdateMySQL implements XUpdateInterface {
	private String tabela;
	private String where;
	private ArrayList<Object> whereParam = new ArrayList<Object>();
	private ArrayList<String> campos = new ArrayList<String>();
	private ArrayList<Object> valores = new ArrayList<Object>();

	@Override
	public void setTabela(String tabela) {
		this.tabela = tabela;
	}

	@Override
	public void addCampo(String campo, Object valor) {
		campos.add(campo);
		valores.add(valor);
	}

	@Override
	public void addCampos(ArrayList<String> campos, ArrayList<Object> valores) {
		// Reads valores at the index of campos, so valores needs at least as many entries as
		// campos.
		for (int x = 0; x < campos.size(); x++) {
			addCampo(campos.get(x), valores.get(x));
		}
	}

	@Override
	public void setWhere(String where, ArrayList<Object> valores) {
		this.where = where;
		this.whereParam = new ArrayList<Object>();
		if (valores != null)
			this.whereParam.addAll(valores);
	}

	@Override
	public void setWhere(String where, Object... valores) {
		this.where = where;
		whereParam = new ArrayList<Object>();
		for (int x = 0; x < valores.length; x++) {
			whereParam.add(valores[x]);
		}
	}

	@Override
	public int executa() throws SQLException {

		try (PreparedStatement prepareStatement = XBanco
				.getPrepareStatement(getSQL().toString())) {

			// One running counter spans both loops, so the WHERE parameters continue after the SET
			// values. Example: columns nome and idade with WHERE id = ? and 7 bind nome at 1,
			// idade at 2 and 7 at 3.
			int count = 0;
			for (int y = 0; y < valores.size(); y++) {
				count++;
				// A File is sent as a binary stream of its content, as XUpdateHSQLDB does.
				if (valores.get(y) instanceof File) {
					XBlob blob = new XBlob((File) valores.get(y));
					prepareStatement.setBinaryStream(count, blob.getStream(), blob.getLength());
				} else {
					prepareStatement.setObject(count, valores.get(y));
				}
			}
			for (int y = 0; y < whereParam.size(); y++) {
				count++;
				prepareStatement.setObject(count, whereParam.get(y));
			}
			return prepareStatement.executeUpdate();
		}
	}

	@Override
	public StringBuilder getSQL() {

		StringBuilder builder = new StringBuilder();
		builder.append(" UPDATE ");
		builder.append(tabela);
		builder.append(" SET ");

		for (int i = 0; i < campos.size(); i++) {
			if (i > 0) {
				builder.append(" , ");
			}
			builder.append(campos.get(i));
			// Example: columns nome and idade on table p give UPDATE p SET nome = ? , idade = ?
			// with a leading space.
			builder.append(" = ? ");
		}

		// WHERE is added only when XStringUtil.isVazio(where) is false; without it the UPDATE
		// applies to every row of the table.
		builder.append(!XStringUtil.isVazio(where) ? " WHERE " + where : "");

		return builder;
	}

	@Override
	public String toString() {
		String sql = getSQL().toString();

		for (int i = 0; i < valores.size(); i++) {
			sql = sql.replaceFirst("[?]", Matcher.quoteReplacement(String.valueOf(valores.get(i))));
		}
		for (int i = 0; i < whereParam.size(); i++) {
			sql = sql.replaceFirst("[?]", Matcher.quoteReplacement(String.valueOf(whereParam.get(i))));
		}

		return sql;
	}

	@Override
	public XUpdateMySQL clone() {
		XUpdateMySQL copia = new XUpdateMySQL();
		copia.tabela = this.tabela;
		copia.where = this.where;
		copia.whereParam = new ArrayList<Object>(this.whereParam);
		copia.campos = new ArrayList<String>(this.campos);
		copia.valores = new ArrayList<Object>(this.valores);
		return copia;
	}
}
