// Stand-in for VAMDC's registry client, which no registry serves:
// the registry could not be read.
package org.vamdc.registry.client;

public class RegistryCommunicationException extends Exception {

	private static final long serialVersionUID = 1L;

	public RegistryCommunicationException(Throwable cause) {
		super(cause);
	}
}
