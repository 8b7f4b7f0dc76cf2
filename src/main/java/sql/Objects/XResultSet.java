/*
 * Wraps a JDBC ResultSet and hands every ResultSet method straight to it, with the same arguments
 * and the same return value, letting any SQLException pass through unchanged. The wrapper keeps no
 * state besides the wrapped reference, so cursor position, closed state, warnings and pending row
 * updates all live in the wrapped set. Objects it returns, such as the statement or the metadata,
 * belong to the wrapped set and know nothing of this wrapper.
 */
package sql.Objects;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * The ResultSet the Access select returns. Every call goes to the result set it wraps.
 */
public class XResultSet implements ResultSet {
	/**
	 * Set once by the constructor and never replaced; every method below reads it.
	 */
	private final ResultSet rs;

	/**
	 * Keeps the given set as it is with no null check, so a null set fails with
	 * NullPointerException on the first forwarded call, not here.
	 */
	public XResultSet(ResultSet rs) {
		this.rs = rs;
	}

	/**
	 * Under JDBC, a positive p1 counts from the first row (1 is the first), a negative one counts
	 * from the end (-1 is the last), and 0 moves before the first row. The result says whether the
	 * cursor ended up on a row; a forward-only set throws instead.
	 */
	public boolean absolute(int p1) throws SQLException {
		return rs.absolute(p1);
	}

	/**
	 * Like beforeFirst, this needs a scrollable set, and getters fail until the cursor is moved
	 * back onto a row.
	 */
	public void afterLast() throws SQLException {
		rs.afterLast();
	}

	public void beforeFirst() throws SQLException {
		rs.beforeFirst();
	}

	/**
	 * Drops the updateXxx changes made to the current row, as long as updateRow has not sent them
	 * yet.
	 */
	public void cancelRowUpdates() throws SQLException {
		rs.cancelRowUpdates();
	}

	public void clearWarnings() throws SQLException {
		rs.clearWarnings();
	}

	/**
	 * Closes the wrapped set itself, so any later call through this wrapper reaches a closed set,
	 * which JDBC answers with SQLException.
	 */
	public void close() throws SQLException {
		rs.close();
	}

	/**
	 * Removes the current row from the set and from the table underneath it.
	 */
	public void deleteRow() throws SQLException {
		rs.deleteRow();
	}

	/**
	 * Maps a column label to its 1-based index, the index the int overloads below expect.
	 */
	public int findColumn(String p1) throws SQLException {
		return rs.findColumn(p1);
	}

	public boolean first() throws SQLException {
		return rs.first();
	}

	public Array getArray(String p1) throws SQLException {
		return rs.getArray(p1);
	}

	public Array getArray(int p1) throws SQLException {
		return rs.getArray(p1);
	}

	public InputStream getAsciiStream(String p1) throws SQLException {
		return rs.getAsciiStream(p1);
	}

	public InputStream getAsciiStream(int p1) throws SQLException {
		return rs.getAsciiStream(p1);
	}

	/**
	 * p2 is the number of digits kept after the decimal point; the one-argument overloads keep the
	 * value's own scale.
	 */
	public BigDecimal getBigDecimal(String p1, int p2) throws SQLException {
		return rs.getBigDecimal(p1, p2);
	}

	public BigDecimal getBigDecimal(String p1) throws SQLException {
		return rs.getBigDecimal(p1);
	}

	public BigDecimal getBigDecimal(int p1, int p2) throws SQLException {
		return rs.getBigDecimal(p1, p2);
	}

	public BigDecimal getBigDecimal(int p1) throws SQLException {
		return rs.getBigDecimal(p1);
	}

	public InputStream getBinaryStream(String p1) throws SQLException {
		return rs.getBinaryStream(p1);
	}

	public InputStream getBinaryStream(int p1) throws SQLException {
		return rs.getBinaryStream(p1);
	}

	public Blob getBlob(String p1) throws SQLException {
		return rs.getBlob(p1);
	}

	public Blob getBlob(int p1) throws SQLException {
		return rs.getBlob(p1);
	}

	/**
	 * As with the other primitive getters, SQL NULL comes back as false or 0, so only wasNull
	 * tells NULL apart from a real false or zero.
	 */
	public boolean getBoolean(String p1) throws SQLException {
		return rs.getBoolean(p1);
	}

