package spv.vamdc.util;

import java.util.List;
import java.util.stream.Collectors;

import org.vamdc.xsams.schema.DataType;
import org.vamdc.xsams.schema.EnergyWavelengthType;

/**
 * Writes the values of a transition's EnergyWavelength as text, each with its units, such as
 * "5889.95 A; 5889.97 A". There is "" when there is no value of that kind.
 */
public class EnergyWavelengthUtil {

	public static String getWavelengthString(EnergyWavelengthType energyWavelength) {
		return toString(energyWavelength.getWavelengths());
	}

	public static String getWavenumberString(EnergyWavelengthType energyWavelength) {
		return toString(energyWavelength.getWavenumbers());
	}

	public static String getEnergyString(EnergyWavelengthType energyWavelength) {
		return toString(energyWavelength.getEnergies());
	}

	public static String getFrequencyString(EnergyWavelengthType energyWavelength) {
		return toString(energyWavelength.getFrequencies());
	}

	private static String toString(List<? extends DataType> values) {
		return values.stream().map(d -> d.getValue().getValue() + " " + d.getValue().getUnits()).collect(Collectors.joining("; "));
	}
}
