// Stand-in for VAMDC's XSAMS bindings: the atomic ions and the molecules that transitions refer to.
package org.vamdc.xsams.schema;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class SpeciesType {

	@XmlElementWrapper(name = "Atoms")
	@XmlElement(name = "Atom")
	private List<AtomType> atoms;

	@XmlElementWrapper(name = "Molecules")
	@XmlElement(name = "Molecule")
	private List<MoleculeType> molecules;
}