	public boolean getBoolean(int p1) throws SQLException {
		return rs.getBoolean(p1);
	}

	public byte getByte(String p1) throws SQLException {
		return rs.getByte(p1);
	}

	public byte getByte(int p1) throws SQLException {
		return rs.getByte(p1);
	}

	public byte[] getBytes(String p1) throws SQLException {
		return rs.getBytes(p1);
	}

	public byte[] getBytes(int p1) throws SQLException {
		return rs.getBytes(p1);
	}

	public Reader getCharacterStream(String p1) throws SQLException {
		return rs.getCharacterStream(p1);
	}

	public Reader getCharacterStream(int p1) throws SQLException {
		return rs.getCharacterStream(p1);
	}

	public Clob getClob(String p1) throws SQLException {
		return rs.getClob(p1);
	}

	public Clob getClob(int p1) throws SQLException {
		return rs.getClob(p1);
	}

	public int getConcurrency() throws SQLException {
		return rs.getConcurrency();
	}

	public String getCursorName() throws SQLException {
		return rs.getCursorName();
	}

	/**
	 * The Calendar supplies the time zone used to build the Date when the database stores none;
	 * without it the JVM default applies.
	 */
	public Date getDate(String p1, Calendar p2) throws SQLException {
		return rs.getDate(p1, p2);
	}

	public Date getDate(String p1) throws SQLException {
		return rs.getDate(p1);
	}

	public Date getDate(int p1, Calendar p2) throws SQLException {
		return rs.getDate(p1, p2);
	}

	public Date getDate(int p1) throws SQLException {
		return rs.getDate(p1);
	}

	public double getDouble(String p1) throws SQLException {
		return rs.getDouble(p1);
	}

	public double getDouble(int p1) throws SQLException {
		return rs.getDouble(p1);
	}

	public int getFetchDirection() throws SQLException {
		return rs.getFetchDirection();
	}

	public int getFetchSize() throws SQLException {
		return rs.getFetchSize();
	}

	public float getFloat(String p1) throws SQLException {
		return rs.getFloat(p1);
	}

	public float getFloat(int p1) throws SQLException {
		return rs.getFloat(p1);
	}

	public int getHoldability() throws SQLException {
		return rs.getHoldability();
	}

	/**
	 * Column indices in the int overloads start at 1, not 0.
	 */
	public int getInt(String p1) throws SQLException {
		return rs.getInt(p1);
	}

	public int getInt(int p1) throws SQLException {
		return rs.getInt(p1);
	}

	public long getLong(String p1) throws SQLException {
		return rs.getLong(p1);
	}

	public long getLong(int p1) throws SQLException {
		return rs.getLong(p1);
	}

	/**
	 * Returns the wrapped set's metadata, so column names and types are reported exactly as the
	 * driver gives them.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		return rs.getMetaData();
	}

	public Reader getNCharacterStream(String p1) throws SQLException {
		return rs.getNCharacterStream(p1);
	}

	public Reader getNCharacterStream(int p1) throws SQLException {
		return rs.getNCharacterStream(p1);
	}

	public NClob getNClob(String p1) throws SQLException {
		return rs.getNClob(p1);
	}

	public NClob getNClob(int p1) throws SQLException {
		return rs.getNClob(p1);
	}

	public String getNString(String p1) throws SQLException {
		return rs.getNString(p1);
	}

	public String getNString(int p1) throws SQLException {
		return rs.getNString(p1);
	}

	/**
	 * Converts the column to the requested class; types the driver cannot convert to raise
	 * SQLException.
	 */
	public <T> T getObject(String p1, Class<T> p2) throws SQLException {
		return rs.getObject(p1, p2);
	}

	/**
	 * The map gives the Java classes used for SQL user-defined types in this one call.
	 */
	public Object getObject(String p1, Map<String, Class<?>> p2) throws SQLException {
		return rs.getObject(p1, p2);
	}

	public Object getObject(String p1) throws SQLException {
		return rs.getObject(p1);
	}

	public <T> T getObject(int p1, Class<T> p2) throws SQLException {
		return rs.getObject(p1, p2);
	}

