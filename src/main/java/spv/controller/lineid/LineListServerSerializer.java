/*
 * Writes every server the handler holds back to the line server file, one tab-separated line each,
 * after adding the new ones to the in-memory list.
 */
package spv.controller.lineid;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Objects;

/**
 * Writes the line server file.
 */
public class LineListServerSerializer {

	/**
	 * Adds the given servers to the handler's, and writes them all to the line server file.
	 */
	public static void serializeServers(List<LineServer> list) {
		List<LineServer> servers = LineListHandler.getServers();
		// The handler's own list is extended, so later getServers calls see the new servers; a
		// server already present is added, and written, a second time.
		servers.addAll(list);
		StringBuilder sb = new StringBuilder();
		for (LineServer s : servers) {
			String type = s instanceof VAMDCServer ? LineServerFileUtil.VAMDC : LineServerFileUtil.SLAP;
			// A null ivoid becomes an empty last field, so each line keeps five fields for
			// readServers to split.
			sb.append(String.join("\t", type, s.getName(), s.getDescription(), s.getUrl().toString(), Objects.toString(s.getIvoId(), ""))).append('\n');
		}
		try {
			Path file = Paths.get(LineServerFileUtil.getLineServerFileUrl().toURI());
			// The default folder in the user's home may not exist yet.
			Files.createDirectories(file.getParent());
			Files.write(file, sb.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException | URISyntaxException e) {
			// On failure the file is left as it was, but the in-memory list keeps the added
			// servers.
			e.printStackTrace();
		}
	}
}
