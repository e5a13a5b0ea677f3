package spv.controller.lineid;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Hears the status messages of the line servers and the end of their last reading thread.
 */
public interface LineThreadListener extends EventListener {

	public void statusInfo(String message);

	public void noMoreThread(EventObject e);
}
