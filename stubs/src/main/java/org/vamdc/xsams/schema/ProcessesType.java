// Stand-in for VAMDC's XSAMS bindings: the processes of a document.
package org.vamdc.xsams.schema;

import javax.xml.bind.annotation.XmlElement;

public class ProcessesType {

	@XmlElement(name = "Radiative")
	private RadiativeType radiative;

	public RadiativeType getRadiative() {
		return radiative;
	}
}
