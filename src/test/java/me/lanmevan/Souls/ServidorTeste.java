package me.lanmevan.Souls;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the stand-in server in a temporary folder with the plug-in's classes loaded as the server loads its jar;
 * Ana (op) and Bia are online.
 */
public abstract class ServidorTeste {

	/**
	 * The folder lasts across reiniciar within one test, so files the plug-in saved are read again
	 * by the next start.
	 */
	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();
	private final ByteArrayOutputStream saida = new ByteArrayOutputStream();
	protected Server servidor;

	@Before
	public void iniciar() throws Exception {
		reiniciar();
		// Only Ana is op; Bia's admin commands are refused for lack of permission.
		digitar("join Ana", "op Ana", "join Bia");
	}

	/** A new server on the same folder, as after a stop and a start. */
	protected void reiniciar() throws Exception {
		// target/classes holds the plug-in as compiled. Each new server replaces the static one
		// that Bukkit hands out.
		servidor = new Server(pasta.getRoot(), new PrintStream(saida, true, "UTF-8"), new File("target/classes"));
	}

	/** Types the lines on the console and answers what they printed. */
	protected String digitar(String... linhas) throws Exception {
		// Cleared first, so each call returns only what its own lines printed.
		saida.reset();
		for (String linha : linhas) {
			servidor.line(linha);
		}
		return saida.toString("UTF-8");
	}

	protected File arquivo(String nome) {
		return new File(pasta.getRoot(), "plugins/Souls/" + nome);
	}

	protected FileConfiguration yaml(String nome) throws Exception {
		FileConfiguration config = new YamlConfiguration();
		config.load(arquivo(nome));
		return config;
	}

	/** The balance player.yml holds for an online player. */
	protected int almas(String player) throws Exception {
		// Bukkit.getPlayer gives null for an offline name, so the player must be online here.
		return yaml("player.yml").getInt("Players." + Bukkit.getPlayer(player).getUniqueId() + ".Almas");
	}
}
