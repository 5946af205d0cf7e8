package so.kernel.core;

/**
 * Stand-in for the host framework: where a rule's message goes, one element or a list of them.
 * Its text is what an error list shows.
 */
public interface MessageDestination {
	KDocument getDocument();
}
