/*
 * Turns a list of VAMDC radiative transitions into display columns: species ID, wavenumbers,
 * energies, frequencies, all wavelengths as text, and the single wavelength to plot. The
 * wavelength method of the first transition fixes which wavelength is plotted for every
 * transition. A transition without such a wavelength gets no row at all, so the columns stay the
 * same length.
 */
package spv.controller.lineid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.vamdc.xsams.schema.EnergyWavelengthType;
import org.vamdc.xsams.schema.MethodCategoryType;
import org.vamdc.xsams.schema.MethodType;
import org.vamdc.xsams.schema.RadiativeTransitionType;
import org.vamdc.xsams.schema.WlType;

import spv.vamdc.util.EnergyWavelengthUtil;
import spv.vamdc.util.SpeciesUtil;

public class VAMDCColumnExtractor {
	
    private final String WAVELENGTH = "All Wavelengths";
    
    private final String PLOTTED_WAVELENGTH = "Wavelength";
    
    private final String WAVENUMBER = "Wavenumbers";
    
    private final String ENERGY = "Energies";
    
    private final String FREQUENCY = "Frequencies";
    
    private final String ID = "ID";
    
    /**
     * Category of the first transition's first wavelength method; null means each transition's
     * first wavelength is plotted.
     */
    private MethodCategoryType plottedWavelengthMethod = null;
    
    private Map<String, Column> columns; 
	
	public VAMDCColumnExtractor() {
		
	}
	
	/**
	 * An empty list fails at get(0); like any other exception, it is printed and the columns built
	 * so far are returned, which here are six empty ones.
	 */
	public List<Column> getColumns(List<RadiativeTransitionType> list) {
	    try {
	        initColumns();
            initPlottedMethod(list.get(0).getEnergyWavelength());
            for (RadiativeTransitionType type : list) {
                Double nm = getPlottedWavelength(type.getEnergyWavelength());
                if (nm == null) {
                    continue;
                }
                columns.get(ID).getValues().add(SpeciesUtil.getID(type.getSpeciesRef()));
                columns.get(WAVENUMBER).getValues().add(EnergyWavelengthUtil.getWavenumberString(type.getEnergyWavelength()));
                columns.get(ENERGY).getValues().add(EnergyWavelengthUtil.getEnergyString(type.getEnergyWavelength()));
                columns.get(FREQUENCY).getValues().add(EnergyWavelengthUtil.getFrequencyString(type.getEnergyWavelength()));
                columns.get(WAVELENGTH).getValues().add(EnergyWavelengthUtil.getWavelengthString(type.getEnergyWavelength()));
                columns.get(PLOTTED_WAVELENGTH).getValues().add(nm.toString());
            }
	    }
	    catch(Exception e) {
	        e.printStackTrace();
	    }
	    return mapToList(columns);
	}
	
    private void initPlottedMethod(EnergyWavelengthType energyWavelength) {
        // The method reference is cast to MethodType; a wavelength with no method leaves the
        // category null.
        MethodType method = (MethodType)energyWavelength.getWavelengths().get(0).getMethodRef();
        if (method != null) {
            this.plottedWavelengthMethod = method.getCategory();
        }
    }
	
	private List<Column> mapToList(Map<String, Column> cols) {
        // Columns come out in the HashMap's iteration order, not the order initColumns put them
        // in.
        List<Column> result = new ArrayList(cols.size());
        for (Map.Entry<String, Column> entry : cols.entrySet()) {
            result.add(entry.getValue());
        }
        return result;
    }
	
	private Double getPlottedWavelength(EnergyWavelengthType energyWavelength) {
	    Double nm = null;
        if (plottedWavelengthMethod == null) {
            nm = energyWavelength.getWavelengths().get(0).getValue().getValue();
        }
        else {
            // Categories are compared by their string value, and when several wavelengths match,
            // the last one wins.
            for (WlType wl : energyWavelength.getWavelengths()) {
               MethodType m = (MethodType) wl.getMethodRef();
               if (m != null && m.getCategory().value().equals(plottedWavelengthMethod.value())) {
                   nm = wl.getValue().getValue();
               }
           }
        }
        return nm;
	}
	
	private void initColumns() {
	    columns = new HashMap(4);
	    // The plotted wavelength is the only column typed Double and given a non-empty second
	    // argument, though its values are added as strings.
	    columns.put(PLOTTED_WAVELENGTH, new Column(PLOTTED_WAVELENGTH, "A", PLOTTED_WAVELENGTH, Double.class));
	    columns.put(WAVELENGTH, new Column(WAVELENGTH, "", WAVELENGTH, String.class));
	    columns.put(WAVENUMBER, new Column(WAVENUMBER, "", WAVENUMBER, String.class));
	    columns.put(ENERGY, new Column(ENERGY, "", ENERGY, String.class));
	    columns.put(FREQUENCY, new Column(FREQUENCY, "", FREQUENCY, String.class));
	    columns.put(ID, new Column(ID, "", ID, String.class));
	}
	


}
