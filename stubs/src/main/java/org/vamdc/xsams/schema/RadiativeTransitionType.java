// Stand-in for VAMDC's XSAMS bindings: a radiative transition of a species.
package org.vamdc.xsams.schema;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;

public class RadiativeTransitionType {

	@XmlElement(name = "EnergyWavelength")
	private EnergyWavelengthType energyWavelength;

	/** The species, an AtomicIonType or a MoleculeType */
	@XmlElement(name = "SpeciesRef")
	@XmlIDREF
	private Object speciesRef;

	public EnergyWavelengthType getEnergyWavelength() {
		return energyWavelength;
	}

	public Object getSpeciesRef() {
		return speciesRef;
	}
}
