/*
 * Drives the /almas command through the console lines of ServidorTeste, where Ana is made op and
 * Bia is not. Each test types lines such as "hold", "Ana /almas …" and "show Bia", then compares
 * the exact chat and window text printed. Some tests instead read back config.yml and
 * inventory.yml from the plug-in folder, or player.yml through almas. The tests cover opening the
 * market, help, reload and admin balance changes, plus creating and deleting market items and the
 * refusals for bad arguments or missing permission.
 */
package me.lanmevan.Souls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Test;

public class ComandosTest extends ServidorTeste {

	/**
	 * Puts in Ana's hand a diamond sword with amount 1 and data 0, a display name, two lore lines
	 * split at "|", and DAMAGE_ALL at level 3; the server turns every & into §.
	 */
	private static final String ESPADA = "hold Ana DIAMOND_SWORD 1 0 name=&bEspada lore=&7Afiada|Rara ench=DAMAGE_ALL:3";

	/**
	 * Edits config.yml on disk as plain text, so the plug-in only sees the change after "/almas
	 * reload". If de is not in the file, nothing changes and no error is raised.
	 */
	private void editarConfig(String de, String para) throws Exception {
		String texto = new String(Files.readAllBytes(arquivo("config.yml").toPath()), StandardCharsets.UTF_8);
		Files.write(arquivo("config.yml").toPath(), texto.replace(de, para).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void abreOMercado() throws Exception {
		// Items b, a and c are created in that order and appear at slots 9, 10 and 11 in creation
		// order, not name order: b is the named sword at 9, a is the apple at 10, and c is the
		// level-10 sword at 11.
		digitar(ESPADA, "Ana /almas create b 3", "hold Ana GOLDEN_APPLE 2 1", "Ana /almas create a 1",
				"hold Ana DIAMOND_SWORD 1 0 ench=DAMAGE_ALL:10", "Ana /almas create c 1");
		String mercado = digitar("Bia /almas", "show Bia");
		assertTrue(mercado.startsWith("[Bia] §7Mercado de almas aberto, §cBia§7!\nJanela: §c§lMercado\n"));
		// Black panes (data 15) fill the border, and slot 53 holds the viewer's head showing the
		// balance.
		assertTrue(mercado.contains("  0: STAINED_GLASS_PANE x1 data=15\n"));
		assertTrue(mercado.contains("  52: STAINED_GLASS_PANE x1 data=15\n"));
		assertTrue(mercado.contains("  53: SKULL_ITEM x1 data=3 nome=§7Perfil de: §cBia lore=[§cBia§7, você tem: 0§7 almas!]"));
		assertTrue(mercado.contains("  9: DIAMOND_SWORD x1 data=0 nome=§bEspada lore=[§7Afiada, Rara] encantamentos={DAMAGE_ALL=3}\n"
				+ "  10: GOLDEN_APPLE x2 data=1 nome=GOLDEN_APPLE lore=null encantamentos={}\n"
				+ "  11: DIAMOND_SWORD x1 data=0 nome=DIAMOND_SWORD lore=null encantamentos={DAMAGE_ALL=10}\n"));
		// Nothing at slot 12 proves that only the three created items are listed.
		assertFalse(mercado.contains("  12: "));
	}

	@Test
	public void comandoDesativadoSoBloqueiaOMercado() throws Exception {
		// The edit takes effect only because of the reload that follows.
		editarConfig("Ativado: true", "Ativado: false");
		digitar("Ana /almas reload");
		// No "Janela:" line is printed, so no window was opened. Help still works at the next
		// line, so the switch blocks only the bare /almas.
		assertEquals("[Bia] §cBia§7, este comando está desativado!\nInventário de Bia:\n", digitar("Bia /almas", "show Bia"));
		assertTrue(digitar("Bia /almas help").contains("§c/almas del <nome>"));
	}

	@Test
	public void ajuda() throws Exception {
		String ajuda = digitar("Bia /almas help");
		// The help is a header line plus six command lines.
		assertEquals(7, ajuda.split("\n").length);
		assertTrue(ajuda.startsWith("[Bia] §c§lAlmas §7- comandos:\n[Bia] §c/almas §7- abre o mercado de almas.\n"));
	}

	@Test
	public void reloadLeAConfigDoDisco() throws Exception {
		editarConfig("GuiSell: '&c&lMercado'", "GuiSell: '&aLoja'");
		// Bia, without op, is refused and the title stays as it was until Ana reloads.
		assertEquals("[Bia] §cBia§7, você não tem permissão!\n", digitar("Bia /almas reload"));
		assertEquals("[Ana] §aConfig recarregada com sucesso!\n", digitar("Ana /almas reload"));
		assertTrue(digitar("Ana /almas", "show Ana").contains("Janela: §aLoja\n"));
	}

	@Test
	public void adminMudaOSaldo() throws Exception {
		// Balance trace: add 5 gives 5, remove 2 gives 3, set 9 gives 9.
		assertEquals("[Ana] §7Você deu §a5 §7alma(s) para §cBia§7.\n", digitar("Ana /almas admin add Bia 5"));
		assertEquals(5, almas("Bia"));
		assertEquals("[Ana] §7Você tirou §a2 §7alma(s) de §cBia§7.\n", digitar("Ana /almas admin remove Bia 2"));
		assertEquals(3, almas("Bia"));
		assertEquals("[Ana] §7Você definiu as almas de §cBia §7para §a9§7.\n", digitar("Ana /almas admin set Bia 9"));
		assertEquals(9, almas("Bia"));
	}

	@Test
	public void adminRecusaArgumentosErrados() throws Exception {
		String uso = "[Ana] §cUse: /almas admin add <player> <valor>\n[Ana] §cUse: /almas admin set <player> <valor>\n"
				+ "[Ana] §cUse: /almas admin remove <player> <valor>\n";
		// No arguments, a missing value and an extra argument all print the same three usage
		// lines.
		for (String linha : Arrays.asList("Ana /almas admin", "Ana /almas admin add Bia", "Ana /almas admin add Bia 1 2")) {
			assertEquals(uso, digitar(linha));
		}
		// A balance of 2 makes "remove 3" fail below and lets the later checks prove it stays 2.
		digitar("Ana /almas admin set Bia 2");
		String numeros = "[Ana] §cAna§7, use apenas números válidos!\n";
		assertEquals(numeros, digitar("Ana /almas admin add Bia abc"));
		assertEquals(numeros, digitar("Ana /almas admin set Bia abc"));
		assertEquals("[Ana] Bia não tem almas suficientes. Saldo atual: 2\n", digitar("Ana /almas admin remove Bia 3"));
		// Caio never joined, so the target lookup fails.
		assertEquals("[Ana] O jogador Caio não está online.\n", digitar("Ana /almas admin add Caio 5"));
		assertEquals(2, almas("Bia"));
		assertEquals("[Bia] §cBia§7, você não tem permissão!\n", digitar("Bia /almas admin set Bia 50"));
		assertEquals(2, almas("Bia"));
	}

	@Test
	public void criaItemDoMercado() throws Exception {
		assertEquals("[Ana] §7O item §cespada §7foi posto no mercado.\n", digitar(ESPADA, "Ana /almas create espada 4"));
		FileConfiguration gui = yaml("inventory.yml");
		assertEquals("&bEspada", gui.getString("Gui.espada.Nome"));
		assertEquals(Arrays.asList("&7Afiada", "Rara"), gui.getStringList("Gui.espada.Lore"));
		assertEquals(Arrays.asList("DAMAGE_ALL:3"), gui.getStringList("Gui.espada.Encantamentos"));
		// 276 is the numeric id of DIAMOND_SWORD, so an item is stored as id plus Data, Quantidade
		// and the price in Valor.
		assertEquals(276, gui.getInt("Gui.espada.ID"));
		assertEquals(0, gui.getInt("Gui.espada.Data"));
		assertEquals(1, gui.getInt("Gui.espada.Quantidade"));
		assertEquals(4, gui.getInt("Gui.espada.Valor"));
	}

	@Test
	public void itemSemNomeGuardaOMaterial() throws Exception {
		// Items without a display name store their material name as Nome, and the market shows
		// that name with lore null.
		digitar("hold Ana BOW 1 0 ench=DURABILITY:2", "Ana /almas create arco 2", "hold Ana ARROW 16 0", "Ana /almas create flechas 1");
		assertEquals("BOW", yaml("inventory.yml").getString("Gui.arco.Nome"));
		assertEquals("ARROW", yaml("inventory.yml").getString("Gui.flechas.Nome"));
		assertTrue(digitar("Bia /almas", "show Bia").contains("  9: BOW x1 data=0 nome=BOW lore=null encantamentos={DURABILITY=2}\n"));
	}

	@Test
	public void criarRecusaErros() throws Exception {
		digitar(ESPADA, "Ana /almas create espada 4");
		// Each refusal (missing price, duplicate name, non-numeric price, no permission) must
		// leave inventory.yml with espada as its only key.
		assertEquals("[Ana] §cUse: /almas create <nome> <valor>\n", digitar("Ana /almas create outra"));
		assertEquals("[Ana] §cAna§7, já existe um item com esse nome!\n", digitar("Ana /almas create espada 9"));
		assertEquals("[Ana] §cAna§7, use apenas números válidos!\n", digitar("Ana /almas create cara muito"));
		assertEquals("[Bia] §cBia§7, você não tem permissão!\n", digitar("Bia /almas create dela 1"));
		assertEquals(Collections.singleton("espada"), yaml("inventory.yml").getConfigurationSection("Gui").getKeys(false));
	}

	@Test
	public void deletaItemDoMercado() throws Exception {
		digitar(ESPADA, "Ana /almas create espada 4");
		assertEquals("[Bia] §cBia§7, você não tem permissão!\n", digitar("Bia /almas del espada"));
		assertEquals("[Ana] §cUse: /almas del <nome>\n", digitar("Ana /almas del"));
		assertEquals("[Ana] §7O item §cespada §7foi tirado do mercado.\n", digitar("Ana /almas del espada"));
		// Deleting drops the whole Gui.espada section, and a second delete reports that the item
		// does not exist.
		assertNull(yaml("inventory.yml").getConfigurationSection("Gui.espada"));
		assertFalse(digitar("Bia /almas", "show Bia").contains("  9: "));
		assertEquals("[Ana] §7O item §cespada §7não existe.\n", digitar("Ana /almas del espada"));
	}
}
