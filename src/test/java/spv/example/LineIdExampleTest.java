/*
 * Runs LineIdExample's main with 5000 to 6000 Angstrom against a line server file listing one SLAP
 * server and one VAMDC node on local services, capturing standard output to check the printed
 * columns.
 */
package spv.example;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.LineServices;

public class LineIdExampleTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void printsTheLineListOfEachServerInTheFile() throws Exception {
		ServerSocket services = LineServices.start(0);
		String url = "http://localhost:" + services.getLocalPort();
		File file = folder.newFile();
		// The SLAP line ends with an empty ivoid field, its tab kept so it still has five fields.
		Files.write(file.toPath(), Arrays.asList("SLAP\tSLAP\tlines\t" + url + "/slap\t", "VAMDC\tnode\t\t" + url + "/tap/sync\tivo://node"));
		// The property must be set before the handler first reads the file.
		System.setProperty("spv.lineserver.file", file.getPath());
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Autoflush makes each println reach the buffer at once.
		System.setOut(new PrintStream(printed, true));
		try {
			LineIdExample.main(new String[] {"5000", "6000"});
		} finally {
			// Standard output is restored even if main throws, so later tests print normally.
			System.setOut(out);
			services.close();
		}
		// The SLAP title column's units print as [], so they are an empty string rather than null.
		assertTrue(printed.toString().contains("title []: [Na I D2, Na I D1]"));
		// The VAMDC Wavelength column is in A and keeps only the two sodium lines in range.
		assertTrue(printed.toString().contains("Wavelength [A]: [5891.583, 5897.558]"));
	}
}
