package spv.controller.lineid;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The line server file: plain text, one server a line, with its type (SLAP or VAMDC), name,
 * description, URL and ivoid separated by tabs. Its path is the system property
 * spv.lineserver.file, by default .spv/lineservers.txt in the user's home.
 */
public class LineServerFileUtil {

	public static final String SLAP = "SLAP";

	public static final String VAMDC = "VAMDC";

	public static URL getLineServerFileUrl() {
		String path = System.getProperty("spv.lineserver.file", System.getProperty("user.home") + "/.spv/lineservers.txt");
		try {
			return new File(path).toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * @return the fields of each server in the file
	 */
	public static List<String[]> readServers(URL url) {
		List<String[]> servers = new ArrayList<String[]>();
		try (InputStream in = url.openStream()) {
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
				if (!line.isEmpty()) {
					servers.add(line.split("\t", -1));
				}
			}
		} catch (IOException e) {
			// A missing or unreadable file holds no server.
		}
		return servers;
	}

	public static List<String> getServerIvoIds(URL url) {
		List<String> ids = new ArrayList<String>();
		for (String[] fields : readServers(url)) {
			ids.add(fields[4]);
		}
		return ids;
	}
}
