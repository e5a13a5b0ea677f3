/*
 * Runs a SLAPServer against locally started services and checks the request URL, the description
 * the service returns, and the columns and values read from its VOTable.
 */
package spv.controller.lineid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static spv.controller.lineid.RecordingListener.column;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;

import stubs.LineServices;

public class SLAPServerTest {

	private static final RecordingListener listener = new RecordingListener();

	@Test
	public void readsTheLinesInRangeFromTheVOTable() throws Exception {
		ServerSocket services = LineServices.start(0);
		SLAPServer slap = new SLAPServer("SLAP", "configured", "http://localhost:" + services.getLocalPort() + "/slap", null, null);
		listener.read(slap, new LineServerRequest(5000, 6000));
		// The range in Angstrom is sent in meters: 5000 Å × 1e-10 = 5.0E-7 m, and 6000 Å gives
		// 6.0E-7 m.
		assertEquals("WAVELENGTH=5.0E-7/6.0E-7", slap.getRequestUrl().getQuery());
		// The description returned by the service replaces the "configured" one given to the
		// constructor.
		assertEquals("Stand-in SLAP service: lines of H I, Na I and Ca II", slap.getDescription());
		LineList sodium = slap.getLineList();
		Column title = column(sodium, "title");
		assertEquals(Arrays.asList("Na I D2", "Na I D1"), title.getValues());
		assertEquals("Line title", title.getDescription());
		// A FIELD whose datatype is not numeric gives a String column.
		assertEquals(String.class, title.getType());
		// A FIELD without a description is described by its UCD.
		Column wavelength = column(sodium, "wavelength");
		assertEquals("em.wl", wavelength.getDescription());
		// A numeric datatype gives a Double column, though its values stay the service's text.
		assertEquals(Double.class, wavelength.getType());
		assertEquals(Arrays.asList("5.889950E-7", "5.895924E-7"), wavelength.getValues());

		// A range with no line leaves the line list as it was.
		listener.read(slap, new LineServerRequest(1000, 2000));
		assertSame(sodium, slap.getLineList());
		services.close();
	}

	@Test
	public void aServiceThatNeverAnswersTimesOut() throws Exception {
		try (ServerSocket silent = new ServerSocket(0)) {
			// The socket is never accepted from, so no answer comes; the read must still end,
			// within the 30 seconds that read waits for noMoreThread.
			listener.read(new SLAPServer("SLAP", "", "http://localhost:" + silent.getLocalPort(), null, null), new LineServerRequest(1, 2));
		}
	}
}
