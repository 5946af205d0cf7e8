package so.kernel.core;

import java.util.EventObject;

/** Stand-in for the host framework: an event fired on a document, of one of the KernelEventConstants types. */
public class KernelEvent extends EventObject {
	private final int type;

	public KernelEvent(Object source, int type) {
		super(source);
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
