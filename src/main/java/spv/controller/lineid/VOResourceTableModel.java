/*
 * Shows registry resources in a JTable, keeping the user's ticks in a boolean array that runs
 * parallel to the resource list.
 */
package spv.controller.lineid;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import net.ivoa.xml.voresource.v1.Resource;

/**
 * Table of registry resources: a tick that the user can set, the title and the identifier.
 */
public class VOResourceTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUMN_NAMES = {"Selected", "Title", "Identifier"};

	private List<Resource> resources;

	private boolean[] selected;

	public VOResourceTableModel(List<Resource> resources) {
		this.resources = resources;
		// The array is sized once, so the resource list must not change size afterwards; every row
		// starts unticked.
		selected = new boolean[resources.size()];
	}

	@Override
	public int getRowCount() {
		return resources.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return column == 0 ? Boolean.class : String.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == 0;
	}

	@Override
	public Object getValueAt(int row, int column) {
		switch (column) {
			case 0:  return selected[row];
			case 1:  return getRowTitle(row);
			// Any column other than 0 and 1, that is column 2, gives the identifier.
			default: return getRowIvoid(row);
		}
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		// The value always goes into the tick array whatever the column; this works because
		// isCellEditable lets the table edit only column 0.
		selected[row] = (Boolean) value;
		// Firing the update makes the table redraw the tick.
		fireTableCellUpdated(row, column);
	}

	public String getRowIvoid(int row) {
		return resources.get(row).getIdentifier();
	}

	public String getRowTitle(int row) {
		return resources.get(row).getTitle();
	}

	public boolean isRowSelected(int row) {
		return selected[row];
	}

	/**
	 * This can only tick a row, never untick it.
	 */
	public void setRowSelected(int row) {
		setValueAt(true, row, 0);
	}
}
