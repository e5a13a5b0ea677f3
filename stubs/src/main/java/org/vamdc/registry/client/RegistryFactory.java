// Stand-in for VAMDC's registry client, which no registry serves:
// in place of the registry service, its clients read a registry file on this machine.
package org.vamdc.registry.client;

import java.io.File;

public class RegistryFactory {

	/**
	 * @param endpoint the registry service, which is not asked: the records come from the file named by the
	 *                 system property vamdc.registry.file, stubs/registry.xml by default
	 */
	public static Registry getClient(String endpoint) throws RegistryCommunicationException {
		return new Registry(new File(System.getProperty("vamdc.registry.file", "stubs/registry.xml")));
	}
}
