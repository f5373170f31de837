package org.bukkit.configuration;

/** Stand-in for the Bukkit API: a configuration file that is no valid YAML map. */
public class InvalidConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(Throwable cause) {
		super(cause);
	}
}
