package sql.querys;

import java.sql.SQLException;
import java.util.ArrayList;

import sql.bancos.XBanco;
import sql.querys.interfaces.XDeleteInterface;

/**
 * Delegates to the database-specific delete from XBanco and adds only the SQL echo and the
 * reconnect.
 */
public class XDelete implements XDeleteInterface {
    private final XDeleteInterface delete;
    
    public XDelete() {
        delete = XBanco.getXDeleteNewInstance();
    }
    
    public int executa() throws SQLException {
        if (XBanco.isShowSQL()) {
            System.out.println(this.toString());
        }
		int executa = delete.executa();
		// For ACCESS the connection is reopened after every delete, once the row count is taken.
		if(XBanco.getNome().equalsIgnoreCase("ACCESS")){
            XBanco.reconectar();
		}
		return executa;
    }
    
    public void setTabela(String tabela) {
        delete.setTabela(tabela);
    }
    
    public void setWhere(String where,
            ArrayList<Object> colunas) {
        delete.setWhere(where, colunas);
    }

    public String toString() {
        return delete.toString();
    }

    public XDeleteInterface clone() {
        return delete.clone();
    }

    public void setWhere(String where, Object... colunas) {
        delete.setWhere(where, colunas);
    }
    public StringBuilder getSQL() {
        return delete.getSQL();
    }
}
