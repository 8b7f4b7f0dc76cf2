/*
 * Builds banco.xml, a description of the current schema, which XAtualizaBanco later reads. open
 * sets the Database root's name, app and date attributes, and each addTabela call appends a Table
 * element with one Column element per live column. close serialises whatever has been added so
 * far. The root element and document are per instance and are written out only by close.
 */
package sql.bancos.sinc;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Date;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

import sql.bancos.XBanco;
import sql.querys.XSelect;

import util.XFileUtil;
import util.XFormatUtil;

public class XGeraXML {

    private final String ARQUIVO =
            XFileUtil.getCurrentPath() + File.separator + "banco.xml";
    private final Element banco = new Element("Database");
    private final Document documento = new Document(banco);

    public XGeraXML() {
    }

    public void open(String app) throws SQLException, IOException {
        // Atributos da raiz <Database>

        banco.setAttribute("Name", XBanco.getNome().toUpperCase());
        banco.setAttribute("App", app);
        // Day precision in dd/MM/yyyy; this is the value necessitaAtualizar compares against
        // bancoA.xml.
        banco.setAttribute("Date",
                XFormatUtil.formataData(new Date(), "dd/MM/yyyy"));

    }

    public void addTabela(String nomeTabela) throws SQLException {
        //Cria elemento <Table>
        Element tabela = new Element("Table");
        // Only the element's name is uppercased; the select below uses the name exactly as given.
        tabela.setAttribute("Name", nomeTabela.toUpperCase());
        XSelect select = new XSelect();
        select.setTabela(nomeTabela);
        select.addCampo("*");
        select.setLimit(1);
        ResultSet rs = select.executa();
        try {
            ResultSetMetaData rsMetaData = rs.getMetaData();
            //Verificando todos os campos
            for (int i = 1; i <= rsMetaData.getColumnCount(); i++) {

                Element coluna = new Element("Column");

                coluna.setAttribute("Name",
                        String.valueOf(rsMetaData.getColumnName(i)));
                coluna.setAttribute("Type",
                        String.valueOf(rsMetaData.getColumnType(i)));
                coluna.setAttribute("ClassName",
                        String.valueOf(rsMetaData.getColumnClassName(i)));
                // Written as "true" only for columnNullable, which matches how getColunaBanco
                // derives the same flag.
                coluna.setAttribute("Nullable",
                        String.valueOf(rsMetaData.isNullable(i) == ResultSetMetaData.columnNullable));
                coluna.setAttribute("AutoIncrement",
                        String.valueOf(rsMetaData.isAutoIncrement(i)));
                coluna.setAttribute("TypeName",
                        String.valueOf(rsMetaData.getColumnTypeName(i)));
                coluna.setAttribute("DisplaySize",
                        String.valueOf(rsMetaData.getColumnDisplaySize(i)));
                coluna.setAttribute("PrimaryKey",
                        String.valueOf(XBanco.isPrimaryKey(nomeTabela,
                        rsMetaData.getColumnName(i))));
                // String.valueOf turns a null default into the text "null", keeping this attribute
                // consistent with getColunaBanco for the Default comparison.
                coluna.setAttribute("Default",
                        String.valueOf(XBanco.getDefault(nomeTabela,
                        rsMetaData.getColumnName(i))));
                tabela.addContent(coluna);
            }
        } finally {
            // Closes the statement even if reading the metadata fails.
            rs.getStatement().close();
        }
        // The Table element joins the root only after all of its columns were read without error.
        banco.addContent(tabela);
    }

    public void close() throws IOException {
        XMLOutputter serializer = new XMLOutputter();
        // grava o documento no arquivo
        try (FileWriter writer = new FileWriter(new File(ARQUIVO))) {
            serializer.output(documento, writer);
        }
    }
}
