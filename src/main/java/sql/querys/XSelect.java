/*
 * Wraps the database-specific select that XBanco supplies, and every method forwards to it.
 * executa adds only SQL echo: unlike the insert, update and delete wrappers, it does not
 * reconnect, and it hands the open ResultSet back to the caller. The schema tools use this class
 * with setLimit(1) and a star field to read column metadata, and tabelaExiste to decide whether to
 * create a table.
 */
package sql.querys;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import sql.bancos.XBanco;
import sql.querys.interfaces.XSelectInterface;

public class XSelect implements XSelectInterface {

    private final XSelectInterface select;

    public XSelect() {
        select = XBanco.getXSelectNewInstance();
    }

    public void addCampo(String nomeCampo) {
        select.addCampo(nomeCampo);
    }

    public void addCampos(ArrayList<String> colunas) {
        select.addCampos(colunas);
    }

    public void addInnerJoin(String tabela, String condicao) {
        select.addInnerJoin(tabela, condicao);
    }

    public void addLeftJoin(String tabela, String condicao) {
        select.addLeftJoin(tabela, condicao);
    }

    public void addJoin(String join, String tabela, String condicao) {
        select.addJoin(join, tabela, condicao);
    }

    public void setLimit(int limit) {
        select.setLimit(limit);
    }

    public String toString() {
        return select.toString();
    }

    /**
     * The ResultSet stays open; closing it, and its statement, is up to the caller, as XGeraXML
     * does with rs.getStatement().close().
     */
    public ResultSet executa() throws SQLException {
        if (XBanco.isShowSQL()) {
            System.out.println(this.toString());
        }
        return select.executa();
    }

    public int getMax(String tabela,
            String campo) throws SQLException {
        return select.getMax(tabela, campo);
    }

    public int getSequencia(String tabela,
            String tabelaRef) throws SQLException {
        return select.getSequencia(tabela, tabelaRef);
    }

    public void addRigthJoin(String tabela, String condicao) {
        select.addRigthJoin(tabela, condicao);
    }

    public void setGroupBy(ArrayList<String> campos) {
        select.setGroupBy(campos);
    }

    public void setOrderBy(ArrayList<String> campos) {
        select.setOrderBy(campos);
    }

    public void setTabela(String tabela) {
        select.setTabela(tabela);
    }

    public void setWhere(String where, ArrayList<Object> valores) {
        select.setWhere(where, valores);
    }

    public void setWhere(String where, Object... valores) {
        select.setWhere(where, valores);
    }

    /**
     * Returns the inner select's clone, so executing that copy does not print the SQL even when
     * echo is on.
     */
    public XSelectInterface clone() {
        return select.clone();
    }

    public boolean tabelaExiste(String tabela) throws SQLException {
        return select.tabelaExiste(tabela);
    }

    public StringBuilder getSQL() {
        return select.getSQL();
    }
}
