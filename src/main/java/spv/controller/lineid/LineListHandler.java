/*
 * Builds, once and on demand, the list of line servers from the line server file, making each a
 * VAMDC or SLAP server by the type in its first field.
 */
package spv.controller.lineid;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the servers of the line server file, read on first use.
 */
public class LineListHandler {

	private static List<LineServer> servers;

	public static synchronized List<LineServer> getServers() {
		if (servers == null) {
			servers = new ArrayList<LineServer>();
			// The file is read only on the first call; afterwards the same list is returned, and
			// other classes change it in place.
			for (String[] f : LineServerFileUtil.readServers(LineServerFileUtil.getLineServerFileUrl())) {
				try {
					servers.add(f[0].equals(LineServerFileUtil.VAMDC) ? new VAMDCServer(f[1], f[2], f[3], f[4], null)
						: new SLAPServer(f[1], f[2], f[3], f[4], null));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}
		return servers;
	}

	/** Drops the VAMDC servers */
	public static void clearVamdcList() {
		getServers().removeIf(s -> s instanceof VAMDCServer);
	}
}
