/*
 * Drives the VAMDC registry browser on the Swing thread against a temporary line server file,
 * checking that ticks start from the ivoids already in that file, that QUIT writes nothing, and
 * that OK appends the newly ticked node. Each browser is built with invokeLater, and closed is
 * filled only when its constructor returns, so awaitClose waits for that return while open and
 * press find components among the showing browser windows.
 */
package spv.controller.lineid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VAMDCRegistryBrowserTest {

	private static final String SLAP = "SLAP\tSLAP\tlines\thttp://localhost:8080/slap\tivo://stand-in/slap";

	private static final String NODE_1 = "VAMDC\tStand-in TAP node 1\t\thttp://localhost:8080/tap/sync\tivo://vamdc/stand-in/node-1";

	private static final String NODE_2 = "VAMDC\tStand-in TAP node 2\t\thttp://localhost:8080/tap/sync\tivo://vamdc/stand-in/node-2";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final AtomicReference<VAMDCRegistryBrowser> closed = new AtomicReference<VAMDCRegistryBrowser>();

	/**
	 * Without the timeout, a browser that never closes would leave awaitClose looping for ever.
	 */
	@Test(timeout = 60000)
	public void okSavesTheTickedNodesAndQuitNothing() throws Exception {
		File file = folder.newFile();
		// The property must be set before the browser reads the file; it stays set for the rest of
		// the JVM.
		System.setProperty("spv.lineserver.file", file.getPath());
		// Node 1 is in the file and node 2 is not, so only row 0 should start ticked.
		Files.write(file.toPath(), Arrays.asList(SLAP, NODE_1));

		VOResourceTableModel model = open();
		assertEquals(2, model.getRowCount());
		assertEquals("ivo://vamdc/stand-in/node-2", model.getRowIvoid(1));
		assertTrue(model.isRowSelected(0));
		assertFalse(model.isRowSelected(1));
		model.setValueAt(true, 1, 0);
		press("QUIT");
		// QUIT reports no selected node and leaves the file as written, although row 1 had been
		// ticked.
		assertEquals(0, (int) closed.get().getSelectedNodesCount());
		assertEquals(Arrays.asList(SLAP, NODE_1), Files.readAllLines(file.toPath()));

		// A fresh browser starts again from the file, with row 0 ticked and row 1 not, so row 1 is
		// ticked again.
		open().setValueAt(true, 1, 0);
		press("OK");
		// Both node 1, ticked from the file, and node 2 are counted.
		assertEquals(2, (int) closed.get().getSelectedNodesCount());
		// The SLAP line is kept ahead of the nodes, as the serializer writes the handler's whole
		// list.
		assertEquals(Arrays.asList(SLAP, NODE_1, NODE_2), Files.readAllLines(file.toPath()));

		// An unreachable registry closes the browser.
		System.setProperty("vamdc.registry.file", "missing");
		// Clearing it first makes awaitClose wait for this browser rather than return at once for
		// the last one.
		closed.set(null);
		SwingUtilities.invokeLater(() -> closed.set(new VAMDCRegistryBrowser(new JFrame())));
		awaitClose();
	}

	/** Opens the browser and waits for its table */
	private VOResourceTableModel open() throws Exception {
		closed.set(null);
		JFrame frame = new JFrame();
		SwingUtilities.invokeLater(() -> closed.set(new VAMDCRegistryBrowser(frame)));
		// Polls for up to 200 × 50 ms, that is 10 seconds, for the table to show.
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			AtomicReference<Component> table = new AtomicReference<Component>();
			// The component tree is searched on the Swing thread, where it may be read.
			SwingUtilities.invokeAndWait(() -> table.set(find(c -> c instanceof JTable)));
			if (table.get() != null) {
				return (VOResourceTableModel) ((JTable) table.get()).getModel();
			}
		}
		throw new AssertionError("no table");
	}

	/** Presses the button and waits for the browser to close */
	private void press(String button) throws Exception {
		SwingUtilities.invokeAndWait(() -> ((JButton) find(c -> c instanceof JButton && ((JButton) c).getText().equals(button))).doClick());
		awaitClose();
	}

	private void awaitClose() throws InterruptedException {
		while (closed.get() == null) {
			Thread.sleep(50);
		}
	}

	private static Component find(Predicate<Component> p) {
		for (Window w : Window.getWindows()) {
			// Only showing browsers are searched, so closed browsers from earlier steps are
			// skipped.
			if (w instanceof VAMDCRegistryBrowser && w.isShowing()) {
				Component c = find(w, p);
				if (c != null) {
					return c;
				}
			}
		}
		return null;
	}

	private static Component find(Container container, Predicate<Component> p) {
		for (Component c : container.getComponents()) {
			// Each component is tested before its children, so the first match in depth-first
			// order is returned.
			Component found = p.test(c) ? c : c instanceof Container ? find((Container) c, p) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
