// Stand-in for VAMDC's XSAMS bindings: a value and the method that gave it.
package org.vamdc.xsams.schema;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;

public class DataType {

	/** The MethodType that gave the value */
	@XmlAttribute
	@XmlIDREF
	private Object methodRef;

	@XmlElement(name = "Value")
	private ValueType value;

	public Object getMethodRef() {
		return methodRef;
	}

	public ValueType getValue() {
		return value;
	}
}
