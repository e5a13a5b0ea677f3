// Stand-in for VAMDC's XSAMS bindings: a molecule, which transitions refer to by its speciesID.
package org.vamdc.xsams.schema;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;

public class MoleculeType {

	@XmlAttribute
	@XmlID
	private String speciesID;

	public String getSpeciesID() {
		return speciesID;
	}
}
