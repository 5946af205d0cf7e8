package so.kernel.core;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Stand-in for the host framework: a rule that a document applies when an event of the type it is
 * registered for is fired. The errors it sets are kept by the document of their destination.
 */
public abstract class Rule {
	protected abstract void apply(KernelEvent e);

	protected void setError(MessageDestination destination, String message) {
		destination.getDocument().addError(destination + ": " + message);
	}

	protected void setError(MessageDestination destination, String message, MessageDestination focus, int eventType) {
		setError(destination, message);
	}

	protected MessageDestination getList(MessageDestination[] destinations) {
		return new MessageDestination() {
			public KDocument getDocument() {
				return destinations[0].getDocument();
			}

			public String toString() {
				return Arrays.stream(destinations).map(String::valueOf).collect(Collectors.joining(", "));
			}
		};
	}
}
