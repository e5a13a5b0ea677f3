/*
 * Fetches spectral lines from a SLAP service. buildQuery adds a WAVELENGTH range in meters to the
 * base URL, and readFromURL opens that request URL with the base class's timeouts and parses the
 * reply as a VOTable. readVOTable then turns the first table of the first resource into a
 * SLAPLineList that becomes the server's line list. The base class's read calls buildQuery before
 * readFromURL, so getRequestUrl already holds the query when the connection is opened.
 */
package spv.controller.lineid;

import cds.savot.model.FieldSet;
import cds.savot.model.SavotResource;
import cds.savot.model.SavotTable;
import cds.savot.model.SavotTableData;
import cds.savot.model.SavotVOTable;
import cds.savot.pull.SavotPullEngine;
import cds.savot.pull.SavotPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.AccessControlException;
import java.util.HashMap;
import java.util.Map;

import spv.util.Command;
import spv.util.UnitsException;
import spv.util.XUnits;

public class SLAPServer extends LineServer {
	
	private static XUnits meterUnits = new XUnits("meter");
	
	/**
	 * Static and shared by every SLAP server, separate from the base class's cache; readFromURL
	 * stores each parsed result here under the full request URL string.
	 */
	private static Map<String, LineList> cache = new HashMap<String, LineList>();
	
	
	public SLAPServer(String name, String description, String urlStr, String ivoId, Command controller) throws MalformedURLException {
		super(name, description, urlStr, ivoId, controller);
	}
	
	
	protected LineList readFromURL(LineServerRequest request) throws IOException, AccessControlException, UnitsException {
		URLConnection connection = getUrlConnection();
		InputStream input;
		try {
			input = connection.getInputStream();
		}
		catch (Exception e) {
			// Any failure to open the stream, timeouts included, yields null instead of an
			// exception.
			return null;
		}
		
		SavotVOTable voTable;
		try {
			SavotPullParser pullParser = new SavotPullParser(input, SavotPullEngine.FULL, "UTF-8");
			voTable = pullParser.getVOTable();
		} finally {
			input.close();
		}
		LineList line = readVOTable(getName(), voTable, request.getWlMin(), request.getWlMax());
        cache.put(getRequestUrl().toString(), line);
		
		return line;
	}

	
	protected URL buildQuery(LineServerRequest r) throws MalformedURLException {
		String baseUrl = getUrl().toExternalForm();
		StringBuffer sb = new StringBuffer(baseUrl);
		
		// A base with no '?' gets '?', one already ending in '?' gets nothing, and one carrying
		// parameters gets '&' before the range.
		if (baseUrl.indexOf('?') == -1)     sb.append("?");
		else if (!baseUrl.endsWith("?"))    sb.append("&");
		
		// Requires a request with a wavelength range: both bounds are converted from standard
		// units to meters, and the null bounds of a query-only request fail on unboxing.
		double minMeters = meterUnits.convertFromStandardUnits(r.getWlMin(), 0.0);
		double maxMeters = meterUnits.convertFromStandardUnits(r.getWlMax(), 0.0);
		
		sb.append("WAVELENGTH=" + minMeters + "/" + maxMeters);
		
		return new URL(sb.toString());
	}

	
	private LineList readVOTable(String name, SavotVOTable voTable, double wlMin, double wlMax) throws UnitsException {
		SLAPLineList line = null;
		
		FieldSet fieldSet = null;

		// Only the first resource and its first table are read; a non-empty resource description
		// replaces the server's description.
		SavotResource resource = voTable.getResources().getItemAt(0); 
		
		String description = resource==null ? null : resource.getDescription();
		if (description!=null && (description.length()>0)) {
			setDescription(description);
		}
		
		if (resource != null) {
			SavotTable table = resource.getTables().getItemAt(0);
			fieldSet = table.getFields();
			SavotTableData tableData = table.getData().getTableData();
			int nbTR = tableData.getTRs().getItemCount();
			// A table with no rows returns null and leaves the current line list in place.
			if (nbTR > 0) {
				line = new SLAPLineList(name,wlMin,wlMax,getDescription(),fieldSet,tableData);
				setLineList(line);
			}
		}
		return line;
	}
	
	
}//class
