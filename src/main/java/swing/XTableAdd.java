/*
 * A labelled panel holding a sortable, single-selection table whose cells cannot be edited in
 * place, with up to four buttons that add, change, delete and clear rows. The add button asks
 * getLinhaAdd for a row and appends it unless the result is null. The change button calls
 * updateTable. Both hooks do nothing here, so subclasses supply the row and the update. Rows live
 * in a DefaultTableModel whose data vector is read and edited directly. Every model change marks
 * the XInputVerifier changed, so isValido checks again. setBounds places the scroll area and lines
 * up the visible buttons from the right edge.
 */
package swing;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import swing.interfaces.XCampoInterface;
import swing.util.XBounds;
import swing.util.XInputVerifier;

public class XTableAdd extends XPanel implements XCampoInterface {

	protected final JButton butMais = new JButton("Adicionar");
	protected final JButton butAlterar = new JButton("Alterar");
	protected final JButton butMenos = new JButton("Excluir");
	protected final JButton butClear = new JButton("Limpar");
	protected final JTable table = new JTable();
	private final JScrollPane scroll = new JScrollPane(this.table);
	private final XInputVerifier verifier = new XInputVerifier();
	private boolean obrigatorio;
	/**
	 * Only values above zero limit the add button, so both -1 and 0 mean no limit.
	 */
	private int maxRows = -1;
	/**
	 * Refusing editing blocks only the in-place cell editor; setValueAt below still changes cells
	 * from code.
	 */
	private final DefaultTableModel model = new DefaultTableModel() {

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	/**
	 * Runs the updateTable hook, then puts focus back on the change button so the user can press
	 * it again.
	 */
	private Action actionAlterar = new AbstractAction() {

		@Override
		public void actionPerformed(ActionEvent e) {
			updateTable();
			butAlterar.requestFocus();
		}
	};

	private Action actionMais = new AbstractAction() {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Only this action checks the limit; rows added with addRow(...) may pass it, and
			// then this button adds no more.
			if (maxRows > 0 && getRowCount() >= maxRows) {
				JOptionPane.showMessageDialog(null, "Limite maximo de " + maxRows + " atingido.", "Adicionar", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// A null row means nothing to add, for example when no selection was made, and the
			// table is left unchanged.
			Vector<Object> ver = getLinhaAdd();
			if (ver != null) {
				model.addRow(ver);
			}
			butMais.requestFocus();
		}
	};

	private Action actionMenos = new AbstractAction() {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (table.getSelectedRow() >= 0) {
				// the selected row is a view index; the table may be sorted
				model.getDataVector().remove(table.convertRowIndexToModel(table.getSelectedRow()));
				// Removing from the data vector bypasses the model's own row events, so this call
				// is needed to repaint the table and to let the listener mark the verifier
				// changed.
				model.fireTableDataChanged();
			}
			butMenos.requestFocus();
		}
	};

	private Action actionClear = new AbstractAction() {

		@Override
		public void actionPerformed(ActionEvent e) {
			// "No", "cancel" and closing the dialog all keep the rows.
			if (JOptionPane.showConfirmDialog(XTableAdd.this, "Deseja realmente limpar?", "Confirmar...", JOptionPane.YES_NO_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
				clear();
			}
		}
	};

	/**
	 * Shows the add, delete and clear buttons; alterar decides whether the change button is shown.
	 */
	public XTableAdd(int x, int y, int w, int h, String label, boolean alterar) {
		this(x, y, w, h, label, true, alterar, true, true);
	}

	/**
	 * Same as above but without the change button.
	 */
	public XTableAdd(int x, int y, int w, int h, String label) {
		this(x, y, w, h, label, false);
	}

	public XTableAdd(int x, int y, int w, int h, String label, boolean mais, boolean alterar, boolean menos, boolean clear) {
		// The panel starts with zero bounds. The real bounds are given at the end, after the
		// buttons exist and their visibility is set, because the overridden setBounds reads both.
		super(0, 0, 0, 0, label);

		this.add(this.scroll);
		this.add(this.butAlterar);
		this.add(this.butMais);
		this.add(this.butMenos);
		this.add(this.butClear);

		this.butAlterar.addActionListener(actionAlterar);
		this.butAlterar.setToolTipText("Alterar");
		this.butAlterar.setVisible(alterar);

		this.butMais.addActionListener(actionMais);
		this.butMais.setToolTipText("Incluir");
		this.butMais.setVisible(mais);

		this.butMenos.addActionListener(actionMenos);
		this.butMenos.setToolTipText("Excluir");
		this.butMenos.setVisible(menos);

		this.butClear.addActionListener(actionClear);
		this.butClear.setToolTipText("Limpar");
		this.butClear.setVisible(clear);

		// Enabling the sorter means view row indices can differ from model indices once the user
		// sorts by a column.
		this.table.setAutoCreateRowSorter(true);
		this.table.setModel(this.model);
		this.table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.table.getTableHeader().setReorderingAllowed(false);
		// Single selection means the delete button removes at most one row per click.
		this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// The verifier starts empty; setObrigatorio adds the row-count rule. Row changes mark it
		// changed, as a text field's edits do, so isValido checks the rows again.
		this.setInputVerifier(verifier);
		this.model.addTableModelListener(e -> verifier.setChanged(true));

		XBounds.setBounds(this, x, y, w, h);
	}

	@Override
	public void setBounds(int x, int y, int w, int h) {
		// The panel is made 10 pixels taller than asked. With w=400 and h=200 the scroll area is
		// 380x140 at (10,20), and the buttons sit at y=170. With all four visible they are placed
		// at x 310, 220, 130 and 40, from clear leftward to add, 80 wide with 10-pixel gaps.
		super.setBounds(x, y, w, h + 10);
		// The null checks matter if setBounds runs inside the superclass constructor, before this
		// class's fields are assigned.
		if (this.scroll != null) {
			this.scroll.setBounds(10, 20, w - 20, h - 60);
		}
		int xBotao = w;
		int yBotao = h - 30;
		int altura = 20;
		int largura = 80;
		if (this.butClear != null && this.butClear.isVisible()) {
			xBotao -= 90;
			this.butClear.setBounds(xBotao, yBotao, largura, altura);
		}
		if (this.butAlterar != null && this.butAlterar.isVisible()) {
			xBotao -= 90;
			this.butAlterar.setBounds(xBotao, yBotao, largura, altura);
		}
		if (this.butMenos != null && this.butMenos.isVisible()) {
			xBotao -= 90;
			this.butMenos.setBounds(xBotao, yBotao, largura, altura);
		}
		if (this.butMais != null && this.butMais.isVisible()) {
			xBotao -= 90;
			this.butMais.setBounds(xBotao, yBotao, largura, altura);
		}

	}

	@Override
	public void requestFocus() {
		// Focus always goes to the add button, even when it is hidden.
		this.butMais.requestFocus();
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.table.setEnabled(enabled);
		this.butMais.setEnabled(enabled);
		this.butMenos.setEnabled(enabled);
		this.butClear.setEnabled(enabled);
		this.butAlterar.setEnabled(enabled);

	}

	/**
	 * Counts model rows, so sorting does not change the result; same value as getRowCount.
	 */
	public int length() {
		return this.model.getDataVector().size();
	}

	/**
	 * row is a model index. Any index out of range, negative included, gives null instead of an
	 * exception.
	 */
	public Vector<Object> getRow(int row) {
		try {
			return this.model.getDataVector().get(row);
		} catch (IndexOutOfBoundsException e) {
			return null;
		}
	}

	public Vector<Object> getRows() {
		// Returns the model's live data vector through a raw cast; changes made through it fire no
		// table events.
		return (Vector) this.model.getDataVector();
	}

	public int getRowCount() {
		return this.model.getDataVector().size();
	}

	public void addColuna(String name) {
		this.model.addColumn(name);
	}

	/**
	 * len 0 hides the column by setting every width to zero, the maximum included. Other values
	 * only set the preferred width through XBounds.getX.
	 */
	public void setTamanho(int col, int len) {
		if (len == 0) {
			this.table.getColumnModel().getColumn(col).setWidth(0);
			this.table.getColumnModel().getColumn(col).setMinWidth(0);
			this.table.getColumnModel().getColumn(col).setPreferredWidth(0);
			this.table.getColumnModel().getColumn(col).setMaxWidth(0);
		} else {
			this.table.getColumnModel().getColumn(col).setPreferredWidth(XBounds.getX(len));
		}
	}

	/**
	 * Returns a view index, which after sorting may not match the model index that getRow and
	 * removeRow take.
	 */
	public int getSelectedRow() {
		return this.table.getSelectedRow();
	}

	public void setValueAt(Object value, int row, int col) {
		// JTable.setValueAt takes view row and column and converts them to model indices.
		this.table.setValueAt(value, row, col);
	}

	public Vector<Object> getLinhaAdd() {
		return null;
	}

	public void setMaxRows(int max) {
		this.maxRows = max;
	}

	public void removeRow(int row) {
		// Takes a model index and fires the model's row-removed event.
		this.model.removeRow(row);
	}

	public void updateTable() {
	}

	@Override
	public void clear() {
		// The guard avoids firing a change event when there are no rows.
		if (this.model.getRowCount() > 0) {
			this.model.getDataVector().clear();
			this.model.fireTableDataChanged();
		}
	}

	/**
	 * Values are copied in order into a new Vector. DefaultTableModel then sizes the row to the
	 * column count, dropping extra values and filling missing cells with null.
	 */
	public void addRow(Object... row) {
		Vector<Object> r = new Vector<Object>();
		for (Object object : row) {
			r.add(object);
		}
		this.model.addRow(r);
	}

	/**
	 * Same as the varargs form, for a list.
	 */
	public void addRow(ArrayList<Object> row) {
		Vector<Object> r = new Vector<Object>();
		for (Object object : row) {
			r.add(object);
		}
		this.model.addRow(r);
	}

	/**
	 * Does nothing; the only rule this panel keeps comes from setObrigatorio.
	 */
	@Deprecated
	@Override
	public void addInputVerifier(InputVerifier verifier) {
	}

	/**
	 * Returns null even when a label was passed to the constructor.
	 */
	@Deprecated
	@Override
	public String getLabel() {
		return null;
	}

	@Override
	public boolean isObrigatorio() {
		return obrigatorio;
	}

    @Override
    public boolean isValido() {
        // Runs the verifier set in the constructor, which holds the ValidLinhas rules added by
        // setObrigatorio.
        return verifier.verify(this);
    }

    @Override
	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio = obrigatorio;
		// Each call adds another ValidLinhas, also when the flag is false. That rule reads the flag
		// when verifying.
		this.verifier.add(new ValidLinhas());
	}

	/**
	 * Passes when the table is not required or has at least one row; a required table with 0 rows
	 * fails.
	 */
	private class ValidLinhas extends InputVerifier {

		@Override
		public boolean verify(JComponent input) {
			return !isObrigatorio() || XTableAdd.this.getRowCount() > 0;
		}

	}

}
