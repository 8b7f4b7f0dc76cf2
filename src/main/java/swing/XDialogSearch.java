/*
 * Shows the rows of a query in a read-only, sortable table inside a dialog so the user can pick
 * one. Each showing sets the query's where clause and parameters from the search interface, clears
 * the old rows and loads new ones, while columns are built from the result metadata only once.
 * Typing in the text field filters rows by regular expression. Enter on the table, a double click
 * or the button stores the selected row and hides the dialog, and getSelecionado then returns that
 * row.
 */
package swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import sql.querys.XSelect;

import swing.interfaces.XSearchInterface;
import swing.util.XBounds;

import util.XTrataException;

public class XDialogSearch extends XDialog{
	
	private final XTextField campo=new XTextField(1,15,50,"Pesquisar");
	private final JTable table=new JTable();
	private final JScrollPane scroll=new JScrollPane(table);
	private final DefaultTableModel model =new DefaultTableModel(){
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private final JButton botao=new JButton("Selecionar");
	private final XSelect select;
	/**
	 * Null means no row has been chosen; it is reset to null on every showing.
	 */
	private Vector<Object> selecionados=null;
	private final XSearchInterface search;
	
	public XDialogSearch(XSelect select,XSearchInterface search) {
		super(640, 500, "Pequisa");
		// Turned on before setModel so that a TableRowSorter exists for the model; filtra casts
		// the sorter to that type and depends on it.
		table.setAutoCreateRowSorter(true);
		table.setModel(model);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.getTableHeader().setReorderingAllowed(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		campo.addKeyListener(new KeyFiltro());
		table.addKeyListener(new KeyEnviar());
		table.addMouseListener(new MouseAction());
		botao.addActionListener(new ActionEnviar());
		
		this.select=select;
		this.search=search;
		initComponentes();
	}
	
	private void initComponentes(){
		XBounds.setBounds(scroll, 2, 2, 75,20);
		XBounds.setBounds(botao, 15, 62, 13);
		add(campo);
		add(botao);
		add(scroll);
	}
	
	@Override
	public void setVisible(boolean b) {
		if(b){
			selecionados=null;
			campo.requestFocus();
			carrega();
		}
		super.setVisible(b);
	}
	
	/**
	 * An SQLException is passed to XTrataException, and the rows read before it stay in the table.
	 */
	private void carrega(){
		removeAll();
		try {
			select.setWhere(search.getWhere(), search.getWhereParm());
			final ResultSet rs=select.executa();
			
			// Columns come from the first result only; later results are read by that same column
			// count, from column 1 to the count.
			if(table.getColumnCount()==0)
				addColluns(rs.getMetaData());
				
			while (rs.next()) {
				final Vector<Object> row=new Vector<Object>();
				for(int i=1;i<=table.getColumnCount();i++){
					row.add(rs.getObject(i));
					if(rs.getObject(i)!=null)
						setTamCollumn(i-1,rs.getObject(i).toString().length());
				}
				model.addRow(row);
			}
		} catch (SQLException e) {
			XTrataException.printStackTrace(e);
		}
	}
	
	public ArrayList<TableColumn> getColluns(){
		final ArrayList<TableColumn> colunas=new ArrayList<TableColumn>(table.getColumnModel().getColumnCount());
		for(int i=0;i<table.getColumnModel().getColumnCount();i++)
			colunas.add(table.getColumnModel().getColumn(i));
		return colunas;
	}
	
	private void addColluns(ResultSetMetaData rsmd)throws SQLException{
		for(int i=1;i<=rsmd.getColumnCount();i++){
			model.addColumn(rsmd.getColumnName(i));
			// The new column is the last one, so its index is the count minus one; its first width
			// fits the header name.
			table.getColumnModel().getColumn(table.getColumnCount()-1).setPreferredWidth(XBounds.getX(rsmd.getColumnName(i).length())+20);
		}
	}
	
	/**
	 * Only widens a column and never narrows it, so across reloads each column fits the longest
	 * value ever loaded.
	 */
	private void setTamCollumn(int index,int length){
		if(XBounds.getX(length)+20>table.getColumnModel().getColumn(index).getPreferredWidth())
			table.getColumnModel().getColumn(index).setPreferredWidth(XBounds.getX(length)+20);
	}
	
	public Vector<Object> getSelecionado(){
		return selecionados;
	}
	
	/**
	 * The view row is mapped to the model row because sorting and filtering change the view order;
	 * the stored vector is the model's own row.
	 */
	private void fechaDialog(){
		if(table.getSelectedRow()>=0)
			selecionados=model.getDataVector().get(table.convertRowIndexToModel(table.getSelectedRow()));
		else
			selecionados=null;
		
		this.setVisible(false);
	}
	
	/**
	 * Null removes the filter; otherwise a row stays if any column matches the regex. An invalid
	 * pattern prints its trace and keeps the previous filter.
	 */
	private void filtra(String pesq) {
		final TableRowSorter<?> sorter = (TableRowSorter<?>) table.getRowSorter();
		if (pesq == null) {
			sorter.setRowFilter(null);
		} else {
			try {
				int colums[]=new int[table.getColumnCount()];
				for(int i=0;i<colums.length;i++)
					colums[i]=i;
				sorter.setRowFilter(RowFilter.regexFilter(pesq,colums));
			} catch (PatternSyntaxException pse) {
				pse.printStackTrace();
			}
		}
	}
	
	/**
	 * Clears only the table rows, not the dialog's components, and fires no event when the table
	 * is already empty.
	 */
	@Override
	public void removeAll() {
		if(model.getRowCount()>0){
			model.getDataVector().clear();
			model.fireTableDataChanged();
		}
	}
	
	private class KeyFiltro extends KeyAdapter{
		@Override
		public void keyReleased(KeyEvent e) {
			filtra(campo.getText());
		}
	}

	private class KeyEnviar extends KeyAdapter{
		@Override
		public void keyPressed(KeyEvent e) {
			if(e.getKeyCode()==KeyEvent.VK_ENTER)
				fechaDialog();
		}
	}
	
	private class MouseAction extends MouseAdapter{
		@Override
		public void mouseClicked(MouseEvent e) {
			if(e.getClickCount()==2)
				fechaDialog();
		}
	}
	
	private class ActionEnviar implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			fechaDialog();
		}
	}

}
