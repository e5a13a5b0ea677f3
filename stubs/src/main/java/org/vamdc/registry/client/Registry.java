// Stand-in for VAMDC's registry client, which no registry serves:
// answers from the resource records of a registry file, each a resource element with its identifier,
// title, capability (the standardID of its service) and accessURL.
package org.vamdc.registry.client;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import net.ivoa.xml.voresource.v1.Resource;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Registry {

	public enum Service {
		VAMDC_TAP("ivo://vamdc/std/VAMDC-TAP");

		private final String standardID;

		Service(String standardID) {
			this.standardID = standardID;
		}
	}

	/** The records by identifier */
	private final Map<String, Element> records = new LinkedHashMap<String, Element>();

	Registry(File file) throws RegistryCommunicationException {
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("resource");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				records.put(e.getAttribute("identifier"), e);
			}
		} catch (Exception e) {
			throw new RegistryCommunicationException(e);
		}
	}

	public Collection<String> getIVOAIDs(Service service) {
		Collection<String> ids = new ArrayList<String>();
		for (Element e : records.values()) {
			if (e.getAttribute("capability").equals(service.standardID)) {
				ids.add(e.getAttribute("identifier"));
			}
		}
		return ids;
	}

	public Resource getResourceMetadata(String ivoid) {
		return new Resource(ivoid, records.get(ivoid).getAttribute("title"));
	}

	public URL getVamdcTapURL(String ivoid) throws MalformedURLException {
		return new URL(records.get(ivoid).getAttribute("accessURL"));
	}
}
