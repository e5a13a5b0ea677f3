package spv.util;

import java.awt.Dimension;

/**
 * Constants shared by the viewer's windows.
 */
public class Include {

	public static final Dimension VAMDC_REGISTRY_WINDOW_SIZE = new Dimension(600, 400);
}
