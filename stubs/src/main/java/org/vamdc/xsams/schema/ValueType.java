// Stand-in for VAMDC's XSAMS bindings: a number and its units.
package org.vamdc.xsams.schema;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

public class ValueType {

	@XmlAttribute
	private String units;

	@XmlValue
	private double value;

	public String getUnits() {
		return units;
	}

	public double getValue() {
		return value;
	}
}
