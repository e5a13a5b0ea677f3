package spv.controller.lineid;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the servers' status messages, and lets a test wait for the end of a read. It is added to
 * the listeners for good, as a worker thread may still be calling them when a test ends.
 */
class RecordingListener implements LineThreadListener {

	RecordingListener() {
		LineServer.addLineThreadListener(this);
	}

	final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

	private final Semaphore ends = new Semaphore(0);

	public void statusInfo(String message) {
		messages.add(message);
	}

	public void noMoreThread(EventObject e) {
		ends.release();
	}

	/** Starts the read and waits for noMoreThread */
	void read(LineServer server, LineServerRequest request) throws InterruptedException {
		server.goRead(request);
		assertTrue("noMoreThread", ends.tryAcquire(30, TimeUnit.SECONDS));
	}

	static Column column(LineList list, String name) {
		for (Column c : list.getColumns()) {
			if (c.getName().equals(name)) {
				return c;
			}
		}
		throw new AssertionError("no column " + name);
	}
}
