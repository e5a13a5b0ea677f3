// Stand-in for the IVOA VOResource binding (net.ivoa.xml.voresource.v1), which no registry serves: a
// registry's resource record, with just its identifier and title.
package net.ivoa.xml.voresource.v1;

public class Resource {

	private final String identifier;

	private final String title;

	public Resource(String identifier, String title) {
		this.identifier = identifier;
		this.title = title;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getTitle() {
		return title;
	}
}
