/*
 * Wraps the database-specific update that XBanco supplies and forwards every call to it. executa
 * prints the SQL when echo is on, runs the update, and when the database name is ACCESS reconnects
 * before returning the affected-row count.
 */
package sql.querys;

import java.sql.SQLException;
import java.util.ArrayList;

import sql.bancos.XBanco;
import sql.querys.interfaces.XUpdateInterface;

public class XUpdate implements XUpdateInterface {

    private final XUpdateInterface update;

    public XUpdate() {
        update = XBanco.getXUpdateNewInstance();
    }

    public String toString() {
        return update.toString();
    }

    public int executa() throws SQLException {
        if (XBanco.isShowSQL()) {
            System.out.println(this.toString());
        }
		int linhas = update.executa();
		// The name check runs after every update, so on ACCESS each executa call also costs a
		// reconnect.
		if(XBanco.getNome().equalsIgnoreCase("ACCESS")){
            XBanco.reconectar();
		}
		return linhas;
    }

    public void addCampos(ArrayList<String> campos, ArrayList<Object> valores) {
        update.addCampos(campos, valores);
    }

    public void setTabela(String tabela) {
        update.setTabela(tabela);
    }

    public void addCampo(String nomeCampo, Object valor) {
        update.addCampo(nomeCampo, valor);
    }

    public void setWhere(String where, ArrayList<Object> valores) {
        update.setWhere(where, valores);
    }

    public void setWhere(String where, Object... valores) {
        update.setWhere(where, valores);
    }

    /**
     * Gives back the inner update's clone, not an XUpdate, so running that copy skips this
     * wrapper's echo and reconnect.
     */
    public XUpdateInterface clone() {
        return update.clone();
    }

    public StringBuilder getSQL() {
        return update.getSQL();
    }
}
