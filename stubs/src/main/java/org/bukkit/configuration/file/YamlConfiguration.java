package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** Stand-in for the Bukkit API: a configuration read and written as YAML through snakeyaml. */
public class YamlConfiguration extends FileConfiguration {

	@Override
	public void loadFromString(String text) throws InvalidConfigurationException {
		Object lido;
		try {
			lido = new Yaml().load(text);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
		if (lido != null && !(lido instanceof Map)) {
			throw new InvalidConfigurationException(new IllegalArgumentException("not a YAML map"));
		}
		load(lido == null ? new HashMap<>() : (Map<?, ?>) lido);
	}

	@Override
	public String saveToString() {
		DumperOptions opcoes = new DumperOptions();
		opcoes.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// No header is written here, while Bukkit's saveToString puts any header set in its
		// options ahead of the YAML.
		return new Yaml(opcoes).dump(values());
	}
}
