/*
 * Holds the shared state for building one SQL statement: tables, fields, placeholders, SET items,
 * joins, the where text and the values bound to "?" by position. Subclasses write their statement
 * into SQL and then call toString here, which prepares a fresh PreparedStatement and binds the
 * stored values in ascending index order through troca. Values take their indices from
 * ultimoIndex, so they must be added in the order their placeholders appear in the text. Errors
 * from preparing or binding are kept in erro for executa to throw.
 */
package sql.querys.access;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeMap;

import sql.Objects.XBlob;
import sql.bancos.XBanco;

import util.XStringUtil;

public abstract class XQueryAccess {

	protected ArrayList<String> aTabelas = new ArrayList<String>();
	protected ArrayList<String> aCampos = new ArrayList<String>();
	protected ArrayList<String> aValues = new ArrayList<String>();
	protected ArrayList<String> aSets = new ArrayList<String>();
	protected ArrayList<String> aJoins = new ArrayList<String>();
	/**
	 * XSelectAccess writes TOP only when this is above zero.
	 */
	protected int iLimit = 0;

	protected StringBuilder swhere = new StringBuilder();
	protected String orderBy = "";
	protected String groupBy = "";
	protected StringBuilder SQL = new StringBuilder();
	/**
	 * The last index bound; the next setObject(value) uses this plus one.
	 */
	protected int ultimoIndex = 0;
	/**
	 * The counter as the first where found it, so a new where drops the values of the one before.
	 */
	protected int antesDoWhere = -1;
	/**
	 * Sorted by index, so troca and debug walk the values in placeholder order.
	 */
	protected TreeMap<Integer, Object> valores = new TreeMap<Integer, Object>();
	protected PreparedStatement pstmt;
	/**
	 * The error of the last toString, thrown by executa instead of running pstmt.
	 */
	protected SQLException erro;

	/**
	 * Leaves pstmt and erro as they are; the next toString closes that statement.
	 */
	public void clear() {
		aTabelas = new ArrayList<String>();
		aCampos = new ArrayList<String>();
		aValues = new ArrayList<String>();
		aSets = new ArrayList<String>();
		aJoins = new ArrayList<String>();
		iLimit = 0;

		swhere = new StringBuilder();
		orderBy = "";
		groupBy = "";
		SQL = new StringBuilder();
		valores = new TreeMap<Integer, Object>();
		ultimoIndex = 0;
		antesDoWhere = -1;
	}

	public void setTabela(String tabela) {
		aTabelas.clear();
		aTabelas.add(tabela);
	}

	public void addTabela(String tabela) {
		aTabelas.add(tabela);
	}

	/**
	 * Example: with values at 1 and 2 bound before the first call, antesDoWhere becomes 2. Values
	 * 3 and 4 bound after it are dropped by a second call, which restarts numbering at 3.
	 */
	public void setWhere(String pswhere) {
		if (antesDoWhere < 0)
			antesDoWhere = ultimoIndex;
		valores.tailMap(antesDoWhere, false).clear();
		ultimoIndex = antesDoWhere;
		swhere = new StringBuilder();
		if (!XStringUtil.isVazio(pswhere))
			swhere.append(" WHERE " + pswhere);
	}

	/**
	 * Starts the clause with WHERE when none is set. Values for its placeholders must be bound
	 * separately with setObject.
	 */
	public void addAndWhere(String pswhere) {
		if (pswhere.trim().length() != 0) {
			swhere.append(swhere.length() > 0 ? " AND " : " WHERE ");
			swhere.append(pswhere);
		}
	}

	public void addOrWhere(String pswhere) {
		if (pswhere.trim().length() != 0) {
			swhere.append(swhere.length() > 0 ? " OR " : " WHERE ");
			swhere.append(pswhere);
		}
	}

	public String toString() {
		try {
			erro = null;
			// Each call prepares a new statement, so the one before is closed first.
			if (pstmt != null)
				pstmt.close();
			pstmt = XBanco.getPrepareStatement(SQL.toString());
			troca();

		} catch (SQLException e) {
			erro = e;
			e.printStackTrace();
		}

		return SQL.toString();
	}

