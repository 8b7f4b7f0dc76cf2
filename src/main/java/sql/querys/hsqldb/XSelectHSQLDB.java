/*
 * Assembles a SELECT from accumulated columns, tables, join fragments, a parameterized WHERE,
 * GROUP BY, ORDER BY and an optional LIMIT, then runs it as a prepared statement or renders it
 * with the values inlined. Binding in executa and substitution in toString both follow the order
 * of the ? markers written by getSQL: the two LIMIT markers first, then the WHERE values. The
 * class also has helpers that test whether a table can be queried and compute the next value of a
 * numeric column from its maximum.
 */
package sql.querys.hsqldb;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;

import sql.bancos.XBanco;
import sql.querys.XSelect;
import sql.querys.interfaces.XSelectInterface;

import util.XStringUtil;

public class XSelectHSQLDB implements XSelectInterface {

	private String 				where;
	private int 				limit;
	/**
	 * Rows to skip; used only when limit is above zero, so a limit of 0 or less drops the whole
	 * LIMIT clause.
	 */
	private int 				deLimit;

	private ArrayList<String> 	tabelas;
	private ArrayList<Object> 	whereParam;
	private ArrayList<String> 	campos;
	private ArrayList<String> 	orderBy;
	private ArrayList<String> 	grouprBy;
	private ArrayList<String> 	joins;

	public XSelectHSQLDB() {
		where 		= "";
		limit 		= 0;
		deLimit 	= 0;

		tabelas 	= new ArrayList<String>();
		whereParam 	= new ArrayList<Object>();
		campos 		= new ArrayList<String>();
		orderBy 	= new ArrayList<String>();
		grouprBy 	= new ArrayList<String>();
		joins 		= new ArrayList<String>();
	}

	/* (non-Javadoc)
	 * @see sql.querys.interfaces.XSelectInterface#addCampo(java.lang.String)
	 */
	@Override
	public void addCampo(String campo) {
		this.campos.add(campo);
	}

	/* (non-Javadoc)
	 * @see sql.querys.interfaces.XSelectInterface#addCampos(java.util.ArrayList)
	 */
	@Override
	public void addCampos( ArrayList<String> campos ) {
		this.campos.addAll(campos);
	}

	/* (non-Javadoc)
	 * @see sql.querys.interfaces.XSelectInterface#addJoin(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void addJoin(String tipo , String tabela , String condicao) {
		// Stored as a ready SQL fragment with surrounding spaces and appended after the FROM list
		// in insertion order.
		this.joins.add(" " + tipo + " " + tabela + " ON " + condicao + " ");
	}

	/* (non-Javadoc)
	 * @see sql.querys.interfaces.XSelectInterface#addInnerJoin(java.lang.String, java.lang.String)
	 */
	@Override
	public void addInnerJoin(String tabela , String condicao) {
		this.addJoin("INNER JOIN", tabela, condicao);
	}

	/* (non-Javadoc)
	 * @see sql.querys.interfaces.XSelectInterface#addLeftJoin(java.lang.String, java.lang.String)
	 */
	@Override
	public void addLeftJoin(String tabela , String condicao) {
		this.addJoin("LEFT JOIN", tabela, condicao);
	}

	/* (non-Javadoc)
	 * @see sql.querys.interfaces.XSelectInterface#addRigthJoin(java.lang.String, java.lang.String)
	 */
	@Override
	public void addRigthJoin(String tabela , String condicao) {
		this.addJoin("RIGHT JOIN", tabela, condicao);
	}

	/* (non-Javadoc)
	 * @see sql.querys.interfaces.XSelectInterface#setGroupBy(java.util.ArrayList)
	 */
	@Override
	public void setGroupBy(ArrayList<String> grouprBy) {
		// Appends to any earlier columns instead of replacing them, so calling it twice keeps both
		// lists; setOrderBy works the same way.
		this.grouprBy.addAll(grouprBy);
	}

	/* (non-Javadoc)
	 * @see sql.querys.interfaces.XSelectInterface#setLimit(int)
	 */
	@Override
	public void setLimit(int limit) {
		this.setLimit(0, limit);
	}

	/**
	 * @param deLimit number of rows to skip
	 * @param limit maximum number of rows
	 */
	public void setLimit(int deLimit , int limit) {
		this.limit 	 = limit;
		this.deLimit = deLimit;
	}

	/* (non-Javadoc)
	 * @see sql.querys.interfaces.XSelectInterface#setOrderBy(java.util.ArrayList)
	 */
	@Override
	public void setOrderBy(ArrayList<String> orderBy) {
		this.orderBy.addAll(orderBy);
	}

	@Override
	public void setWhere(String where, ArrayList<Object> params) {
		this.where = where;
		this.whereParam = new ArrayList<Object>();

		if(params != null) {
			this.whereParam.addAll(params);
		}
	}

