package so.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the host framework's translation service: a phrase is looked up in the named
 * resource bundle when one is on the classpath, and is shown as it is otherwise.
 */
public class IntlObj {
	public static String createMessage(String bundle, String phrase) {
		try {
			return ResourceBundle.getBundle(bundle).getString(phrase);
		} catch (MissingResourceException e) {
			return phrase;
		}
	}
}
