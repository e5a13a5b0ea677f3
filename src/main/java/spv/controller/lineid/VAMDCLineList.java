package spv.controller.lineid;

import java.util.List;

import org.vamdc.xsams.schema.RadiativeTransitionType;

/**
 * A line list built from the radiative transitions of an XSAMS document.
 */
public class VAMDCLineList extends LineList {

	public VAMDCLineList(String name, Double wlMin, Double wlMax, String description, List<RadiativeTransitionType> transitions) {
		super(name, wlMin, wlMax, description);
		getColumns().addAll(new VAMDCColumnExtractor().getColumns(transitions));
	}
}
