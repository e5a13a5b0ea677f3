// Stand-in for VAMDC's XSAMS bindings: the wavelengths, wavenumbers, energies and frequencies of a transition.
package org.vamdc.xsams.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class EnergyWavelengthType {

	@XmlElement(name = "Wavelength")
	private List<WlType> wavelengths = new ArrayList<WlType>();

	@XmlElement(name = "Wavenumber")
	private List<DataType> wavenumbers = new ArrayList<DataType>();

	@XmlElement(name = "Energy")
	private List<DataType> energies = new ArrayList<DataType>();

	@XmlElement(name = "Frequency")
	private List<DataType> frequencies = new ArrayList<DataType>();

	public List<WlType> getWavelengths() {
		return wavelengths;
	}

	public List<DataType> getWavenumbers() {
		return wavenumbers;
	}

	public List<DataType> getEnergies() {
		return energies;
	}

	public List<DataType> getFrequencies() {
		return frequencies;
	}
}
