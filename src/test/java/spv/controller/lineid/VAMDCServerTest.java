/*
 * Reads VAMDC transitions from locally started services and checks the status messages, line list
 * columns, and the no-data and not-found cases; each test starts its own services and stops them
 * after.
 */
package spv.controller.lineid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static spv.controller.lineid.RecordingListener.column;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.LineServices;

public class VAMDCServerTest {

	/**
	 * The listener is static and stays registered, so its messages pile up across tests unless
	 * cleared.
	 */
	private static final RecordingListener listener = new RecordingListener();

	private ServerSocket services;

	private String url;

	@Before
	public void start() throws Exception {
		services = LineServices.start(0);
		url = "http://localhost:" + services.getLocalPort();
		// Cleared before each test so that the index-based checks below count from this test's
		// first message.
		listener.messages.clear();
	}

	@After
	public void stop() throws Exception {
		services.close();
	}

	@Test
	public void readsTheTransitionsInRange() throws Exception {
		VAMDCServer node = new VAMDCServer("node", "", url + "/tap/sync", null, null);
		listener.read(node, new LineServerRequest("select * where RadTransWavelength >= 5000 and RadTransWavelength <= 6000"));
		// The first message names the host and the timeout before the request is sent.
		assertEquals("Sending request to localhost (timeout is 20 sec)", listener.messages.get(0));
		// The second message gives counts from the returned document: one species and two
		// radiative transitions for 5000–6000 Å.
		assertTrue(listener.messages.get(1).contains("Number of SPECIES : 1\nNumber of RADIATIVE : 2\n"));
		// The fourth message reports the end of the read; the third is not checked.
		assertEquals("data from : localhost have been read", listener.messages.get(3));
		LineList lines = node.getLineList();
		assertEquals(Arrays.asList("5891.583", "5897.558"), column(lines, "Wavelength").getValues());
		// Wavelength holds one value per transition, while All Wavelengths joins each of its
		// wavelengths with units, separated by "; ".
		assertEquals(Arrays.asList("5891.583 A; 5891.5826 A", "5897.558 A"), column(lines, "All Wavelengths").getValues());
		assertEquals(Arrays.asList("XNa-1", "XNa-1"), column(lines, "ID").getValues());
	}

	@Test
	public void noDataAndNotFoundGiveTheirMessagesAndNoList() throws Exception {
		VAMDCServer node = new VAMDCServer("node", "", url + "/tap/sync", null, null);
		listener.read(node, new LineServerRequest("select * where RadTransWavelength < 1000"));
		// A query with no matching transition gives the no-data message with the request URL.
		assertTrue(listener.messages.contains("no data for this request : " + node.getRequestUrl()));
		VAMDCServer missing = new VAMDCServer("missing", "", url + "/missing", null, null);
		listener.read(missing, new LineServerRequest("select *"));
		// An unknown path gives the not-found message.
		assertTrue(listener.messages.contains("not found : " + missing.getRequestUrl()));
		assertTrue(node.getLineList().getColumns().isEmpty());
		// Neither failed read puts a line list in place, so both keep an empty one.
		assertTrue(missing.getLineList().getColumns().isEmpty());
		listener.read(node, new LineServerRequest("select species"));
		// The same node still answers afterwards, so the earlier no-data read left it usable.
		assertTrue(listener.messages.contains("data from : localhost have been read"));
	}
}
