package spv.controller.lineid;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import spv.util.Command;
import spv.util.UnitsException;

/**
 * Base for line servers. A subclass builds the request URL and parses the response. goRead does
 * the reading on a background thread, and results are cached under the full request URL.
 */
public abstract class LineServer {
	/** Server name */
	private String name;
	
	/**
	 * The registry browser matches this id against the server file to preselect rows.
	 */
	private String ivoId;
	
	private String description;
	
	/** Server URL */
	private URL url;
	
	/** Full URL with the request parameters */
	private URL requestUrl;
	
	/**
	 * This may be null: the registry browser creates VAMDCServer instances without a controller.
	 */
	private Command controller;
	
	/** Linelist which is managed by the server */
	private LineList linelist=new LineList();
	
	/** Timeout for reading the spectral data on this server */
	public final Integer readTimeOut=20000; //20 sec.
	
	/** Timeout for establishing a connection to this server */
	public final Integer connectTimeOut=1000; // 1 sec.
	
	/** To avoid rereading data from the server, a cache is used to store the LineList for a given request
	 *  (associated with the entire URL with parameters used). */
	private static Map<String, LineList> cache=Collections.synchronizedMap(new HashMap<String, LineList>());
	
	/** Threads and listeners are used to handle specific LineServer behavior */
	private static List<Thread> threads=Collections.synchronizedList(new ArrayList<Thread>());
	/**
	 * Listeners are called from goRead's worker threads, not from the thread that registered them.
	 */
	private static List<LineThreadListener> listeners=new CopyOnWriteArrayList<LineThreadListener>();
	
	
	/**
	 * After this, the next goRead for an already seen URL queries the server again.
	 */
	public static void clearCache() {
		cache.clear();
	}
	
	public static void addThread(Thread t)    { threads.add(t); }
	
	/**
	 * Listeners hear noMoreThread only when the last tracked thread has been removed.
	 */
	public static void deleteThread(Thread t) { 
		threads.remove(t); 
		if (threads.size()==0) {
			fireNoMoreThreads();
		}
	}
	
	public static void addLineThreadListener(LineThreadListener ltl)    { listeners.add(ltl); }
	
	public static void removeLineThreadListener(LineThreadListener ltl) { listeners.remove(ltl); }
	
	public static void removeAllLineThreadListeners() { listeners.clear(); }
	
	
	/** Send message to warn listeners that there aren't threads anymore. */
	private static void fireNoMoreThreads() {
		// The event source is a fresh Object because this static method has no server instance to
		// pass.
		EventObject eo=new EventObject(new Object());
		for (LineThreadListener l : listeners) {
			l.noMoreThread(eo);
		}
	}
	
	/**
	 * Listeners are static, so every server's messages reach the same listeners.
	 */
	protected void sendStatusMessage(String message) {
		for (LineThreadListener l : listeners) {
			l.statusInfo(message);
		}
	}
	
	/**
	 * Constructs a LineServer with the given name, description, URL,
	 * IVOA id and controller.
	 * 
	 * @param name           Server name (as specified in the server file list)
	 * @param urlStr         String representing the URL of this server.
	 * @param controller     Controller of this server
	 * @throws MalformedURLException
	 */
	public LineServer(String name, String description, String urlStr, String ivoId, Command controller) 
		throws MalformedURLException 
	{
		this.name = name;
		this.description = description;
		this.controller = controller;
		url = new URL(urlStr);
		this.ivoId=ivoId;
	}
	
	
	/** Spawn a thread to read remote data and also add a thread when running */
	public void goRead(final LineServerRequest request) {
		// The request URL is built, the cache is checked, and then the server is read. All of this
		// happens off the caller's thread.
		Thread t=new Thread() {
			public void run() {
				// The thread is removed however the reading ends, so listeners always hear
				// noMoreThread.
				try {
					read(request);
				} finally {
					LineServer.deleteThread(this);
				}
			}
		};
		addThread(t);
		t.start();
	}
	
	/** Synchronized, so that overlapping reads on one server keep their own requestUrl. */
	private synchronized void read(LineServerRequest request) {
		try {
			setRequestUrl(buildQuery(request));
		}
		catch (MalformedURLException e) { 
			System.out.println("Malformed url"); 
			return;
		} 
		catch (UnsupportedEncodingException e) { 
			System.out.println("UnsupportedEncodingException"); 
			return;
		}
		
		// A cache hit skips readFromURL and sets the cached line list.
		LineList linelistInCache=cache.get(getRequestUrl().toString());
		if (linelistInCache==null) {
			LineList linelist;
			try {
				linelist = readFromURL(request);
				// A null result is stored as well. It reads back like a miss, so the same
				// URL is queried again next time.
				LineServer.cache.put(getRequestUrl().toString(), linelist);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		} else {
			setLineList(linelistInCache);
		}
	}
	
	
	/**
	 * @return the name of the server
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * @param description the description to set
	 */
	protected void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * @return the URL specified at the server creation
	 */
	protected URL getUrl() {
		return url;
	}
	
	/**
	 * @return the URL associated with a request (complete URL with parameters to the service to request data)
	 */
	public URL getRequestUrl() {
		return requestUrl;
	}
	
	/**
	 * requestUrl must already be set; goRead sets it from buildQuery before reading.
	 */
	public URLConnection getUrlConnection() throws IOException {
		URLConnection connection = getRequestUrl().openConnection();
		connection.setConnectTimeout(connectTimeOut);
		connection.setReadTimeout(readTimeOut);
		return connection;
	}
	
	/**
	 * This method is protected because an external request can only be 
	 * triggered by the goRead(request) method.
	 * The requestUrl should always map a current request.
	 * 
	 * @param requestUrl associated with the latest request
	 */
	protected void setRequestUrl(URL requestUrl) {
		this.requestUrl = requestUrl;
	}
	
	public String getIvoId() {
		return ivoId;
	}
	
	public void setIvoId(String ivoId) {
		this.ivoId=ivoId;
	}
	
	public Command getController() {
		return controller;
	}
	
	public LineList getLineList() {
		return linelist;
	}
	
	protected void setLineList(LineList l) {
		linelist = l;
	}
	
	
	/**
	 * Implementations return null for failures they handle themselves. Any exception that escapes
	 * is printed by goRead.
	 */
	protected abstract LineList readFromURL(LineServerRequest r) throws IOException, AccessControlException, UnitsException;
	
	
	protected abstract URL buildQuery(LineServerRequest r) throws MalformedURLException, UnsupportedEncodingException;
	
	
}//class
