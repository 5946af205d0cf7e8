package so.kernel.core.events;

import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

/** Stand-in for the host framework: asks that the document's window be closed. */
public class DoCloseEvent extends KernelEvent {
	public DoCloseEvent(KDocument document) {
		super(document, KernelEventConstants.DO_CLOSE);
	}
}
