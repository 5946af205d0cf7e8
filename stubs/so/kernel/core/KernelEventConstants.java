package so.kernel.core;

/** Stand-in for the host framework: the event types that rules are registered for. */
public interface KernelEventConstants {
	int DATA_VERIFY = 1;
	int OPERATION_DONE = 2;
	int DO_CLOSE = 3;
}
