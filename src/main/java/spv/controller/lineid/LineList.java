package spv.controller.lineid;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines that a server returned for a wavelength range, as columns. The range is null for a
 * request made of a query alone.
 */
public class LineList {

	private String name;

	private Double wlMin;

	private Double wlMax;

	private String description;

	private List<Column> columns = new ArrayList<Column>();

	/** An empty line list */
	public LineList() {
	}

	public LineList(String name, Double wlMin, Double wlMax, String description) {
		this.name = name;
		this.wlMin = wlMin;
		this.wlMax = wlMax;
		this.description = description;
	}

	/**
	 * @return the name of the server
	 */
	public String getName() {
		return name;
	}

	public Double getWlMin() {
		return wlMin;
	}

	public Double getWlMax() {
		return wlMax;
	}

	public String getDescription() {
		return description;
	}

	public List<Column> getColumns() {
		return columns;
	}
}
