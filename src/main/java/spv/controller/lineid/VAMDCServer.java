/*
 * Queries a VAMDC TAP node and turns the XSAMS reply into a VAMDCLineList. buildQuery encodes the
 * request's TAP query into the node URL, and readFromURL checks the HTTP status and reports the
 * node's count headers to the line thread listeners. getLineListFromXsams then unmarshals the body
 * with JAXB, and readXSAMS keeps its radiative transitions. Unknown hosts, timeouts, error
 * statuses and unreadable XML each send a status message and return null instead of throwing.
 */
package spv.controller.lineid;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.AccessControlException;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.vamdc.xsams.io.JAXBContextFactory;
import org.vamdc.xsams.schema.RadiativeTransitionType;
import org.vamdc.xsams.schema.XSAMSData;

import spv.util.Command;
import spv.util.UnitsException;

public class VAMDCServer extends LineServer {
	
	public VAMDCServer(String name, String description, String urlStr, String ivoId, Command controller) throws MalformedURLException {
		super(name, description, urlStr, ivoId, controller);
	}
	
	protected LineList readFromURL(LineServerRequest request) throws IOException, AccessControlException, UnitsException {
		URLConnection connection=this.getUrlConnection();
		
		// this is a http connection, so cast the connection, send statistics about current request and then read the stream
		if (connection instanceof HttpURLConnection) {
			// readTimeOut is 20000 ms, so the integer division shows 20 sec.
			sendStatusMessage("Sending request to "+connection.getURL().getHost()+" (timeout is "+readTimeOut/1000+" sec)");
			HttpURLConnection h=(HttpURLConnection)connection;
			int code;
			
			try {

				// getResponseCode sends the request; IO errors other than the two caught here
				// propagate to the caller.
				code=h.getResponseCode();
			} catch (UnknownHostException e) {
				sendStatusMessage("connection to : "+connection.getURL().getHost()+" failed");
				return null;
			} catch (SocketTimeoutException e) {
				sendStatusMessage("request time out for : "+connection.getURL().getHost());
				sendStatusMessage("wavelength range was probably too large");
				return null;
			}
			Map<String,List<String>>map=h.getHeaderFields();
			
			sendStatusMessage(connection.getURL().getHost()+" result statistics : \n"+getHeaderInformations(map));
			
			// Only 204, 404 and codes from 500 up stop here; any other status, 200 included, goes
			// on to parse the body.
			if (code==204) {
				sendStatusMessage("no data for this request : "+connection.getURL().toString());
				return null;
			}
			if (code==404) {
				sendStatusMessage("not found : "+connection.getURL().toString());
				return null;
			}
			if (code>=500) {
				sendStatusMessage("error on server with request : "+connection.getURL().toString());
				return null;
			}
			
			return getLineListFromXsams(connection,request);
		} else {
			sendStatusMessage("error with request : "+connection.getURL().toString());
			System.out.println("error - not a http request!");
			return null;
		}
	}
	
	private String getHeaderInformations(Map<String,List<String>> map) {
		StringBuffer sb=new StringBuffer();
		sb.append(extract(map,"VAMDC-COUNT-SOURCES"));
		sb.append(extract(map,"VAMDC-COUNT-ATOMS"));
		sb.append(extract(map,"VAMDC-COUNT-MOLECULES"));
		sb.append(extract(map,"VAMDC-COUNT-SPECIES"));
		sb.append(extract(map,"VAMDC-COUNT-STATES"));
		sb.append(extract(map,"VAMDC-COUNT-COLLISIONS"));
		sb.append(extract(map,"VAMDC-COUNT-RADIATIVE"));
		sb.append(extract(map,"VAMDC-COUNT-NONRADIATIVE"));
		return sb.toString();
	}
	
	private String extract(Map<String,List<String>> map,String s) {
		if (map.get(s)!=null) {
			// For example, a VAMDC-COUNT-ATOMS header with value 12 gives "Number of ATOMS : 12"
			// and a newline; only the first value is used, and absent headers add nothing.
			return s.replace("VAMDC-COUNT-", "Number of ")+" : "+map.get(s).get(0)+"\n";
		} else {
			return "";
		}
	}
	
	private LineList getLineListFromXsams(URLConnection connection, LineServerRequest request) throws UnitsException, IOException {
		sendStatusMessage("reading data from : "+connection.getURL().getHost());
		InputStream input;
		try {
			input=connection.getInputStream();
		} catch (SocketTimeoutException e) { 
			sendStatusMessage("too many data to read from : "+connection.getURL().getHost());
			return null; 
		} catch (Exception e) { 
			sendStatusMessage("error with request : "+connection.getURL().toString());
			return null; 
		}
		
		XSAMSData xsamsData;
		try {
			xsamsData = (XSAMSData) JAXBContextFactory.getUnmarshaller().unmarshal(input);
		} catch (JAXBException e) {
			System.out.println("unmarshall exception");
			sendStatusMessage("unreadable data from : "+connection.getURL().getHost());
			return null;
		} finally {
			// The stream is closed whether or not unmarshalling succeeds.
			input.close();
		}
		
		LineList line = readXSAMS(xsamsData, request);
		sendStatusMessage("data from : "+connection.getURL().getHost()+" have been read");
		return line;
	}
	
	protected URL buildQuery(LineServerRequest request) throws MalformedURLException, UnsupportedEncodingException {
		String baseUrl = getUrl().toExternalForm();
		StringBuffer sb = new StringBuffer(baseUrl);
		
		// A base without '?' gets '?', one ending in '?' gets nothing, and one with parameters
		// gets '&'.
		if (baseUrl.indexOf('?') == -1)     sb.append("?");
		else if (!baseUrl.endsWith("?"))    sb.append("&");
		
		sb.append("LANG=");
		sb.append("VSS2");
		sb.append("&FORMAT=XSAMS&QUERY=");
		// Needs a request carrying a TAP query, which is URL-encoded as UTF-8, so spaces become
		// '+'.
		sb.append(URLEncoder.encode(request.getTapRequest(),"UTF-8"));
		
		return new URL(sb.toString());
	}
	
	private LineList readXSAMS(XSAMSData xsamsData, LineServerRequest r) throws UnitsException {
		VAMDCLineList line = null;
		if (xsamsData.getProcesses()==null || xsamsData.getProcesses().getRadiative()==null) {
			return null;
		}
		List<RadiativeTransitionType> line_list=xsamsData.getProcesses().getRadiative().getRadiativeTransitions();
		// No processes or radiative transitions means null is returned and the current line list is kept.
		if (line_list.size()>0) {
			// The new list carries the request's wavelength bounds, which are null for a request
			// built from a query alone.
			line = new VAMDCLineList(getName(),r.getWlMin(),r.getWlMax(),getDescription(),line_list);
			setLineList(line);
		}
		return line;
	}//readXSAMS

}//class
