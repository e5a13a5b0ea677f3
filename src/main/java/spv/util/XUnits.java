package spv.util;

import java.util.Map;

/**
 * Wavelength units. The standard unit is the Angstrom.
 */
public class XUnits {

	/** Size of each unit in Angstrom */
	private static final Map<String, Double> ANGSTROMS = Map.of("Angstrom", 1.0, "meter", 1.0E10);

	private final double angstroms;

	public XUnits(String name) {
		Double a = ANGSTROMS.get(name);
		if (a == null) {
			throw new IllegalArgumentException("unknown wavelength unit: " + name);
		}
		angstroms = a;
	}

	/**
	 * @param value      a wavelength in Angstrom
	 * @param wavelength only conversions of flux need it
	 * @return the wavelength in this unit
	 */
	public double convertFromStandardUnits(double value, double wavelength) {
		return value / angstroms;
	}
}
