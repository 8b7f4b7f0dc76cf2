/*
 * Wraps the database-specific delete that XBanco supplies and forwards every call to it. executa
 * prints the SQL when echo is on, runs the delete, reconnects when the database name is ACCESS,
 * and returns the affected-row count.
 */
package sql.querys;

import java.sql.SQLException;
import java.util.ArrayList;

import sql.bancos.XBanco;
import sql.querys.interfaces.XDeleteInterface;

public class XDelete implements XDeleteInterface {
    private final XDeleteInterface delete;
    
    public XDelete() {
        delete = XBanco.getXDeleteNewInstance();
    }
    
    public int executa() throws SQLException {
        if (XBanco.isShowSQL()) {
            System.out.println(this.toString());
        }
		int linhas = delete.executa();
		// The row count is captured before reconnecting, so the value returned belongs to the
		// delete that just ran.
		if(XBanco.getNome().equalsIgnoreCase("ACCESS")){
            XBanco.reconectar();
		}
		return linhas;
    }
    
    public void setTabela(String tabela) {
        delete.setTabela(tabela);
    }
    
    public void setWhere(String where,
            ArrayList<Object> valores) {
        delete.setWhere(where, valores);
    }

    public String toString() {
        return delete.toString();
    }

    /**
     * Returns a clone of the inner delete, not an XDelete, so this wrapper's echo and reconnect
     * steps do not run for it.
     */
    public XDeleteInterface clone() {
        return delete.clone();
    }

    public void setWhere(String where, Object... valores) {
        delete.setWhere(where, valores);
    }
    public StringBuilder getSQL() {
        return delete.getSQL();
    }
}
