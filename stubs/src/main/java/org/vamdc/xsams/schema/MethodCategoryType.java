// Stand-in for VAMDC's XSAMS bindings: the category of a method.
package org.vamdc.xsams.schema;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum MethodCategoryType {

	@XmlEnumValue("experiment") EXPERIMENT("experiment"),
	@XmlEnumValue("theory") THEORY("theory"),
	@XmlEnumValue("ritz") RITZ("ritz");

	private final String value;

	MethodCategoryType(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
