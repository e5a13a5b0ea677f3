// Stand-in for VAMDC's XSAMS bindings: a wavelength.
package org.vamdc.xsams.schema;

public class WlType extends DataType {
}
