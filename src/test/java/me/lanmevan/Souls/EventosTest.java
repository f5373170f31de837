/*
 * Exercises the plug-in's event listeners through console lines. The tests cover a balance
 * surviving quit, join and a restart on the same folder, a named villager opening the market, and
 * souls passing from victim to killer. They also cover buying: market click, then confirmation
 * window, then balance and inventory changes.
 */
package me.lanmevan.Souls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class EventosTest extends ServidorTeste {

	/**
	 * The head's lore line for a balance of 3.
	 */
	private static final String SALDO = "§cBia§7, você tem: 3§7 almas!";

	@Test
	public void saldoFicaAoSairEAoReiniciar() throws Exception {
		// reiniciar builds a new server on the same folder, so the later check passes only if the
		// balance is read back from player.yml.
		digitar("Ana /almas admin set Bia 3", "quit Bia", "join Bia");
		assertTrue(digitar("Bia /almas", "show Bia").contains(SALDO));
		reiniciar();
		digitar("join Bia");
		assertTrue(digitar("Bia /almas", "show Bia").contains(SALDO));
		// A player with no stored balance shows 0.
		assertTrue(digitar("join Caio", "Caio /almas", "show Caio").contains("você tem: 0§7 almas!"));
	}

	@Test
	public void aldeaoVendedorAbreOMercado() throws Exception {
		// An unnamed villager and one named "&aVendedor" open nothing; only the name "§cVendedor"
		// opens the market.
		assertEquals("Inventário de Bia:\n", digitar("villager Bia", "villager Bia &aVendedor", "show Bia"));
		assertTrue(digitar("villager Bia &cVendedor", "show Bia").startsWith("Janela: §c§lMercado\n"));
	}

	@Test
	public void matarPassaAlmas() throws Exception {
		// Trace from Bia at 2: the first kill leaves Ana 1 and Bia 1, the second Ana 2 and Bia 0,
		// and the third still raises Ana to 3 while Bia stays at 0.
		digitar("Ana /almas admin set Bia 2");
		assertEquals("[Ana] §7Você matou §cBia §7e ganhou §a1 §7alma(s).\n"
				+ "[Bia] §cBia §7Você morreu para §cAna §7e perdeu §a1 §7alma(s)!\n", digitar("kill Ana Bia"));
		assertEquals(1, almas("Ana"));
		assertEquals(1, almas("Bia"));
		digitar("kill Ana Bia");
		assertTrue(digitar("kill Ana Bia").endsWith("[Bia] §cBia §7Você morreu e não há mais almas para serem removidas.\n"));
		assertEquals(3, almas("Ana"));
		assertEquals(0, almas("Bia"));
		// A death with no killer prints nothing and leaves balances alone.
		assertEquals("", digitar("die Ana"));
		assertEquals(3, almas("Ana"));
	}

	@Test
	public void comprarNoMercado() throws Exception {
		// Clicks on border slot 0 and head slot 53 leave the market open; only the item at slot 9
		// opens the confirmation window.
		digitar("hold Ana DIAMOND_SWORD 1 0 name=&bEspada lore=&7Afiada ench=DAMAGE_ALL:3", "Ana /almas create espada 2",
				"Ana /almas admin set Bia 3", "Bia /almas", "click Bia 0", "click Bia 53", "click Bia 9");
		String confirmar = digitar("show Bia");
		assertTrue(confirmar.startsWith("Janela: §3Confirmar Compra?\n  12: WOOL x1 data=13 nome=§aConfirmar compra? "
				+ "lore=[§fClique em mim para confirmar a compra., §fValor: §a2]"));
		assertTrue(confirmar.contains("  14: WOOL x1 data=14 nome=§aCancelar compra?"));
		// Confirming at slot 12 takes the price of 2 (3 → 1) and puts a copy of the item in
		// inventory slot 0.
		assertEquals("", digitar("click Bia 12"));
		assertEquals(1, almas("Bia"));
		String item = "DIAMOND_SWORD x1 data=0 nome=§bEspada lore=[§7Afiada] encantamentos={DAMAGE_ALL=3}";
		assertTrue(digitar("show Bia").endsWith("Inventário de Bia:\n  0: " + item + "\n"));
		// A balance of 1 is below the price of 2, so the purchase is refused.
		assertEquals("[Bia] Você não tem esse dinheiro.\n[Bia] Saldo atual: 1\n", digitar("click Bia 12"));
		assertEquals(1, almas("Bia"));
		// Slot 14 cancels back to the market, where the item is still listed at slot 9.
		digitar("click Bia 14");
		String mercado = digitar("show Bia");
		assertTrue(mercado.startsWith("Janela: §c§lMercado\n  0: STAINED_GLASS_PANE"));
		assertTrue(mercado.contains("  9: " + item + "\n  45: "));
		assertTrue(mercado.contains("  53: SKULL_ITEM"));
		assertTrue(mercado.endsWith("Inventário de Bia:\n  0: " + item + "\n"));
		// With the sword in slot 0 and dirt in slots 1–35, all 36 slots are taken, so the purchase
		// is refused and the balance stays 5.
		for (int slot = 1; slot < 36; slot++) {
			Bukkit.getPlayer("Bia").getInventory().setItem(slot, new ItemStack(Material.DIRT, 1, (short) 0));
		}
		digitar("Ana /almas admin set Bia 5", "click Bia 9");
		assertEquals("[Bia] Seu inventário está cheio.\n", digitar("click Bia 12"));
		assertEquals(5, almas("Bia"));
	}
}
