// Stand-in for the SLAP service and the VAMDC TAP node that the line servers query, which can't be
// reached from here: one HTTP server on this machine, answering from the data files in stubs/. It
// writes its replies itself, as the VAMDC-COUNT-* header names must keep their case.
package stubs;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Objects;
import java.util.function.DoublePredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;

import org.vamdc.xsams.io.JAXBContextFactory;
import org.vamdc.xsams.schema.RadiativeTransitionType;
import org.vamdc.xsams.schema.XSAMSData;

public class LineServices {

	private record Reply(int code, String headers, byte[] body) {
	}

	/** The range of a SLAP query, in meters */
	private static final Pattern WAVELENGTH = Pattern.compile("(?:^|&)WAVELENGTH=([^/&]+)/([^&]+)");

	/** A bound of a VSS2 query on the wavelength, in Angstrom */
	private static final Pattern BOUND = Pattern.compile("RadTransWavelength\\s*(>=|<=|>|<)\\s*([-+0-9.eE]+)");

	private static final String VOTABLE = """
		<?xml version="1.0" encoding="UTF-8"?>
		<VOTABLE version="1.2" xmlns="http://www.ivoa.net/xml/VOTable/v1.2">
		<RESOURCE type="results">
		<DESCRIPTION>Stand-in SLAP service: lines of H I, Na I and Ca II</DESCRIPTION>
		<TABLE>
		<FIELD name="wavelength" datatype="double" unit="m" ucd="em.wl"/>
		<FIELD name="title" datatype="char" arraysize="*" ucd="meta.id"><DESCRIPTION>Line title</DESCRIPTION></FIELD>
		<DATA><TABLEDATA>
		%s</TABLEDATA></DATA>
		</TABLE>
		</RESOURCE>
		</VOTABLE>
		""";

	/**
	 * Starts the services on a port of this machine: the SLAP service at /slap, the VAMDC TAP node
	 * at /tap/sync.
	 */
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("SLAP service at http://localhost:" + args[0] + "/slap, VAMDC TAP node at http://localhost:" + args[0] + "/tap/sync");
	}

	/** @param port 0 takes a free port */
	public static ServerSocket start(int port) throws IOException {
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket socket = server.accept()) {
					answer(socket);
				} catch (Exception e) {
					// The server was closed, or the request could not be answered.
				}
			}
		}).start();
		return server;
	}

	/** Reads a GET request and writes the reply; the connection is closed after it. */
	private static void answer(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
		URI uri = URI.create(in.readLine().split(" ")[1]);
		while (!in.readLine().isEmpty()) {
			// The request's headers are not needed.
		}
		Reply reply = uri.getPath().startsWith("/slap") ? slap(uri)
			: uri.getPath().startsWith("/tap") ? tap(uri) : new Reply(404, "", new byte[0]);
		OutputStream out = socket.getOutputStream();
		out.write(("HTTP/1.1 " + reply.code() + " \r\n" + reply.headers() + "Content-Length: " + reply.body().length
			+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(reply.body());
	}

	/** Answers WAVELENGTH=min/max with the lines of stubs/slap-lines.txt in that range */
	private static Reply slap(URI uri) throws IOException {
		Matcher m = WAVELENGTH.matcher(Objects.toString(uri.getQuery(), ""));
		double min, max;
		try {
			m.find();
			min = Double.parseDouble(m.group(1));
			max = Double.parseDouble(m.group(2));
		} catch (RuntimeException e) {
			return new Reply(400, "", new byte[0]);
		}
		StringBuilder rows = new StringBuilder();
		for (String line : Files.readAllLines(Paths.get("stubs", "slap-lines.txt"))) {
			String[] f = line.split(" ", 2);
			if (!line.startsWith("#") && Double.parseDouble(f[0]) >= min && Double.parseDouble(f[0]) <= max) {
				rows.append("<TR><TD>" + f[0] + "</TD><TD>" + f[1] + "</TD></TR>\n");
			}
		}
		return new Reply(200, "Content-Type: text/xml\r\n", VOTABLE.formatted(rows).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Answers a VSS2 query with the radiative transitions of stubs/xsams.xml that have a wavelength
	 * within its RadTransWavelength bounds, or with 204 when none has; "select species" with the
	 * species alone.
	 */
	private static Reply tap(URI uri) throws IOException {
		String query = URLDecoder.decode(Objects.toString(uri.getRawQuery(), ""), StandardCharsets.UTF_8);
		if (query.toLowerCase().contains("query=select species")) {
			return new Reply(200, "", Files.readString(Paths.get("stubs", "xsams.xml")).replaceAll("(?s)<Processes>.*</Processes>", "").getBytes(StandardCharsets.UTF_8));
		}
		DoublePredicate inRange = wl -> true;
		Matcher m = BOUND.matcher(query);
		while (m.find()) {
			double v = Double.parseDouble(m.group(2));
			inRange = inRange.and(switch (m.group(1)) {
				case ">=" -> wl -> wl >= v;
				case "<=" -> wl -> wl <= v;
				case ">" -> wl -> wl > v;
				default -> wl -> wl < v;
			});
		}
		DoublePredicate keep = inRange;
		ByteArrayOutputStream xsams = new ByteArrayOutputStream();
		List<RadiativeTransitionType> transitions;
		try {
			XSAMSData data = (XSAMSData) JAXBContextFactory.getUnmarshaller().unmarshal(new File("stubs", "xsams.xml"));
			transitions = data.getProcesses().getRadiative().getRadiativeTransitions();
			transitions.removeIf(t -> t.getEnergyWavelength().getWavelengths().stream().noneMatch(wl -> keep.test(wl.getValue().getValue())));
			JAXBContextFactory.getContext().createMarshaller().marshal(data, xsams);
		} catch (JAXBException e) {
			throw new IOException(e);
		}
		String counts = "VAMDC-COUNT-SPECIES: " + transitions.stream().map(RadiativeTransitionType::getSpeciesRef).distinct().count()
			+ "\r\nVAMDC-COUNT-RADIATIVE: " + transitions.size() + "\r\n";
		return transitions.isEmpty() ? new Reply(204, counts, new byte[0]) : new Reply(200, counts + "Content-Type: text/xml\r\n", xsams.toByteArray());
	}
}