	public void setObject(Object value) {
		// Indices start at 1 because ultimoIndex starts at 0, matching the 1-based JDBC
		// parameters.
		ultimoIndex++;
		setObject(ultimoIndex, value);
	}

	public void setObject(int index, Object value) {
		// Moving ultimoIndex to an explicit index makes later setObject(value) calls continue
		// after it.
		ultimoIndex = index;
		// Checked in this order; any Date subclass is stored as a java.sql.Timestamp, so the time
		// of day is kept. A Calendar is kept as is and converted in troca.
		if (value instanceof Date) {
			setDate(index, (Date) value);
			return;
		}
		if (value instanceof File) {
			setFile(index, (File) value);
			return;
		}
		if (value instanceof XBlob) {
			setBlob(index, (XBlob) value);
			return;
		}
		if (value instanceof Long) {
			setLong(index, (Long) value);
			return;
		}

		if (value instanceof Character) {
			setChar(index, (Character) value);
			return;
		}

		valores.put(index, value);
	}

	public void setDate(int index, Date value) {
		valores.put(index, new java.sql.Timestamp(value.getTime()));
	}

	public void setLong(int index, long l) {
		valores.put(index, l);
	}

	public void setChar(int index, char c) {
		valores.put(index, String.valueOf(c));
	}

	public void setFile(int index, File value) {
		setBlob(index, new XBlob(value));
	}

	public void setBlob(int index, XBlob value) {
		valores.put(index, value);
	}

	public void troca() throws SQLException {
		for (Integer index : valores.keySet()) {
			Object o = valores.get(index);
			if (o instanceof XBlob) {
				XBlob blob = (XBlob) o;
				pstmt.setBinaryStream(index, blob.getStream(), blob.getLength());
			} else if (o instanceof Calendar) {
				Calendar cal = (Calendar) o;
				pstmt.setObject(index, new java.sql.Timestamp(cal.getTimeInMillis()));
			} else {
				pstmt.setObject(index, o);
			}

		}
	}

	/**
	 * Replaces each "?" from the left with the text of the next value in index order, without
	 * quotes. For "a = ? AND b = ?" with 5 and x, the result is "a = 5 AND b = x". Values left
	 * over once no "?" remains are skipped.
	 */
	public String debug(String query) {

		for (Integer index : valores.keySet()) {
			String substituir = String.valueOf(valores.get(index));

			int pos = query.indexOf("?");
			if (pos < 0)
				continue;
			String antes = query.substring(0, pos);
			String depois = query.substring(pos + 1);
			query = antes + substituir + depois;

		}

		return query;
	}

	/**
	 * Example: ["a", "b"] gives " a , b ", and an empty list gives two spaces.
	 */
	protected String getArray(ArrayList<String> campos) {
		String ret = " ";
		for (int i = 0; i < campos.size(); i++) {

			if (i > 0)
				ret += " , ";

			ret += campos.get(i);

		}
		return ret + " ";
	}

	/**
	 * Copies every list, the where text and the value map into new containers, while the bound
	 * objects themselves are shared. pstmt and erro are not copied, so the copy prepares its own
	 * statement.
	 */
	protected XQueryAccess clone(XQueryAccess clone) {
		clone.aTabelas = new ArrayList<String>(aTabelas);
		clone.aCampos = new ArrayList<String>(aCampos);
		clone.aValues = new ArrayList<String>(aValues);
		clone.aSets = new ArrayList<String>(aSets);
		clone.aJoins = new ArrayList<String>(aJoins);
		clone.iLimit = iLimit;
		clone.swhere = new StringBuilder(swhere);
		clone.orderBy = orderBy;
		clone.groupBy = groupBy;
		clone.SQL = new StringBuilder(SQL);
		clone.ultimoIndex = ultimoIndex;
		clone.antesDoWhere = antesDoWhere;
		clone.valores = new TreeMap<Integer, Object>(valores);
		return clone;
	}

}
