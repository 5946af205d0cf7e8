package un.asycfg.configurator;

/**
 * Constants of the configuration document.
 */
public interface C_Cfg {
	/** ID of the document's final action, Store. */
	int STORE = 257;
}
