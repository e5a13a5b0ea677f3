// Stand-in for VAMDC's XSAMS bindings: the document root.
package org.vamdc.xsams.schema;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "XSAMSData")
public class XSAMSData {

	@XmlElementWrapper(name = "Methods")
	@XmlElement(name = "Method")
	private List<MethodType> methods;

	@XmlElement(name = "Species")
	private SpeciesType species;

	@XmlElement(name = "Processes")
	private ProcessesType processes;

	public ProcessesType getProcesses() {
		return processes;
	}
}