	public Object getObject(int p1, Map<String, Class<?>> p2) throws SQLException {
		return rs.getObject(p1, p2);
	}

	public Object getObject(int p1) throws SQLException {
		return rs.getObject(p1);
	}

	public Ref getRef(String p1) throws SQLException {
		return rs.getRef(p1);
	}

	public Ref getRef(int p1) throws SQLException {
		return rs.getRef(p1);
	}

	/**
	 * The current row number, or 0 when the cursor is not on a row.
	 */
	public int getRow() throws SQLException {
		return rs.getRow();
	}

	public RowId getRowId(String p1) throws SQLException {
		return rs.getRowId(p1);
	}

	public RowId getRowId(int p1) throws SQLException {
		return rs.getRowId(p1);
	}

	public SQLXML getSQLXML(String p1) throws SQLException {
		return rs.getSQLXML(p1);
	}

	public SQLXML getSQLXML(int p1) throws SQLException {
		return rs.getSQLXML(p1);
	}

	public short getShort(String p1) throws SQLException {
		return rs.getShort(p1);
	}

	public short getShort(int p1) throws SQLException {
		return rs.getShort(p1);
	}

	/**
	 * Gives the statement that produced the wrapped set, not an object tied to this wrapper.
	 */
	public Statement getStatement() throws SQLException {
		return rs.getStatement();
	}

	public String getString(String p1) throws SQLException {
		return rs.getString(p1);
	}

	public String getString(int p1) throws SQLException {
		return rs.getString(p1);
	}

	public Time getTime(String p1, Calendar p2) throws SQLException {
		return rs.getTime(p1, p2);
	}

	public Time getTime(String p1) throws SQLException {
		return rs.getTime(p1);
	}

	public Time getTime(int p1, Calendar p2) throws SQLException {
		return rs.getTime(p1, p2);
	}

	public Time getTime(int p1) throws SQLException {
		return rs.getTime(p1);
	}

	public Timestamp getTimestamp(String p1, Calendar p2) throws SQLException {
		return rs.getTimestamp(p1, p2);
	}

	public Timestamp getTimestamp(String p1) throws SQLException {
		return rs.getTimestamp(p1);
	}

	public Timestamp getTimestamp(int p1, Calendar p2) throws SQLException {
		return rs.getTimestamp(p1, p2);
	}

	public Timestamp getTimestamp(int p1) throws SQLException {
		return rs.getTimestamp(p1);
	}

	public int getType() throws SQLException {
		return rs.getType();
	}

	public URL getURL(String p1) throws SQLException {
		return rs.getURL(p1);
	}

	public URL getURL(int p1) throws SQLException {
		return rs.getURL(p1);
	}

	/**
	 * Returns the column as a stream of two-byte Unicode characters; the stream has to be read
	 * before the next getter call.
	 */
	public InputStream getUnicodeStream(String p1) throws SQLException {
		return rs.getUnicodeStream(p1);
	}

	public InputStream getUnicodeStream(int p1) throws SQLException {
		return rs.getUnicodeStream(p1);
	}

	/**
	 * Warnings gathered on the wrapped set; clearWarnings empties the same chain.
	 */
	public SQLWarning getWarnings() throws SQLException {
		return rs.getWarnings();
	}

	/**
	 * Valid only while the cursor is on the insert row after moveToInsertRow, and it writes the
	 * values set there through updateXxx.
	 */
	public void insertRow() throws SQLException {
		rs.insertRow();
	}

	public boolean isAfterLast() throws SQLException {
		return rs.isAfterLast();
	}

	public boolean isBeforeFirst() throws SQLException {
		return rs.isBeforeFirst();
	}

	public boolean isClosed() throws SQLException {
		return rs.isClosed();
	}

	public boolean isFirst() throws SQLException {
		return rs.isFirst();
	}

	public boolean isLast() throws SQLException {
		return rs.isLast();
	}

	/**
	 * The question goes to the wrapped set, so the answer depends on what that set implements or
	 * wraps, not on this class.
	 */
	public boolean isWrapperFor(Class<?> p1) throws SQLException {
		return rs.isWrapperFor(p1);
	}

	public boolean last() throws SQLException {
		return rs.last();
	}

	public void moveToCurrentRow() throws SQLException {
		rs.moveToCurrentRow();
	}

