/*
 * Handles the almas command for players only. With no arguments it opens the merchant inventory,
 * or sends the disabled message, and args[0] picks the help, reload, admin, del or create
 * subcommand. Each call reads its messages from the plugin config, turns & into § and puts the
 * sender's display name in {player}. Balance changes fetch the online target's SoulsManager, set
 * the new count, then call Update. Shop entries are written under the Gui section of the inventory
 * config through AddItensManager and saved with InventoryConfig.saveYamls. Every path returns
 * false.
 */
package me.lanmevan.Souls.Commands;

import java.util.ArrayList;
import java.util.List;

import me.lanmevan.Souls.Config.InventoryConfig;
import me.lanmevan.Souls.Managers.AddItensManager;
import me.lanmevan.Souls.Managers.MercadorManager;
import me.lanmevan.Souls.Managers.SoulsManager;
import me.lanmevan.Souls.Souls;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Comandos implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Console and command blocks are turned away before the cast, because every branch needs
		// the player's display name and the create branch needs the held item.
		if (!(sender instanceof Player)) {
			return false;
		}

		Player p = (Player) sender;
		ItemStack item = p.getItemInHand();

		// getBoolean yields false when the key is missing, so the bare command then sends the
		// disabled message instead of opening the GUI.
		Boolean comandoativado = Souls.getInstance().getConfig().getBoolean("Options.Comando.Ativado");
		String comandomensagem = Souls.getInstance().getConfig().getString("Options.Comando.Mensagem")
				.replace("&", "§").replace("{player}", p.getDisplayName());
		String guiopen = Souls.getInstance().getConfig().getString("Messages.General.GuiOpen").replace("&", "§")
				.replace("{player}", p.getDisplayName());
		List<String> help = Souls.getInstance().getConfig().getStringList("Messages.General.Help");
		List<String> admin = Souls.getInstance().getConfig().getStringList("Messages.General.Admin");

		if (cmd.getName().equalsIgnoreCase("almas")) {
			// The bare command returns inside this block, so the branches below can read args[0]
			// without a length check.
			if (args.length == 0) {
				if (comandoativado) {
					p.openInventory(new MercadorManager().createInventory().createItens(p).getInventory());
					p.sendMessage(guiopen);
					return false;
				} else {
					p.sendMessage(comandomensagem);
					return false;
				}
			}
			if (args[0].equalsIgnoreCase("help")) {
				for (String lore : help) {
					p.sendMessage(lore.replace("&", "§").replace("{player}", p.getDisplayName()));
				}
			}
			// The reload message is sent before reloadConfig, so its text comes from the config as
			// it was before the reload.
			if (args[0].equalsIgnoreCase("reload")) {
				String nopermission = Souls.getInstance().getConfig()
						.getString("Messages.General.NoPermission").replace("{player}", p.getDisplayName())
						.replace("&", "§");
				if (!p.hasPermission("souls.admin")) {
					p.sendMessage(nopermission);
					return false;
				} else {
					String reload = Souls.getInstance().getConfig()
							.getString("Messages.General.Reload").replace("&", "§").replace("{player}",
									p.getDisplayName());
					p.sendMessage(reload);
					Souls.getInstance().reloadConfig();
				}
			}

			if (args[0].equalsIgnoreCase("admin")) {
				String nopermission = Souls.getInstance().getConfig()
						.getString("Messages.General.NoPermission").replace("{player}", p.getDisplayName())
						.replace("&", "§");
				if (!p.hasPermission("souls.admin")) {
					p.sendMessage(nopermission);
					return false;
				}
				// Any count other than four (admin, action, player, amount) lists the admin usage
				// lines; only a count of four reaches the block below.
				if (args.length < 4 || args.length > 4) {
					if (!(args[0].equalsIgnoreCase("add") && args[0].equalsIgnoreCase("set")
							&& args[0].equalsIgnoreCase("remove"))) {
						for (String lore : admin) {
							p.sendMessage(
									lore.replace("&", "§").replace("{player}", p.getDisplayName()));
						}
					}
				}

				if (args.length == 4) {
					// The target is looked up by name and must be online; null means no online
					// player matched.
					Player p2 = Bukkit.getPlayer(args[2]);
					if (p2 == null) {
						p.sendMessage("O jogador " + args[2] + " não está online.");
						return false;
					}
					String typeonlynumbers = Souls.getInstance().getConfig()
							.getString("Messages.General.TypeOnlyNumbers")
							.replace("{player}", p.getDisplayName()).replace("&", "§");
					// The balance handle belongs to the target in args[2], not to the sender.
					SoulsManager soulsp = SoulsManager.get(p2);
					// add
					if (args[1].equalsIgnoreCase("add")) {
						try {
							// A non-numeric amount throws NumberFormatException, which is caught
							// below and answered with TypeOnlyNumbers.
							int valor = Integer.valueOf(args[3]);
							String added = Souls.getInstance().getConfig()
									.getString("Messages.General.Add")
									.replace("{player}", p.getDisplayName())
									.replace("{target}", p2.getDisplayName())
									.replace("&", "§").replace("{valor}", valor + "");
							// Adds to the current balance, for example 10 + 5 gives 15.
							soulsp.setSouls(soulsp.getSouls() + valor);
							soulsp.Update();
							p.sendMessage(added);
						} catch (NumberFormatException e) {
							p.sendMessage(typeonlynumbers);
						}
					}
					if (args[1].equalsIgnoreCase("set")) {
						try {
							int valor = Integer.valueOf(args[3]);
							String set = Souls.getInstance().getConfig()
									.getString("Messages.General.Set")
									.replace("{player}", p.getDisplayName())
									.replace("{target}", p2.getDisplayName())
									.replace("&", "§").replace("{valor}", valor + "");
							// Set replaces the balance outright, whatever it was.
							soulsp.setSouls(valor);
							soulsp.Update();
							p.sendMessage(set);
						} catch (NumberFormatException e) {
							p.sendMessage(typeonlynumbers);
						}
					}

					if (args[1].equalsIgnoreCase("remove")) {
						try {
							int valor = Integer.valueOf(args[3]);
							String remove = Souls.getInstance().getConfig()
									.getString("Messages.General.Remove")
									.replace("{player}", p.getDisplayName())
									.replace("{target}", p2.getDisplayName())
									.replace("&", "§").replace("{valor}", valor + "");
							// Keeps the balance from going below zero: with 3 souls, removing 5 is
							// refused and the current balance is shown, while removing 3 leaves 0.
							if (soulsp.getSouls() >= valor) {
								soulsp.setSouls(soulsp.getSouls() - valor);
								soulsp.Update();
								p.sendMessage(remove);
							} else {
								p.sendMessage(p2.getDisplayName() + " não tem almas suficientes. Saldo atual: " + soulsp.getSouls());
							}
						} catch (Exception e) {
							p.sendMessage(typeonlynumbers);
						}
					}
				}
			}

			if (args[0].equalsIgnoreCase("del")) {
				String nopermission = Souls.getInstance().getConfig()
						.getString("Messages.General.NoPermission").replace("{player}", p.getDisplayName())
						.replace("&", "§");
				if (!p.hasPermission("souls.admin")) {
					p.sendMessage(nopermission);
					return false;
				}

				// Expects exactly /almas del <key>; any other count gets WrongSintaxe.
				if (args.length == 2) {
					AddItensManager itemManager = new AddItensManager(args[1]);
					String delsucess = Souls.getInstance().getConfig().getString("Messages.Delete.DelSucess")
							.replace("{item}", args[1]).replace("{player}", p.getDisplayName()).replace("&", "§");
					String notexists = Souls.getInstance().getConfig().getString("Messages.Delete.NotExists")
							.replace("{item}", args[1]).replace("{player}", p.getDisplayName()).replace("&", "§");
					// The key is checked before deletion, so a missing entry gets NotExists.
					if (itemManager.existConfig()) {
						itemManager.delItem();
						p.sendMessage(delsucess);
					} else {
						p.sendMessage(notexists);
					}
				} else {
					String wrongsintaxe = Souls.getInstance().getConfig()
							.getString("Messages.Delete.WrongSintaxe").replace("{player}", p.getDisplayName())
							.replace("&", "§");
					p.sendMessage(wrongsintaxe);
				}

			}

			// /almas create <key> <price> saves the item in the sender's hand as a shop entry.
			if (args[0].equalsIgnoreCase("create")) {

				String nopermission = Souls.getInstance().getConfig()
						.getString("Messages.General.NoPermission").replace("{player}", p.getDisplayName())
						.replace("&", "§");
				String createerror = Souls.getInstance().getConfig()
						.getString("Messages.Creation.CreateError").replace("{player}", p.getDisplayName())
						.replace("&", "§");
				String typeonlynumbers = Souls.getInstance().getConfig()
						.getString("Messages.General.TypeOnlyNumbers").replace("{player}", p.getDisplayName())
						.replace("&", "§");
				String alreadyexists = Souls.getInstance().getConfig()
						.getString("Messages.Creation.AlreadyExists").replace("{player}", p.getDisplayName())
						.replace("&", "§");
				if (!p.hasPermission("souls.admin")) {
					p.sendMessage(nopermission);
					return false;
				}
				// Exactly three arguments are required; anything else gets CreateError.
				if (args.length < 3 || args.length > 3) {
					p.sendMessage(createerror);
					return false;
				}
				if (args.length == 3) {
					AddItensManager itemManager = new AddItensManager(args[1]);
					// An empty hand writes nothing, though saveYamls below still runs.
					if (item.getType() != Material.AIR) {
						// Duplicate keys are refused before any section is created, so an existing
						// entry is never overwritten.
						if (itemManager.existConfig()) {
							p.sendMessage(alreadyexists);
							return false;
						}

						// The empty section under Gui has to exist before the addItem calls below
						// fill it.
						Souls.getInventoryConfig().getConfigurationSection("Gui").createSection(args[1]);
						if (!item.hasItemMeta()) {
							item.setItemMeta(item.getItemMeta());
							itemManager.addItem("Nome", item.getType().name());
						} else {
							if (item.getItemMeta().hasDisplayName()) {
								// § is turned back into & so the stored name matches the & form
								// that the rest of the plugin translates.
								itemManager.addItem("Nome", item.getItemMeta().getDisplayName().replace("§", "&"));
							} else {
								itemManager.addItem("Nome", item.getType().name());
							}
							if (item.getItemMeta().hasLore()) {
								ArrayList<String> lorelist = new ArrayList<String>();
								for (String s : item.getItemMeta().getLore()) {
									lorelist.add(s.replace("§", "&"));
									itemManager.addItem("Lore", lorelist);
								}
							}
							if (item.getItemMeta().hasEnchants()) {
								ArrayList<String> ens = new ArrayList<String>();
								for (Enchantment enchantment : item.getEnchantments().keySet()) {
									// Each enchantment is stored as "name:level", for example a
									// level 3 enchantment becomes "NAME:3".
									ens.add(enchantment.getName() + ":" + item.getEnchantments().get(enchantment));
								}
								itemManager.addItem("Encantamentos", ens);
							}
						}

						// Numeric id, durability as the data value and the stack size are stored
						// whether or not the item has meta.
						itemManager.addItem("ID", item.getTypeId());
						itemManager.addItem("Data", item.getDurability());
						itemManager.addItem("Quantidade", item.getAmount());
						try {
							// The price is parsed last; on failure the half-written entry is
							// deleted, so no entry is left without a Valor.
							int valor = Integer.parseInt(args[2]);
							itemManager.addItem("Valor", valor);

						} catch (NumberFormatException e) {
							p.sendMessage(typeonlynumbers);
							itemManager.delItem();

							return false;
						}
						String savesucessfuly = Souls.getInstance().getConfig().getString("Messages.Creation.SaveSucessfuly").replace("{item}", args[1]).replace("{player}", p.getDisplayName()).replace("&", "§");
						p.sendMessage(savesucessfuly);
					}
					// Writes the inventory config to disk after a successful create.
					InventoryConfig.saveYamls();
				}

			}
		}

		return false;
	}
}
