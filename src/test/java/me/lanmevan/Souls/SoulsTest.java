/*
 * Checks that enabling the plug-in writes config.yml with its defaults, inventory.yml and
 * player.yml, and registers /almas. Also checks that a whole-server reload restores balances of
 * players who are already online.
 */
package me.lanmevan.Souls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Test;

public class SoulsTest extends ServidorTeste {

	@Test
	public void iniciaComOsArquivosEOComando() throws Exception {
		FileConfiguration config = yaml("config.yml");
		assertEquals("&c{player}&7, este comando está desativado!", config.getString("Options.Comando.Mensagem"));
		assertNotNull(config.getConfigurationSection("Messages.General"));
		assertEquals(12, config.getInt("Gui.ConfirmBuy.Slot"));
		assertNotNull(yaml("inventory.yml").getConfigurationSection("Gui"));
		assertTrue(arquivo("player.yml").exists());
		assertTrue(digitar("Bia /almas help").contains("[Bia] §c/almas help §7- mostra esta ajuda."));
	}

	@Test
	public void reloadDoServidorCarregaOsPlayersOnline() throws Exception {
		// The server's reload re-enables the plug-in with fresh classes and fires no join events,
		// so Bia's 4 must be reloaded for players already online.
		digitar("Ana /almas admin set Bia 4", "reload");
		assertTrue(digitar("Bia /almas", "show Bia").contains("§cBia§7, você tem: 4§7 almas!"));
	}
}
