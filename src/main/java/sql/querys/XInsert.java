/*
 * Wraps the database-specific insert that XBanco supplies and forwards every call to it. executa
 * adds SQL echo and, when the database name is ACCESS, a reconnect after each insert.
 */
package sql.querys;

import java.sql.SQLException;
import java.util.ArrayList;

import sql.bancos.XBanco;
import sql.querys.interfaces.XInsertInterface;

public class XInsert implements XInsertInterface {

    private final XInsertInterface insert;

    public XInsert() {
        insert = XBanco.getXInsertNewInstance();
    }

    public void setTabela(String tabela) {
        insert.setTabela(tabela);
    }

    public void addCampo(String coluna, Object valor) {
        insert.addCampo(coluna, valor);
    }

    public void addCampos(ArrayList<String> colunas, ArrayList<Object> valores) {
        insert.addCampos(colunas, valores);
    }

    @Override
    public String toString() {
        return insert.toString();
    }

    public int executa() throws SQLException {
        if (XBanco.isShowSQL()) {
            System.out.println(this.toString());
        }
		int linhas = insert.executa();
		// The affected-row count is already held in linhas, so reconnecting does not change what
		// is returned.
		if(XBanco.getNome().equalsIgnoreCase("ACCESS")){
            XBanco.reconectar();
		}
		return linhas;
    }

    /**
     * The result is the inner insert's clone; executing it skips this wrapper's echo and reconnect
     * steps.
     */
    public XInsertInterface clone() {
        return insert.clone();
    }

    public StringBuilder getSQL() {
        return insert.getSQL();
    }
}