	public void moveToInsertRow() throws SQLException {
		rs.moveToInsertRow();
	}

	/**
	 * A new set starts before the first row, so next has to return true once before any getter
	 * works; false means the rows are used up.
	 */
	public boolean next() throws SQLException {
		return rs.next();
	}

	public boolean previous() throws SQLException {
		return rs.previous();
	}

	public void refreshRow() throws SQLException {
		rs.refreshRow();
	}

	/**
	 * Moves p1 rows from the current one, backward when p1 is negative; relative(0) leaves the
	 * cursor where it is.
	 */
	public boolean relative(int p1) throws SQLException {
		return rs.relative(p1);
	}

	public boolean rowDeleted() throws SQLException {
		return rs.rowDeleted();
	}

	public boolean rowInserted() throws SQLException {
		return rs.rowInserted();
	}

	public boolean rowUpdated() throws SQLException {
		return rs.rowUpdated();
	}

	/**
	 * Both the fetch direction and the fetch size are hints that the wrapped driver may ignore.
	 */
	public void setFetchDirection(int p1) throws SQLException {
		rs.setFetchDirection(p1);
	}

	public void setFetchSize(int p1) throws SQLException {
		rs.setFetchSize(p1);
	}

	/**
	 * Unwrapping is done by the wrapped set, so asking for this class itself goes to that set too.
	 */
	public <T> T unwrap(Class<T> p1) throws SQLException {
		return rs.unwrap(p1);
	}

	/**
	 * Every updateXxx call changes only the current row inside the set; the database sees the
	 * change only after updateRow, or after insertRow on the insert row.
	 */
	public void updateArray(String p1, Array p2) throws SQLException {
		rs.updateArray(p1, p2);
	}

	public void updateArray(int p1, Array p2) throws SQLException {
		rs.updateArray(p1, p2);
	}

	/**
	 * p3 is the stream length in bytes; the long-length and no-length overloads below do the same
	 * for longer streams or unknown lengths.
	 */
	public void updateAsciiStream(String p1, InputStream p2, int p3) throws SQLException {
		rs.updateAsciiStream(p1, p2, p3);
	}

	public void updateAsciiStream(String p1, InputStream p2, long p3) throws SQLException {
		rs.updateAsciiStream(p1, p2, p3);
	}

	public void updateAsciiStream(String p1, InputStream p2) throws SQLException {
		rs.updateAsciiStream(p1, p2);
	}

	public void updateAsciiStream(int p1, InputStream p2, int p3) throws SQLException {
		rs.updateAsciiStream(p1, p2, p3);
	}

	public void updateAsciiStream(int p1, InputStream p2, long p3) throws SQLException {
		rs.updateAsciiStream(p1, p2, p3);
	}

	public void updateAsciiStream(int p1, InputStream p2) throws SQLException {
		rs.updateAsciiStream(p1, p2);
	}

	public void updateBigDecimal(String p1, BigDecimal p2) throws SQLException {
		rs.updateBigDecimal(p1, p2);
	}

	public void updateBigDecimal(int p1, BigDecimal p2) throws SQLException {
		rs.updateBigDecimal(p1, p2);
	}

	public void updateBinaryStream(String p1, InputStream p2, int p3) throws SQLException {
		rs.updateBinaryStream(p1, p2, p3);
	}

	public void updateBinaryStream(String p1, InputStream p2, long p3) throws SQLException {
		rs.updateBinaryStream(p1, p2, p3);
	}

	public void updateBinaryStream(String p1, InputStream p2) throws SQLException {
		rs.updateBinaryStream(p1, p2);
	}

	public void updateBinaryStream(int p1, InputStream p2, int p3) throws SQLException {
		rs.updateBinaryStream(p1, p2, p3);
	}

	public void updateBinaryStream(int p1, InputStream p2, long p3) throws SQLException {
		rs.updateBinaryStream(p1, p2, p3);
	}

	public void updateBinaryStream(int p1, InputStream p2) throws SQLException {
		rs.updateBinaryStream(p1, p2);
	}

	public void updateBlob(String p1, InputStream p2, long p3) throws SQLException {
		rs.updateBlob(p1, p2, p3);
	}

