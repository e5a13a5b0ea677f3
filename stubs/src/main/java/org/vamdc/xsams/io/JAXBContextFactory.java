// Stand-in for VAMDC's XSAMS bindings: the JAXB context of the XSAMS classes.
package org.vamdc.xsams.io;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.vamdc.xsams.schema.XSAMSData;

public class JAXBContextFactory {

	private static JAXBContext context;

	public static synchronized JAXBContext getContext() throws JAXBException {
		if (context == null) {
			context = JAXBContext.newInstance(XSAMSData.class);
		}
		return context;
	}

	public static Unmarshaller getUnmarshaller() throws JAXBException {
		return getContext().createUnmarshaller();
	}
}
