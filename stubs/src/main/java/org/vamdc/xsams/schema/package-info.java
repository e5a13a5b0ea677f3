// Stand-in for VAMDC's XSAMS 1.0 JAXB bindings, which no registry serves: the part that is read.
@XmlSchema(namespace = "http://vamdc.org/xml/xsams/1.0", elementFormDefault = XmlNsForm.QUALIFIED)
@XmlAccessorType(XmlAccessType.FIELD)
package org.vamdc.xsams.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
