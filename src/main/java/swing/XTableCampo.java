/*
 * A XTableAdd whose columns come from the query of an XSearchField and whose add button takes the
 * row chosen in that field. The constructor runs the field's XSelect only to read the result
 * metadata, adds one column per result column, then closes the statement. getLinhaAdd makes the
 * field select and returns its selection, and a null selection adds nothing.
 */
package swing;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import sql.querys.XSelect;

import swing.util.XBounds;

import util.XTrataException;

public class XTableCampo extends XTableAdd {

    private final XSearchField campo;

    public XTableCampo(int x, int y, int w, int h, String label, XSearchField campo) {
        super(x, y, w, h, label);
        this.campo = campo;
        addColunas();
    }

    private void addColunas() {
        XSelect select = campo.getSelect();
        // Only the metadata is read, so one row is enough.
        select.setLimit(1);
        try {
            ResultSet rs = select.executa();
            addColluns(rs.getMetaData());
            rs.getStatement().close();
        } catch (SQLException e) {
            // On failure the error is printed and the table keeps whatever columns were added
            // before it.
            XTrataException.printStackTrace(e);
        }
    }

    private void addColluns(ResultSetMetaData meta) throws SQLException {
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            addColuna(meta.getColumnName(i));
            // Each new column is the last one; its width comes from the header name's length
            // through XBounds.getX, plus 20.
            table.getColumnModel().getColumn(table.getColumnCount() - 1).setPreferredWidth(XBounds.getX(meta.getColumnName(i).length()) + 20);
        }
    }

    @Override
    public Vector<Object> getLinhaAdd() {
        campo.setSelecionado();
        return campo.getSelecionado();
    }
    
}
