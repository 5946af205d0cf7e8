package so.kernel.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import so.kernel.core.events.OperationDoneEvent;

/**
 * Stand-in for the host framework's document: the root data set, the rules registered by event
 * type, the errors they set, and the final action. The configuration server is not rebuilt: the
 * final action stores the plain values as path=value lines in storeFile, and load reads them back.
 */
public class KDocument extends DataSet {
	private final Map<Integer, List<Rule>> rules = new HashMap<>();
	private final List<String> errors = new ArrayList<>();
	private FinalAction finalAction;
	public File storeFile = new File(getClass().getSimpleName() + ".txt");

	public KDocument(String module, String name) {
		super(null, module + "." + name);
		document = this;
	}

	public void addRule(int eventType, Rule rule) {
		rules.computeIfAbsent(eventType, type -> new ArrayList<>()).add(rule);
	}

	public void fire(KernelEvent e) {
		for (Rule rule : new ArrayList<>(rules.getOrDefault(e.getType(), List.of()))) {
			rule.apply(e);
		}
	}

	void addError(String error) {
		errors.add(error);
	}

	public FinalAction getFinalAction() {
		return finalAction;
	}

	public void setFinalAction(FinalAction finalAction) {
		this.finalAction = finalAction;
	}

	/**
	 * Verifies the document; when no rule sets an error, stores it and fires OperationDoneEvent.
	 * Gives the errors, each as its destination and message.
	 */
	public List<String> doFinalAction() {
		errors.clear();
		fire(new KernelEvent(this, KernelEventConstants.DATA_VERIFY));
		if (errors.isEmpty()) {
			List<DataField> fields = new ArrayList<>();
			collect(fields);
			List<String> lines = new ArrayList<>();
			for (DataField field : fields) {
				if (field.getContent() instanceof String && !"".equals(field.getContent())) {
					lines.add(field.getPath() + "=" + field.getContent());
				}
			}
			try {
				Files.write(storeFile.toPath(), lines);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			fire(new OperationDoneEvent(this, finalAction));
		}
		return new ArrayList<>(errors);
	}

	/** Reads back the values that the final action stored, when there are any. */
	public void load() {
		if (!storeFile.exists()) {
			return;
		}
		try {
			for (String line : Files.readAllLines(storeFile.toPath())) {
				int equals = line.indexOf('=');
				String[] path = line.substring(0, Math.max(equals, 0)).split("\\.");
				DataSet set = this;
				for (int i = 0; i < path.length - 1 && set != null; i++) {
					set = set.ds(path[i]);
				}
				DataField field = set == null ? null : set.de(path[path.length - 1]);
				if (field != null) {
					field.setString(line.substring(equals + 1));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The rows (code, description) of a reference table, read from its tab-separated file. */
	public TableModel htModel(String table, int n) {
		DefaultTableModel model = new DefaultTableModel(0, 2);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				KDocument.class.getResourceAsStream("/" + table + ".tsv"), StandardCharsets.UTF_8))) {
			in.lines().forEach(line -> model.addRow(line.split("\t", 2)));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return model;
	}
}
