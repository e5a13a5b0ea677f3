package spv.controller.lineid;

/**
 * A request holds a wavelength range, a TAP query, or both. getWlMin and getWlMax give null on a
 * request built from a query alone.
 */
public class LineServerRequest {
	
	private Double wlMin;
	
	private Double wlMax;
	
	private String tapRequest;
	
	public LineServerRequest(double wlMin, double wlMax, String tapRequest) {
		super();
		this.wlMin = wlMin;
		this.wlMax = wlMax;
		this.tapRequest = tapRequest;
	}
	
	public LineServerRequest(double wlMin, double wlMax) {
		super();
		this.wlMin = wlMin;
		this.wlMax = wlMax;
	}
	
	public LineServerRequest(String tapRequest) {
		super();
		this.tapRequest = tapRequest;
	}

	public Double getWlMin() {
		return wlMin;
	}

	public Double getWlMax() {
		return wlMax;
	}

	public String getTapRequest() {
		return tapRequest;
	}
	
}
