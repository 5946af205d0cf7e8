package so.kernel.client.elf;

/** Stand-in for the host framework's pool of input fields: each call gives a new field. */
public class ElfFieldPool {
	public ElfField getElfField() {
		return new ElfField();
	}

	public ElfField getKTextField() {
		return new ElfField();
	}
}
