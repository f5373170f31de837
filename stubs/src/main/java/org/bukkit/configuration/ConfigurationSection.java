package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Bukkit API: a section of a configuration, read and written by dotted paths.
 * A read the section lacks falls back to its defaults, when it has any.
 */
public class ConfigurationSection {

	protected final Map<String, Object> map = new LinkedHashMap<>();
	protected ConfigurationSection defaults;

	/** Replaces the contents with values read from YAML, nested maps becoming sections. */
	protected void load(Map<?, ?> values) {
		map.clear();
		for (Map.Entry<?, ?> e : values.entrySet()) {
			Object v = e.getValue();
			if (v instanceof Map) {
				ConfigurationSection s = new ConfigurationSection();
				s.load((Map<?, ?>) v);
				v = s;
			}
			map.put(e.getKey().toString(), v);
		}
	}

	public Object get(String path) {
		int ponto = path.indexOf('.');
		Object v = map.get(ponto < 0 ? path : path.substring(0, ponto));
		if (ponto >= 0) {
			v = v instanceof ConfigurationSection ? ((ConfigurationSection) v).get(path.substring(ponto + 1)) : null;
		}
		return v == null && defaults != null ? defaults.get(path) : v;
	}

	public void set(String path, Object value) {
		int ponto = path.indexOf('.');
		if (ponto < 0) {
			if (value == null) {
				map.remove(path);
			} else {
				map.put(path, value);
			}
			return;
		}
		String chave = path.substring(0, ponto);
		if (!(map.get(chave) instanceof ConfigurationSection)) {
			if (value == null) {
				return;
			}
			map.put(chave, new ConfigurationSection());
		}
		((ConfigurationSection) map.get(chave)).set(path.substring(ponto + 1), value);
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection s = new ConfigurationSection();
		set(path, s);
		return s;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object v = get(path);
		return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
	}

	/**
	 * deep is ignored and only this level's keys come back, unlike Bukkit, which lists nested
	 * paths when deep is true.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}

	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : v.toString();
	}

	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> lista = new ArrayList<>();
		Object v = get(path);
		if (v instanceof List) {
			for (Object o : (List<?>) v) {
				if (o != null) {
					lista.add(o.toString());
				}
			}
		}
		return lista;
	}

	/** The values as nested maps, ready for YAML: the keys of defs first, this section's values replacing theirs. */
	protected Map<String, Object> values(ConfigurationSection defs) {
		Map<String, Object> out = defs == null ? new LinkedHashMap<>() : defs.values(null);
		map.forEach((k, v) -> out.put(k, v instanceof ConfigurationSection ? ((ConfigurationSection) v)
				.values(defs != null ? defs.getConfigurationSection(k) : null) : v));
		return out;
	}
}