	@Override
	public void setWhere(String where, Object... params) {
		this.where = where;
		this.whereParam = new ArrayList<Object>();

		for (Object param : params) {
			whereParam.add(param);
		}

	}

	@Override
	public void setTabela(String tabela) {
		// Each call adds another table, and several tables become a comma-separated FROM list.
		this.tabelas.add(tabela);
	}

	@Override
	public StringBuilder getSQL() {
		StringBuilder s = new StringBuilder();

		s.append("SELECT ");

		if(limit > 0) {
			// The LIMIT markers sit right after SELECT and before the column list, so they must be
			// the first parameters bound.
			s.append(" LIMIT ? ? ");
		}

		for (int i = 0; i < campos.size(); i++) {
			if(i > 0) {
				s.append(" , ");
			}

			s.append(campos.get(i));
		}

		s.append(" FROM ");

		for (int i = 0; i < tabelas.size(); i++) {
			if(i > 0) {
				s.append(" , ");
			}

			s.append(tabelas.get(i));
		}
		
		for (int i = 0; i < joins.size(); ++ i) {
			s.append(joins.get(i));
		}

		s.append( XStringUtil.isVazio(where) ? "" : " WHERE " + where );

		for (int i = 0; i < grouprBy.size(); i++) {
			if(i == 0) {
				s.append(" GROUP BY ");
			}

			if(i > 0) {
				s.append(" , ");
			}

			s.append(grouprBy.get(i));
		}

		for (int i = 0; i < orderBy.size(); i++) {
			if(i == 0) {
				s.append(" ORDER BY ");
			}

			if(i > 0) {
				s.append(" , ");
			}

			s.append( orderBy.get(i) );

		}

		return s;
	}

	@Override
	public String toString() {
		String r = getSQL().toString();

		if (limit > 0) {
			// setLimit(10) sets deLimit to 0 and limit to 10, turning 'SELECT  LIMIT ? ? a FROM t'
			// into 'SELECT  LIMIT 0 10 a FROM t'.
			r = r.replaceFirst("[?]", String.valueOf(deLimit))
				 .replaceFirst("[?]", String.valueOf(limit))
				 ;
		}

		for (int i = 0; i < whereParam.size(); i++) {
			r = r.replaceFirst("[?]", Matcher.quoteReplacement(String.valueOf(whereParam.get(i))));
		}

		return r;
	}

	@Override
	public ResultSet executa() throws SQLException {
		// The statement stays open because the returned ResultSet depends on it; getMax closes it
		// afterwards through rs.getStatement().
		PreparedStatement st = XBanco.getPrepareStatement(getSQL().toString());

		int i = 0;

		// "LIMIT ? ?" takes the offset first, then the row count
		if (limit > 0) {
			st.setObject(++i, deLimit);
			st.setObject(++i, limit);
		}

		for (int j = 0 ; j < whereParam.size() ; j++) {
			st.setObject(++i, whereParam.get(j));
		}

		return st.executeQuery();
	}

	@Override
	public boolean tabelaExiste( String tabela ) throws SQLException {

		// Any exception from running this one-row query on the table, not only a missing table,
		// makes the method return false.
		XSelect query = new XSelect();

		query.setTabela(tabela);
		query.addCampo("'1'");
		query.setLimit(1);

		try {
			query.executa();
		} catch (Exception e) {
			return false;
		}

		return true;
	}
	
	@Override
	public int getMax(String nome_tabela, String nome_campo) throws SQLException {
		XSelectHSQLDB query = new XSelectHSQLDB();

		query.setTabela(nome_tabela);
		query.addCampo("MAX(" + nome_campo + ")");

		ResultSet rs = query.executa();

		try {
			// An aggregate MAX returns one row, and on an empty table its value is SQL NULL, which
			// getInt reads as 0.
			if(rs.next()) {
				return rs.getInt(1);
			}

			return 0;
		} finally {
			rs.getStatement().close();
		}
	}
	
	@Override
	public int getSequencia( String nome_tabela , String nome_campo ) throws SQLException {
		// The next value is the column maximum plus one, e.g. a MAX of 41 gives 42 and an empty
		// table gives 1.
		return getMax(nome_tabela,nome_campo) + 1;
	}

	@Override
	public XSelectHSQLDB clone() {
		XSelectHSQLDB select = new XSelectHSQLDB();

		select.where 	   = this.where;
		select.limit 	   = this.limit;
		select.deLimit     = this.deLimit;

		// Each list is copied so that later additions to the clone leave this query unchanged,
		// while the elements themselves are shared.
		select.tabelas   = new ArrayList<String>(tabelas);

		select.whereParam = new ArrayList<Object>(whereParam);

		select.campos = new ArrayList<String>(campos);
		select.orderBy  = new ArrayList<String>(orderBy);
		select.grouprBy = new ArrayList<String>(grouprBy);

		select.joins = new ArrayList<String>(joins);

		return select;
	}
}
