/*
 * Synchronises the live database schema with the description in banco.xml in the current
 * directory. atualizaBanco runs only when banco.xml's Date attribute is later than the Date in
 * bancoA.xml, or when bancoA.xml is absent. Each Table element then either has its columns diffed
 * against the live table (additions, drops, alterations) or is created whole when the table does
 * not exist. Column descriptors come from two sources: getColunaXml reads a Column element and
 * getColunaBanco reads live result-set metadata, and the alter check compares the two field by
 * field. After every table is processed, the document is written to bancoA.xml, and that file's
 * Date becomes the baseline for the next run.
 */
package sql.bancos.sinc;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import sql.bancos.XBanco;
import sql.bancos.XColunaSQL;
import sql.querys.XSelect;

import util.XFileUtil;
import util.XFormatUtil;

public class XAtualizaBanco {

    /**
     * Both paths join the current path with the platform's separator.
     */
    private final String ARQUIVO =
            XFileUtil.getCurrentPath() + File.separator + "banco.xml";
    /**
     * Holds the last document that was applied in full; necessitaAtualizar reads its Date as the
     * baseline.
     */
    private final String ARQUIVO_ATUAL =
            XFileUtil.getCurrentPath() + File.separator + "bancoA.xml";

    public XAtualizaBanco() {
    }

    @SuppressWarnings("unchecked")
    public void atualizaBanco() throws JDOMException, IOException,
            SQLException {
        // Captured before the early return below so the finally block can restore the caller's
        // setting; the return at the missing-file check happens before the flag is touched, so
        // nothing needs restoring there.
        boolean showSQL = XBanco.isShowSQL();
        if (!new File(ARQUIVO).exists()) {
            return;
        }
        XBanco.setShowSQL(false);
        try {
            System.out.println("Atualizando banco de dados...");
            Document doc = new SAXBuilder().build(new File(ARQUIVO));
            Element root = doc.getRootElement();
            List tabelas = root.getChildren();
            // An early return here still passes through the finally block, so SQL echo is restored
            // even when no update is needed.
            if (!necessitaAtualizar(root.getAttributeValue("Date"))) {
                return;
            }

            //verificação das tabelas
            for (Iterator it = tabelas.iterator(); it.hasNext();) {
                Element tabela = (Element) it.next();
                System.out.println(
                        "Atualizando tabela : " + tabela.getAttributeValue("Name"));
                // An existing table gets three separate passes, and each pass reruns a one-row
                // select to read the current columns; they run in the order additions, drops, then
                // alterations.
                if (new XSelect().tabelaExiste(tabela.getAttributeValue("Name"))) {
                    List colunas = tabela.getChildren();

                    //verificaçao das colunas
                    XBanco.adicionarColunas(tabela.getAttributeValue("Name"),
                            getColunasAdd(tabela.getAttributeValue("Name"),
                            colunas));
                    XBanco.excluirColunas(tabela.getAttributeValue("Name"),
                            getColunasDrop(tabela.getAttributeValue("Name"),
                            colunas));
                    XBanco.alterarColunas(tabela.getAttributeValue("Name"),
                            getColunasAlter(tabela.getAttributeValue("Name"),
                            colunas));

                } else {
                    // A missing table is built from every Column element of its Table element,
                    // converted through getColunaXml, and created in one call.
                    List colunas = tabela.getChildren();
                    ArrayList<XColunaSQL> colunasN = new ArrayList<XColunaSQL>();
                    for (Iterator it2 = colunas.iterator(); it2.hasNext();) {
                        Element coluna = (Element) it2.next();
                        colunasN.add(getColunaXml(tabela.getAttributeValue("Name"),
                                coluna));
                    }
                    XBanco.adicionarTabela(tabela.getAttributeValue("Name"),
                            colunasN);
                }
            }
            // Reached only when every table succeeded; an exception earlier leaves bancoA.xml with
            // its old Date, so the next run sees banco.xml as newer and tries again.
            try (FileWriter writer = new FileWriter(new File(ARQUIVO_ATUAL))) {
                new XMLOutputter().output(doc, writer);
            }
        } finally {
            // Put back even when the sync fails.
            XBanco.setShowSQL(showSQL);
        }

    }

