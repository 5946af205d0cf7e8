package so.kernel.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the host framework: a named set of data elements (fields and inner sets) of a
 * document. Its long name is the document's, then the names of the sets down to it.
 */
public class DataSet {
	KDocument document;
	private final String longName;
	private final Map<String, Object> elements = new LinkedHashMap<>();

	DataSet(KDocument document, String longName) {
		this.document = document;
		this.longName = longName;
	}

	/** The inner set of that name, or null when none is declared. */
	public DataSet ds(String name) {
		Object element = elements.get(name);
		return element instanceof DataSet ? (DataSet) element : null;
	}

	/** The field of that name, or null when none is declared. */
	public DataField de(String name) {
		Object element = elements.get(name);
		return element instanceof DataField ? (DataField) element : null;
	}

	/** Declares the fields in the set at the dotted path, and the sets on that path that are missing. */
	public DataSet declare(String path, String... fields) {
		DataSet set = this;
		for (String name : path.split("\\.")) {
			set.elements.putIfAbsent(name, new DataSet(document, set.longName + "." + name));
			set = set.ds(name);
		}
		for (String name : fields) {
			set.elements.put(name, new DataField(document, set.longName + "." + name));
		}
		return set;
	}

	/** Declares a set of numbered models, each declared by the given code when it is added. */
	public KNumberedSubDataSet declareNumbered(String name, Consumer<DataSet> model) {
		KNumberedSubDataSet set = new KNumberedSubDataSet(document, longName + "." + name, model);
		elements.put(name, set);
		return set;
	}

	public KDocument getDocument() {
		return document;
	}

	public String getLongName() {
		return longName;
	}

	void collect(List<DataField> fields) {
		for (Object element : elements.values()) {
			if (element instanceof DataSet) {
				((DataSet) element).collect(fields);
			} else {
				fields.add((DataField) element);
			}
		}
	}
}
