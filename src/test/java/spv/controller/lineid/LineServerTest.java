package spv.controller.lineid;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.net.ServerSocket;

import org.junit.Test;

import stubs.LineServices;

public class LineServerTest {

	private static final RecordingListener listener = new RecordingListener();

	@Test
	public void repeatedRequestIsAnsweredFromTheCacheUntilItIsCleared() throws Exception {
		ServerSocket services = LineServices.start(0);
		String url = "http://localhost:" + services.getLocalPort();
		SLAPServer slap = new SLAPServer("SLAP", "", url + "/slap", null, null);
		LineServerRequest sodium = new LineServerRequest(5000, 6000);
		LineServerRequest hydrogen = new LineServerRequest(6500, 6600);
		listener.read(slap, sodium);
		LineList sodiumLines = slap.getLineList();
		listener.read(slap, hydrogen);
		assertNotSame(sodiumLines, slap.getLineList());

		// With the service stopped, only the cache can answer.
		services.close();
		listener.read(slap, sodium);
		assertSame(sodiumLines, slap.getLineList());

		// Once cleared, the stopped service is asked, and the line list stays.
		LineServer.clearCache();
		listener.read(slap, hydrogen);
		assertSame(sodiumLines, slap.getLineList());

		// The refused connection escapes readFromURL: the listeners hear noMoreThread all the same.
		listener.read(new VAMDCServer("VAMDC", "", url + "/tap/sync", null, null), new LineServerRequest("select *"));
	}
}