    /**
     * Type and DisplaySize must be integer text, or parseInt throws. Nullable and AutoIncrement
     * are false unless the text is "true", ignoring case. The key flag comes from the PrimaryKey
     * attribute in the same way.
     */
    private XColunaSQL getColunaXml(String tabela,
            Element coluna) throws SQLException {
        XColunaSQL c = new XColunaSQL();
        c.setName(coluna.getAttributeValue("Name"));
        c.setType(Integer.parseInt(coluna.getAttributeValue("Type")));
        c.setClassName(coluna.getAttributeValue("ClassName"));
        c.setNullable(Boolean.valueOf(coluna.getAttributeValue("Nullable")));
        c.setAutoIncrement(
                Boolean.parseBoolean(coluna.getAttributeValue("AutoIncrement")));
        c.setTypeName(coluna.getAttributeValue("TypeName"));
        c.setDisplaySize(
                Integer.parseInt(coluna.getAttributeValue("DisplaySize")));
        // Stays null when the element has no Default attribute, which makes the Default comparison
        // in getColunasAlter skip that column.
        c.setVaDefault(coluna.getAttributeValue("Default"));
        c.setPrimaryKey(Boolean.parseBoolean(coluna.getAttributeValue("PrimaryKey")));
        return c;
    }

    /**
     * Builds the same descriptor as getColunaXml from 1-based metadata column i, so both can be
     * compared field by field. Nullable is true only for columnNullable, so columnNullableUnknown
     * counts as not nullable. The default goes through String.valueOf, so a null default becomes
     * the text "null", which is also what XGeraXML writes.
     */
    private XColunaSQL getColunaBanco(String tabela,
            ResultSetMetaData rsMetaData,
            int i) throws SQLException {
        XColunaSQL c = new XColunaSQL();
        c.setName(rsMetaData.getColumnName(i));
        c.setType(rsMetaData.getColumnType(i));
        c.setClassName(rsMetaData.getColumnClassName(i));
        c.setNullable(rsMetaData.isNullable(i) == ResultSetMetaData.columnNullable);
        c.setAutoIncrement(rsMetaData.isAutoIncrement(i));
        c.setTypeName(rsMetaData.getColumnTypeName(i));
        c.setDisplaySize(rsMetaData.getColumnDisplaySize(i));
        c.setVaDefault(
                String.valueOf(XBanco.getDefault(tabela, rsMetaData.getColumnName(i))));
        c.setPrimaryKey(XBanco.isPrimaryKey(tabela, c.getName()));
        return c;
    }

    /**
     * Lists the XML columns that have no case-insensitive name match among the table's live
     * columns. The one-row select is run only to get metadata. For example, XML with ID and NOME
     * against a table with only id yields NOME.
     */
    private ArrayList<XColunaSQL> getColunasAdd(String tabela,
            List<Element> colunas) throws SQLException {
        XSelect select = new XSelect();
        ArrayList<XColunaSQL> colunasAdd = new ArrayList<XColunaSQL>();
        select.setTabela(tabela);
        select.addCampo("*");
        select.setLimit(1);
        ResultSet rs = select.executa();
        ResultSetMetaData rsMetaData = rs.getMetaData();
        for (Iterator<Element> it = colunas.iterator(); it.hasNext();) {
            Element coluna = it.next();
            boolean existe = false;
            for (int i = 1; i <= rsMetaData.getColumnCount(); i++) {
                if (coluna.getAttributeValue("Name").equalsIgnoreCase(
                        rsMetaData.getColumnName(i))) {
                    existe = true;
                    break;
                }
            }
            if (!existe) {
                colunasAdd.add(getColunaXml(tabela, coluna));
            }
        }
        rs.close();
        return colunasAdd;
    }

    /**
     * The inverse of getColunasAdd: live columns with no case-insensitive match in the XML. These
     * are described from live metadata, because the XML has no element for them.
     */
    private ArrayList<XColunaSQL> getColunasDrop(String tabela,
            List<Element> colunas) throws SQLException {
        XSelect select = new XSelect();
        ArrayList<XColunaSQL> colunasDrop = new ArrayList<XColunaSQL>();

        //Obtem todas as colunas
        select.setTabela(tabela);
        select.addCampo("*");
        select.setLimit(1);
        ResultSet rs = select.executa();
        ResultSetMetaData rsMetaData = rs.getMetaData();
        for (int i = 1; i <= rsMetaData.getColumnCount(); i++) {

            //Verifica se a coluna existe
            boolean existe = false;
            for (Iterator<Element> it = colunas.iterator(); it.hasNext();) {
                Element coluna = it.next();

                if (coluna.getAttributeValue("Name").equalsIgnoreCase(
                        rsMetaData.getColumnName(i))) {
                    existe = true;
                    break;
                }
            }
            if (!existe) {
                colunasDrop.add(getColunaBanco(tabela, rsMetaData, i));
            }
        }
        rs.close();
        return colunasDrop;
    }

