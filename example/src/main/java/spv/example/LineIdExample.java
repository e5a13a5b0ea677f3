package spv.example;

import java.util.EventObject;
import java.util.concurrent.CountDownLatch;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import spv.controller.lineid.Column;
import spv.controller.lineid.LineListHandler;
import spv.controller.lineid.LineServer;
import spv.controller.lineid.LineServerFileUtil;
import spv.controller.lineid.LineServerRequest;
import spv.controller.lineid.LineThreadListener;
import spv.controller.lineid.VAMDCRegistryBrowser;
import spv.controller.lineid.VAMDCServer;

/**
 * A caller's part. With no argument, it lets the user choose VAMDC nodes in the registry browser,
 * then prints the line server file. With a wavelength range in Angstrom, it queries every server
 * of the line server file for that range and prints their line lists.
 */
public class LineIdExample {

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			JFrame frame = new JFrame("Line identification");
			frame.setSize(300, 100);
			frame.setVisible(true);
			SwingUtilities.invokeAndWait(() -> new VAMDCRegistryBrowser(frame));
			LineServerFileUtil.readServers(LineServerFileUtil.getLineServerFileUrl()).forEach(f -> System.out.println(String.join("\t", f)));
			System.exit(0);
		}
		double wlMin = Double.parseDouble(args[0]);
		double wlMax = Double.parseDouble(args[1]);
		CountDownLatch done = new CountDownLatch(1);
		LineServer.addLineThreadListener(new LineThreadListener() {
			public void statusInfo(String message) {
				System.out.println(message);
			}

			public void noMoreThread(EventObject e) {
				done.countDown();
			}
		});
		// This thread counts as one until every request is sent, so that noMoreThread comes after the last.
		LineServer.addThread(Thread.currentThread());
		for (LineServer s : LineListHandler.getServers()) {
			s.goRead(s instanceof VAMDCServer ? new LineServerRequest(wlMin, wlMax,
				"select * where RadTransWavelength >= " + wlMin + " and RadTransWavelength <= " + wlMax)
				: new LineServerRequest(wlMin, wlMax));
		}
		LineServer.deleteThread(Thread.currentThread());
		done.await();
		for (LineServer s : LineListHandler.getServers()) {
			System.out.println("== " + s.getName() + ": " + s.getDescription());
			for (Column c : s.getLineList().getColumns()) {
				System.out.println(c.getName() + " [" + c.getUnits() + "]: " + c.getValues());
			}
		}
	}
}
