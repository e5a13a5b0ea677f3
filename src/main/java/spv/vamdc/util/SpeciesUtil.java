package spv.vamdc.util;

import org.vamdc.xsams.schema.AtomicIonType;
import org.vamdc.xsams.schema.MoleculeType;

/**
 * Reads the species that a transition refers to.
 */
public class SpeciesUtil {

	/**
	 * @return the speciesID of the referenced ion or molecule, or "" when there is none
	 */
	public static String getID(Object speciesRef) {
		if (speciesRef instanceof AtomicIonType) {
			return ((AtomicIonType) speciesRef).getSpeciesID();
		}
		if (speciesRef instanceof MoleculeType) {
			return ((MoleculeType) speciesRef).getSpeciesID();
		}
		return "";
	}
}
