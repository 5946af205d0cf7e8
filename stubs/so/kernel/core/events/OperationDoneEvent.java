package so.kernel.core.events;

import so.kernel.core.FinalAction;
import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

/** Stand-in for the host framework: fired on a document once its final action is done; the document is its source. */
public class OperationDoneEvent extends KernelEvent {
	private final FinalAction finalAction;

	public OperationDoneEvent(KDocument document, FinalAction finalAction) {
		super(document, KernelEventConstants.OPERATION_DONE);
		this.finalAction = finalAction;
	}

	public FinalAction getFinalAction() {
		return finalAction;
	}

	public KDocument getDocument() {
		return (KDocument) getSource();
	}
}
