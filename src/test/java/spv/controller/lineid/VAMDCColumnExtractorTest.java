/*
 * Builds a VAMDCLineList from the XSAMS file stubs/xsams.xml, relative to the working folder, and
 * checks which transitions give rows and what their columns hold; it also checks the columns made
 * from no transition.
 */
package spv.controller.lineid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static spv.controller.lineid.RecordingListener.column;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.vamdc.xsams.io.JAXBContextFactory;
import org.vamdc.xsams.schema.XSAMSData;

public class VAMDCColumnExtractorTest {

	@Test
	public void plotsTheWavelengthsOfTheFirstTransitionsMethodCategory() throws Exception {
		XSAMSData data = (XSAMSData) JAXBContextFactory.getUnmarshaller().unmarshal(new File("stubs/xsams.xml"));
		// Null wavelength bounds are allowed, as for a request made of a query alone.
		LineList lines = new VAMDCLineList("node", null, null, "", data.getProcesses().getRadiative().getRadiativeTransitions());
		// The first wavelength is an experiment's: CO, with a theory's wavelength only, and Ca II H, with no method, are skipped.
		assertEquals(Arrays.asList("5891.583", "5897.558", "6564.61", "3934.777"), column(lines, "Wavelength").getValues());
		// The ID column has one value for each kept transition, in the same order as Wavelength.
		assertEquals(Arrays.asList("XNa-1", "XNa-1", "XH-1", "XCa-2"), column(lines, "ID").getValues());
		// A transition with no frequency gives an empty string, since joining no values gives "".
		assertEquals(Arrays.asList("", "", "456681.5 GHz", ""), column(lines, "Frequencies").getValues());
	}

	@Test
	public void anEmptyListGivesSixEmptyColumns() {
		List<Column> columns = new VAMDCColumnExtractor().getColumns(new ArrayList<>());
		// The columns are made even when there is no transition, so a line list always has the
		// same six.
		assertEquals(6, columns.size());
		for (Column c : columns) {
			assertTrue(c.getValues().isEmpty());
		}
	}
}
