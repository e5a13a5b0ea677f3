// Stand-in for VAMDC's XSAMS bindings: an atom with one isotope and its ions.
package org.vamdc.xsams.schema;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class AtomType {

	@XmlElementWrapper(name = "Isotope")
	@XmlElement(name = "Ion")
	private List<AtomicIonType> ions;
}