	public void updateBlob(String p1, InputStream p2) throws SQLException {
		rs.updateBlob(p1, p2);
	}

	public void updateBlob(String p1, Blob p2) throws SQLException {
		rs.updateBlob(p1, p2);
	}

	public void updateBlob(int p1, InputStream p2, long p3) throws SQLException {
		rs.updateBlob(p1, p2, p3);
	}

	public void updateBlob(int p1, InputStream p2) throws SQLException {
		rs.updateBlob(p1, p2);
	}

	public void updateBlob(int p1, Blob p2) throws SQLException {
		rs.updateBlob(p1, p2);
	}

	public void updateBoolean(String p1, boolean p2) throws SQLException {
		rs.updateBoolean(p1, p2);
	}

	public void updateBoolean(int p1, boolean p2) throws SQLException {
		rs.updateBoolean(p1, p2);
	}

	public void updateByte(String p1, byte p2) throws SQLException {
		rs.updateByte(p1, p2);
	}

	public void updateByte(int p1, byte p2) throws SQLException {
		rs.updateByte(p1, p2);
	}

	public void updateBytes(String p1, byte[] p2) throws SQLException {
		rs.updateBytes(p1, p2);
	}

	public void updateBytes(int p1, byte[] p2) throws SQLException {
		rs.updateBytes(p1, p2);
	}

	public void updateCharacterStream(String p1, Reader p2, int p3) throws SQLException {
		rs.updateCharacterStream(p1, p2, p3);
	}

	public void updateCharacterStream(String p1, Reader p2, long p3) throws SQLException {
		rs.updateCharacterStream(p1, p2, p3);
	}

	public void updateCharacterStream(String p1, Reader p2) throws SQLException {
		rs.updateCharacterStream(p1, p2);
	}

	public void updateCharacterStream(int p1, Reader p2, int p3) throws SQLException {
		rs.updateCharacterStream(p1, p2, p3);
	}

	public void updateCharacterStream(int p1, Reader p2, long p3) throws SQLException {
		rs.updateCharacterStream(p1, p2, p3);
	}

	public void updateCharacterStream(int p1, Reader p2) throws SQLException {
		rs.updateCharacterStream(p1, p2);
	}

	public void updateClob(String p1, Reader p2, long p3) throws SQLException {
		rs.updateClob(p1, p2, p3);
	}

	public void updateClob(String p1, Reader p2) throws SQLException {
		rs.updateClob(p1, p2);
	}

	public void updateClob(String p1, Clob p2) throws SQLException {
		rs.updateClob(p1, p2);
	}

	public void updateClob(int p1, Reader p2, long p3) throws SQLException {
		rs.updateClob(p1, p2, p3);
	}

	public void updateClob(int p1, Reader p2) throws SQLException {
		rs.updateClob(p1, p2);
	}

	public void updateClob(int p1, Clob p2) throws SQLException {
		rs.updateClob(p1, p2);
	}

	public void updateDate(String p1, Date p2) throws SQLException {
		rs.updateDate(p1, p2);
	}

	public void updateDate(int p1, Date p2) throws SQLException {
		rs.updateDate(p1, p2);
	}

	public void updateDouble(String p1, double p2) throws SQLException {
		rs.updateDouble(p1, p2);
	}

	public void updateDouble(int p1, double p2) throws SQLException {
		rs.updateDouble(p1, p2);
	}

	public void updateFloat(String p1, float p2) throws SQLException {
		rs.updateFloat(p1, p2);
	}

	public void updateFloat(int p1, float p2) throws SQLException {
		rs.updateFloat(p1, p2);
	}

	public void updateInt(String p1, int p2) throws SQLException {
		rs.updateInt(p1, p2);
	}

	public void updateInt(int p1, int p2) throws SQLException {
		rs.updateInt(p1, p2);
	}

	public void updateLong(String p1, long p2) throws SQLException {
		rs.updateLong(p1, p2);
	}

	public void updateLong(int p1, long p2) throws SQLException {
		rs.updateLong(p1, p2);
	}

	public void updateNCharacterStream(String p1, Reader p2, long p3) throws SQLException {
		rs.updateNCharacterStream(p1, p2, p3);
	}

	public void updateNCharacterStream(String p1, Reader p2) throws SQLException {
		rs.updateNCharacterStream(p1, p2);
	}

