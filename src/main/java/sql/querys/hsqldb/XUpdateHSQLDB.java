/*
 * Builds an UPDATE that sets listed columns to ? markers and adds an optional parameterized WHERE,
 * then executes it through a prepared statement from XBanco or renders it with the values inlined.
 * Column values and WHERE parameters are kept in separate lists but share one run of parameter
 * indexes: SET values come first and WHERE values after them. File values are bound as binary
 * streams and others through setObject.
 */
package sql.querys.hsqldb;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;

import sql.Objects.XBlob;
import sql.bancos.XBanco;
import sql.querys.interfaces.XUpdateInterface;

import util.XStringUtil;

public class XUpdateHSQLDB implements XUpdateInterface {

	private String where;
	private String tabela;

	private ArrayList<Object> whereParam;

	private ArrayList<String> campos;
	/**
	 * Parallel to campos: the value at each index is the one assigned to the column at the same
	 * index.
	 */
	private ArrayList<Object> valores;

	public XUpdateHSQLDB() {
		whereParam  = new ArrayList<Object>();
		campos	 	= new ArrayList<String>();
		valores 	= new ArrayList<Object>();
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

	@Override
	public void addCampos(ArrayList<String> nomes, ArrayList<Object> valores) {
		for (int i = 0; i < nomes.size(); i++) {
			addCampo(nomes.get(i), valores.get(i));
		}
	}

	@Override
	public void setWhere(String where, ArrayList<Object> params) {
		this.where = where;
		whereParam = new ArrayList<Object>();
		if (params != null)
			whereParam.addAll(params);
	}

	@Override
	public void setWhere(String where, Object... params) {
		this.where = where;
		whereParam = new ArrayList<Object>();
		for (int i = 0; i < params.length; i++) {
			whereParam.add(params[i]);
		}
	}

	@Override
	public int executa() throws SQLException {
		try (PreparedStatement st = XBanco.getPrepareStatement(getSQL().toString())) {

			// Running index across both loops; with two SET columns the first WHERE value is bound
			// at position 3.
			int p = 0;

			for (int i = 0; i < valores.size(); i++) {
				p++;

				if (valores.get(i) instanceof File) {
					XBlob blob = new XBlob((File) valores.get(i));
					st.setBinaryStream(p, blob.getStream(), blob.getLength());

				} else {

					st.setObject(p, valores.get(i));
				}
			}

			for (int i = 0; i < whereParam.size(); i++) {
				st.setObject(++p, whereParam.get(i));
			}

			return st.executeUpdate();
		}
	}

	@Override
	public StringBuilder getSQL() {
		StringBuilder s = new StringBuilder();

		s.append(" UPDATE ");
		s.append(tabela);
		s.append(" SET ");

		// For columns a and b and where 'id = ?' this gives ' UPDATE t SET a = ?  , b = ?  WHERE
		// id = ?'.
		for (int i = 0; i < campos.size(); i++) {
			if(i > 0)
				s.append(" , ");

			s.append(campos.get(i));
			s.append(" = ? ");
		}

		s.append( XStringUtil.isVazio(where) ? "" : " WHERE " + where);

		return s;
	}

	@Override
	public String toString() {
		String r = getSQL().toString();

		// Substitution order mirrors executa: all SET values fill the leading ? markers before any
		// WHERE value.
		for (int i = 0; i < valores.size(); i++) {
			r = r.replaceFirst("[?]", Matcher.quoteReplacement(String.valueOf(valores.get(i))));
		}

		for (int i = 0; i < whereParam.size(); i++) {
			r = r.replaceFirst("[?]", Matcher.quoteReplacement(String.valueOf(whereParam.get(i))));
		}

		return r;
	}

	
	@Override
	public XUpdateHSQLDB clone() {
		XUpdateHSQLDB update = new XUpdateHSQLDB();

		update.tabela = tabela;
		update.where  = where;
		
		// The lists are copied so that changing the clone's columns or parameters leaves this
		// update untouched.
		update.whereParam  = new ArrayList<Object>(whereParam);

		update.campos = new ArrayList<String>(campos);
		update.valores = new ArrayList<Object>(valores);

		return update;
	}
}
