/*
 * Plugin entry point. onEnable stores the singleton, fills in any missing config defaults, creates
 * the player and inventory data files, and registers the Eventos listener and the almas command
 * executor. It then builds a SoulsManager for each player already online from the Almas value
 * stored under their UUID. Other classes reach the plugin through getInstance and the inventory
 * config through getInventoryConfig, so both give usable values only after onEnable has run.
 */
package me.lanmevan.Souls;

import java.util.Arrays;

import me.lanmevan.Souls.Commands.Comandos;
import me.lanmevan.Souls.Config.InventoryConfig;
import me.lanmevan.Souls.Config.PlayerConfig;
import me.lanmevan.Souls.Listeners.Eventos;
import me.lanmevan.Souls.Managers.SoulsManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Souls extends JavaPlugin {

	/**
	 * Singleton, assigned in onEnable.
	 */
	private static Souls instance;

	public static FileConfiguration getInventoryConfig() {
		return InventoryConfig.inventory;
	}

	public static Souls getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		// Assigned first, since code reached later in onEnable, such as the command executor,
		// calls getInstance.
		instance = this;
		this.loadConfiguration();
		new PlayerConfig().createFiles();
		InventoryConfig.createFiles();
		this.getServer().getPluginManager().registerEvents(new Eventos(), this);
		this.getCommand("almas").setExecutor(new Comandos());
		// getInt yields 0 for a player with no stored Almas entry.
		Bukkit.getOnlinePlayers().forEach(p -> new SoulsManager(p, new PlayerConfig().getConfig()
				.getInt("Players." + p.getUniqueId().toString() + ".Almas")));
	}

	public void loadConfiguration() {
		// saveDefaultConfig writes the bundled config.yml only when the file does not exist yet.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		// Each block runs only when its top-level section is absent, so values already in the file
		// are left untouched.
		if (getConfig().getConfigurationSection("Options") == null) {
			getConfig().createSection("Options");
			getConfig().set("Options.Comando", null);
			getConfig().set("Options.Comando.Ativado", true);
			getConfig().set("Options.Comando.Mensagem", "&c{player}&7, este comando está desativado!");
			getConfig().set("Options.NpcNome", "&cVendedor");
			getConfig().set("Options.GuiSell", "&c&lMercado");
			getConfig().set("Options.GuiConfirm", "&3Confirmar Compra?");
			getConfig().set("Options.Souls", null);
			getConfig().set("Options.Souls.AddSouls", 1);
			getConfig().set("Options.Souls.RemoveSouls", 1);
			saveConfig();
		}

		if (getConfig().getConfigurationSection("Messages") == null) {
			getConfig().set("Messages.KillEvent.Kill", "Você matou um player com sucesso e ganhou uma alma.");
			getConfig().set("Messages.KillEvent.DeadNoSouls",
					"&c{player} &7Você morreu e não há mais almas para serem removidas.");
			getConfig().set("Messages.KillEvent.DeadRemovedSoul",
					"{dead} &7Você morreu para {killer} e perdeu {almas} almas(s)!");
		}

		if (getConfig().getConfigurationSection("Gui") == null) {
			getConfig().createSection("Gui");
			getConfig().set("Gui.CabecaPlayer", null);
			getConfig().set("Gui.CabecaPlayer.Name", "&7Perfil de: &c{player}");
			getConfig().set("Gui.CabecaPlayer.Lore",
					Arrays.asList("&c{player}&7, você tem: {almasplayer}&7 almas!"));

			getConfig().set("Gui.ConfirmBuy", null);
			getConfig().set("Gui.ConfirmBuy.Name", "&aConfirmar compra?");
			getConfig().set("Gui.ConfirmBuy.Lore",
					Arrays.asList("&fClique em mim para confirmar a compra.", "&fValor: &a{valor}"));
			// Slots 12 and 14 place the confirm and cancel buttons two slots apart in the
			// confirmation GUI.
			getConfig().set("Gui.ConfirmBuy.Slot", 12);
			getConfig().set("Gui.ConfirmBuy.Id", 35);
			getConfig().set("Gui.ConfirmBuy.Data", 13);

			getConfig().set("Gui.ConfirmCancel", null);
			getConfig().set("Gui.ConfirmCancel.Name", "&aCancelar compra?");
			getConfig().set("Gui.ConfirmCancel.Lore", Arrays.asList("&fClique em mim para cancelar a compra."));
			getConfig().set("Gui.ConfirmCancel.Slot", 14);
			getConfig().set("Gui.ConfirmCancel.Id", 35);
			getConfig().set("Gui.ConfirmCancel.Data", 14);
			saveConfig();
		}
	}
}