	public void updateNCharacterStream(int p1, Reader p2, long p3) throws SQLException {
		rs.updateNCharacterStream(p1, p2, p3);
	}

	public void updateNCharacterStream(int p1, Reader p2) throws SQLException {
		rs.updateNCharacterStream(p1, p2);
	}

	public void updateNClob(String p1, Reader p2, long p3) throws SQLException {
		rs.updateNClob(p1, p2, p3);
	}

	public void updateNClob(String p1, Reader p2) throws SQLException {
		rs.updateNClob(p1, p2);
	}

	public void updateNClob(String p1, NClob p2) throws SQLException {
		rs.updateNClob(p1, p2);
	}

	public void updateNClob(int p1, Reader p2, long p3) throws SQLException {
		rs.updateNClob(p1, p2, p3);
	}

	public void updateNClob(int p1, Reader p2) throws SQLException {
		rs.updateNClob(p1, p2);
	}

	public void updateNClob(int p1, NClob p2) throws SQLException {
		rs.updateNClob(p1, p2);
	}

	public void updateNString(String p1, String p2) throws SQLException {
		rs.updateNString(p1, p2);
	}

	public void updateNString(int p1, String p2) throws SQLException {
		rs.updateNString(p1, p2);
	}

	/**
	 * Puts SQL NULL in the column for the pending row update.
	 */
	public void updateNull(String p1) throws SQLException {
		rs.updateNull(p1);
	}

	public void updateNull(int p1) throws SQLException {
		rs.updateNull(p1);
	}

	/**
	 * p3 is the scale: digits after the decimal point for DECIMAL and NUMERIC values, and ignored
	 * for other types.
	 */
	public void updateObject(String p1, Object p2, int p3) throws SQLException {
		rs.updateObject(p1, p2, p3);
	}

	public void updateObject(String p1, Object p2) throws SQLException {
		rs.updateObject(p1, p2);
	}

	public void updateObject(int p1, Object p2, int p3) throws SQLException {
		rs.updateObject(p1, p2, p3);
	}

	public void updateObject(int p1, Object p2) throws SQLException {
		rs.updateObject(p1, p2);
	}

	public void updateRef(String p1, Ref p2) throws SQLException {
		rs.updateRef(p1, p2);
	}

	public void updateRef(int p1, Ref p2) throws SQLException {
		rs.updateRef(p1, p2);
	}

	/**
	 * Sends the pending updateXxx values of the current row to the database; it fails while the
	 * cursor is on the insert row.
	 */
	public void updateRow() throws SQLException {
		rs.updateRow();
	}

	public void updateRowId(String p1, RowId p2) throws SQLException {
		rs.updateRowId(p1, p2);
	}

	public void updateRowId(int p1, RowId p2) throws SQLException {
		rs.updateRowId(p1, p2);
	}

	public void updateSQLXML(String p1, SQLXML p2) throws SQLException {
		rs.updateSQLXML(p1, p2);
	}

	public void updateSQLXML(int p1, SQLXML p2) throws SQLException {
		rs.updateSQLXML(p1, p2);
	}

	public void updateShort(String p1, short p2) throws SQLException {
		rs.updateShort(p1, p2);
	}

	public void updateShort(int p1, short p2) throws SQLException {
		rs.updateShort(p1, p2);
	}

	public void updateString(String p1, String p2) throws SQLException {
		rs.updateString(p1, p2);
	}

	public void updateString(int p1, String p2) throws SQLException {
		rs.updateString(p1, p2);
	}

	public void updateTime(String p1, Time p2) throws SQLException {
		rs.updateTime(p1, p2);
	}

	public void updateTime(int p1, Time p2) throws SQLException {
		rs.updateTime(p1, p2);
	}

	public void updateTimestamp(String p1, Timestamp p2) throws SQLException {
		rs.updateTimestamp(p1, p2);
	}

	public void updateTimestamp(int p1, Timestamp p2) throws SQLException {
		rs.updateTimestamp(p1, p2);
	}

	/**
	 * Refers only to the last column read by a getter, so it has to be called right after that
	 * getter and before the next one.
	 */
	public boolean wasNull() throws SQLException {
		return rs.wasNull();
	}
}
