package spv.controller.lineid;

import java.util.Arrays;
import java.util.List;

import cds.savot.model.FieldSet;
import cds.savot.model.SavotField;
import cds.savot.model.SavotTR;
import cds.savot.model.SavotTableData;
import cds.savot.model.TDSet;

/**
 * A line list read from a SLAP VOTable: one column for each FIELD, one value for each row.
 */
public class SLAPLineList extends LineList {

	/** VOTable datatypes whose values are numbers */
	private static final List<String> NUMBERS = Arrays.asList("short", "int", "long", "float", "double", "unsignedByte");

	public SLAPLineList(String name, double wlMin, double wlMax, String description, FieldSet fieldSet, SavotTableData tableData) {
		super(name, wlMin, wlMax, description);
		for (SavotField field : fieldSet.getItems()) {
			String d = field.getDescription();
			getColumns().add(new Column(field.getName(), field.getUnit(), (d == null || d.isEmpty()) ? field.getUcd() : d,
				NUMBERS.contains(field.getDataType()) ? Double.class : String.class));
		}
		for (SavotTR tr : tableData.getTRs().getItems()) {
			TDSet tds = tr.getTDs();
			for (int i = 0; i < tds.getItemCount(); i++) {
				getColumns().get(i).getValues().add(tds.getContent(i));
			}
		}
	}
}
