package spv.controller.lineid;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of a line list: its values, one for each line, are kept as text.
 */
public class Column {

	private String name;

	private String units;

	private String description;

	/** Type of the values, such as Double.class or String.class */
	private Class<?> type;

	private List<String> values = new ArrayList<String>();

	public Column(String name, String units, String description, Class<?> type) {
		this.name = name;
		this.units = units;
		this.description = description;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getUnits() {
		return units;
	}

	public String getDescription() {
		return description;
	}

	public Class<?> getType() {
		return type;
	}

	public List<String> getValues() {
		return values;
	}
}