    /**
     * For each live column, finds the XML column with the same name ignoring case and appends the
     * XML descriptor once for every property that differs. A column whose type and display size
     * both differ is therefore added twice. Live columns with no XML match are left to
     * getColunasDrop.
     */
    private ArrayList<XColunaSQL> getColunasAlter(String tabela,
            List<Element> colunas) throws SQLException {
        XSelect select = new XSelect();
        ArrayList<XColunaSQL> colunasAlter = new ArrayList<XColunaSQL>();

        //Obtem todas as colunas
        select.setTabela(tabela);
        select.addCampo("*");
        select.setLimit(1);
        ResultSet rs = select.executa();
        ResultSetMetaData rsMetaData = rs.getMetaData();
        // These initial instances are always replaced before they are read, because both are
        // reassigned inside the match branch.
        XColunaSQL cXml = new XColunaSQL();
        XColunaSQL cBanco = new XColunaSQL();
        for (int i = 1; i <= rsMetaData.getColumnCount(); i++) {

            //Compara a coluna do banco com a coluna de mesmo nome no XML
            for (Iterator<Element> it = colunas.iterator(); it.hasNext();) {
                Element coluna = it.next();
                if (coluna.getAttributeValue("Name").equalsIgnoreCase(
                        rsMetaData.getColumnName(i))) {
                    cXml = getColunaXml(tabela, coluna);
                    cBanco = getColunaBanco(tabela, rsMetaData, i);
                    // Names already matched ignoring case, so this fires only on a case
                    // difference, such as nome against NOME.
                    if (!cXml.getName().equals(cBanco.getName())) { //Name
                        colunasAlter.add(cXml);
                    }
                    if (cXml.getType() != cBanco.getType()) { //Type
                        colunasAlter.add(cXml);
                    }
                    if (!cXml.getClassName().equals(cBanco.getClassName())) { //ClassName
                        colunasAlter.add(cXml);
                    }
                    // An exclusive-or written out in full: true when exactly one side is nullable.
                    if (cXml.isNullable() && !cBanco.isNullable() ||
                            !cXml.isNullable() && cBanco.isNullable()) { //Nullable
                        colunasAlter.add(cXml);
                    }
                    if (cXml.isAutoIncrement() && !cBanco.isAutoIncrement() ||
                            !cXml.isAutoIncrement() && cBanco.isAutoIncrement()) { //AutoIncrement
                        colunasAlter.add(cXml);
                    }
                    if (!cXml.getTypeName().equals(cBanco.getTypeName())) { //TypeName
                        colunasAlter.add(cXml);
                    }
                    if (cXml.getDisplaySize() != cBanco.getDisplaySize()) { //DisplaySize
                        colunasAlter.add(cXml);
                    }
                    // Compared only when both sides are non-null; the database side never is,
                    // because of String.valueOf, so this is skipped only when the XML lacks a
                    // Default attribute.
                    if (cXml.getVaDefault() != null && cBanco.getVaDefault() != null &&
                            !cXml.getVaDefault().equals(cBanco.getVaDefault())) { //Default
                        colunasAlter.add(cXml);
                    }
                    if (cXml.isPrimaryKey() && !cBanco.isPrimaryKey() ||
                            !cXml.isPrimaryKey() && cBanco.isPrimaryKey()) { //PrimaryKey
                        colunasAlter.add(cXml);
                    }
                }
            }
        }
        rs.close();
        return colunasAlter;
    }

    /**
     * Returns true when bancoA.xml is absent, or when the given date is strictly later than the
     * one stored there. Equal dates return false: if both parse to the same instant, the
     * difference is 0, which is not greater than 0.
     */
    private boolean necessitaAtualizar(String date) throws JDOMException,
            IOException {
        if (!new File(ARQUIVO_ATUAL).exists()) {
            return true;
        }
        Document doc = new SAXBuilder().build(new File(ARQUIVO_ATUAL));
        Date dateXML = XFormatUtil.formataStringToDate(doc.getRootElement().getAttributeValue("Date"));
        Date dateRecebido = XFormatUtil.formataStringToDate(date);
        if (dateRecebido.getTime() > dateXML.getTime()) {
            return true;
        }
        return false;
    }
}
