// Stand-in for VAMDC's XSAMS bindings: the radiative transitions of a document.
package org.vamdc.xsams.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class RadiativeType {

	@XmlElement(name = "RadiativeTransition")
	private List<RadiativeTransitionType> radiativeTransitions = new ArrayList<RadiativeTransitionType>();

	public List<RadiativeTransitionType> getRadiativeTransitions() {
		return radiativeTransitions;
	}
}
