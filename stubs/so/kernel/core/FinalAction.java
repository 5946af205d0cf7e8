package so.kernel.core;

/** Stand-in for the host framework: the action that ends work on a document, such as Store. */
public class FinalAction {
	private final int id;
	private final String humanName;

	public FinalAction(int id, String humanName) {
		this.id = id;
		this.humanName = humanName;
	}

	public int getID() {
		return id;
	}

	public String getHumanName() {
		return humanName;
	}
}
