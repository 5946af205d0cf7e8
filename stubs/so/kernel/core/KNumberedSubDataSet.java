package so.kernel.core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the host framework: a set of numbered models of one declaration, such as the SAD
 * models under SADF. Asking for a number past the end adds the models up to it.
 */
public class KNumberedSubDataSet extends DataSet {
	private final Consumer<DataSet> model;
	private final List<DataSet> models = new ArrayList<>();

	KNumberedSubDataSet(KDocument document, String longName, Consumer<DataSet> model) {
		super(document, longName);
		this.model = model;
	}

	public int countAll() {
		return models.size();
	}

	public Object getAllAt(int i) {
		return models.get(i);
	}

	public DataSet ds(String number) {
		int i = Integer.parseInt(number);
		while (models.size() <= i) {
			DataSet added = new DataSet(document, getLongName() + "." + models.size());
			model.accept(added);
			models.add(added);
		}
		return models.get(i);
	}

	void collect(List<DataField> fields) {
		for (DataSet added : models) {
			added.collect(fields);
		}
	}
}
