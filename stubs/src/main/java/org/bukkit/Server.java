package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Minecraft server (not rebuilt): loads the plug-in jars of plugins/ as a server does, reading
 * their plugin.yml, and turns lines typed on the console into players' actions; the README lists the lines.
 * What players receive is printed as "[Name] text".
 */
public class Server {

	public final PrintStream out;
	final Map<String, Player> players = new LinkedHashMap<>();
	private final File folder;
	private final File[] sources;
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	/** A server run in folder, with the plug-ins in sources (jars or class folders) loaded and enabled. */
	public Server(File folder, PrintStream out, File... sources) throws Exception {
		this.folder = folder;
		this.out = out;
		this.sources = sources;
		Bukkit.server = this;
		enable();
	}

	public static void main(String[] args) throws Exception {
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"),
				jars == null ? new File[0] : jars);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.line(line);
			} catch (Exception e) {
				e.printStackTrace(server.out);
			}
		}
		server.disable();
	}

	/** Loads each plug-in anew, in a class loader of its own, and enables it. */
	private void enable() throws Exception {
		for (File source : sources) {
			ClassLoader loader = new PluginClassLoader(source.toURI().toURL());
			FileConfiguration description = new YamlConfiguration();
			description.load(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
			for (String name : description.getConfigurationSection("commands").getKeys(false)) {
				commands.put(name, new Command(name));
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).newInstance();
			plugin.init(this, new File(folder, "plugins/" + description.getString("name")));
			plugins.add(plugin);
			plugin.onEnable();
			out.println(description.getString("name") + " ativado");
		}
	}

	private void disable() {
		plugins.forEach(JavaPlugin::onDisable);
		plugins.clear();
		handlers.clear();
		commands.clear();
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored, and handlers are keyed by Method, so a second listener of
	 * the same class replaces the first; Bukkit keeps both.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class)) {
				handlers.put(m, listener);
			}
		}
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	/** Hands the event to every handler that takes its type. */
	public void call(Object event) {
		// Handlers run in registration order, with no EventPriority or ignoreCancelled. A
		// handler's exception is rethrown here, where Bukkit logs it and goes on.
		for (Map.Entry<Method, Listener> h : handlers.entrySet()) {
			if (h.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					h.getKey().invoke(h.getValue(), event);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
				}
			}
		}
	}

	/** Carries out one console line. */
	public void line(String line) throws Exception {
		String[] w = line.trim().split(" +");
		Player p;
		switch (w[0]) {
		case "join":
			p = new Player(this, w[1]);
			players.put(w[1].toLowerCase(), p);
			call(new PlayerJoinEvent(p));
			break;
		case "quit":
			p = player(w[1]);
			p.closeInventory();
			call(new PlayerQuitEvent(p));
			players.remove(w[1].toLowerCase());
			break;
		case "op":
			player(w[1]).op = true;
			break;
		case "hold":
			hold(line.trim());
			break;
		case "villager":
			Villager v = new Villager();
			if (w.length > 2) {
				v.customName = String.join(" ", Arrays.copyOfRange(w, 2, w.length)).replace("&", "§");
			}
			call(new PlayerInteractAtEntityEvent(player(w[1]), v));
			break;
		case "kill":
		case "die":
			p = player(w[w.length - 1]);
			p.killer = w[0].equals("kill") ? player(w[1]) : null;
			call(new PlayerDeathEvent(p));
			break;
		case "click":
			click(player(w[1]), Integer.parseInt(w[2]));
			break;
		case "close":
			player(w[1]).closeInventory();
			break;
		case "show":
			show(player(w[1]));
			break;
		case "reload":
			disable();
			enable();
			break;
		default:
			Command c = w.length > 1 && w[1].startsWith("/") ? commands.get(w[1].substring(1).toLowerCase()) : null;
			if (c == null) {
				out.println("Linha desconhecida: " + line);
			} else {
				c.execute(player(w[0]), w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
			}
		}
	}

	private Player player(String name) {
		Player p = Bukkit.getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException("Player offline: " + name);
		}
		return p;
	}

	/** hold <player> <MATERIAL> <amount> <data> [name=<text>] [lore=<line>|<line>] [ench=<NAME>:<level>,...] */
	private void hold(String line) {
		String[] parts = line.split(" +(?=(name|lore|ench)=)");
		String[] w = parts[0].split(" +");
		ItemStack item = new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3]), Short.parseShort(w[4]));
		ItemMeta meta = item.getItemMeta();
		for (int i = 1; i < parts.length; i++) {
			String v = parts[i].substring(5).replace("&", "§");
			if (parts[i].startsWith("name=")) {
				meta.setDisplayName(v);
			} else if (parts[i].startsWith("lore=")) {
				meta.setLore(Arrays.asList(v.split("\\|")));
			} else {
				for (String e : v.split(",")) {
					meta.addEnchant(Enchantment.getByName(e.split(":")[0]), Integer.parseInt(e.split(":")[1]), true);
				}
			}
		}
		item.setItemMeta(meta);
		player(w[1]).hand = item;
	}

	/** A click on a slot of the open window; an item whose click is not cancelled goes to the player's inventory. */
	private void click(Player p, int slot) {
		Inventory window = p.open;
		if (window == null) {
			out.println(p.getName() + " não tem janela aberta");
			return;
		}
		InventoryClickEvent e = new InventoryClickEvent(p, window, slot);
		call(e);
		if (!e.isCancelled() && e.getCurrentItem() != null) {
			window.setItem(slot, null);
			p.getInventory().addItem(e.getCurrentItem());
		}
	}

	private void show(Player p) {
		if (p.open != null) {
			out.println("Janela: " + p.open.getName());
			list(p.open);
		}
		out.println("Inventário de " + p.getName() + ":");
		list(p.getInventory());
	}

	private void list(Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				out.println("  " + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	/**
	 * Loads a plug-in's own classes anew even when they are on the class path too (as in tests), so that a
	 * reload starts from fresh static state; the API and the libraries come from the server.
	 */
	private static class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(URL url) {
			super(new URL[] { url }, Server.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null && !name.startsWith("java") && !name.startsWith("org.")) {
					try {
						c = findClass(name);
					} catch (ClassNotFoundException e) {
						// not the plug-in's own: the server's class loader has it
					}
				}
				return c != null ? c : super.loadClass(name, resolve);
			}
		}
	}
}
