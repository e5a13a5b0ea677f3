// Stand-in for VAMDC's XSAMS bindings: a method, which values refer to by its methodID.
package org.vamdc.xsams.schema;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;

public class MethodType {

	@XmlAttribute
	@XmlID
	private String methodID;

	@XmlElement(name = "Category")
	private MethodCategoryType category;

	public MethodCategoryType getCategory() {
		return category;
	}
}
