package so.kernel.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host framework: a data element of a document. Its content is a plain value
 * (text, number or flag, kept as text) or any object the module keeps there; the controls bound
 * to it are told of every change.
 */
public class DataField implements MessageDestination {
	private final KDocument document;
	private final String longName;
	private final List<Runnable> listeners = new ArrayList<>();
	private Object content;
	private String humanName;
	private KDocument subDocument;

	DataField(KDocument document, String longName) {
		this.document = document;
		this.longName = longName;
	}

	public String getString() {
		return getString("");
	}

	public String getString(String defaultValue) {
		return content == null || "".equals(content) ? defaultValue : content.toString();
	}

	public void setString(String value) {
		tryToSetContent(value);
	}

	public boolean getBoolean(boolean defaultValue) {
		String value = getString(null);
		return value == null ? defaultValue : "true".equals(value) || "1".equals(value);
	}

	public int getInt(int defaultValue) {
		try {
			return Integer.parseInt(getString("").trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public Object getContent() {
		return content;
	}

	public void tryToSetContent(Object content) {
		this.content = content;
		for (Runnable listener : listeners) {
			listener.run();
		}
	}

	/** Runs the listener on each change of the content. */
	public void addListener(Runnable listener) {
		listeners.add(listener);
	}

	public KDocument getSubDocument() {
		return subDocument;
	}

	public void setSubDocument(KDocument subDocument) {
		this.subDocument = subDocument;
	}

	public KDocument getDocument() {
		return document;
	}

	public String[] getNames() {
		return longName.split("\\.");
	}

	public String getLongName() {
		return longName;
	}

	/** The long name after the document's own, as in MAN.GDS.MODE. */
	public String getPath() {
		return longName.substring(document.getLongName().length() + 1);
	}

	public void setHumanName(String humanName) {
		this.humanName = humanName;
	}

	public String toString() {
		return humanName != null ? humanName : getPath();
	}
}
