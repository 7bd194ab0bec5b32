/*
 * Feeds scripted input to the stub server's main loop, then checks what it printed and the report
 * files saved under DIR. Each run builds a fresh server, so blocks are set in the same input as
 * the search. Report files persist across runs until the next test starts.
 */
package pelrinix.block_finder;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertLinesMatch;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs the plug-in through the stand-in server, which loads it by plugin.yml, in target/server.
class Block_FinderTest {
	private static final File DIR = new File("plugins/Block_finder");
	/**
	 * The three blocks fall in chunks (0,-1), (0,-1) and (-1,0), since x>>4 and z>>4 give -3>>4 =
	 * -1 and 15>>4 = 0; hence Chunks: 2, with the chunk (0,-1) lines listed first.
	 */
	private static final String DIAMONDS = "setblock world 5 12 -3 56\nsetblock world 0 0 -16 56\nsetblock world -1 255 15 56\n/findblock 56\n";
	private static final String REPORT = "--- Starting of report... ---\nDate: D; Chunks: 2; World: world\nx: 0, y: 0, z: -16, [File: r.0.-1.mcr];\n"
			+ "x: 5, y: 12, z: -3, [File: r.0.-1.mcr];\nx: -1, y: 255, z: 15, [File: r.-1.0.mcr];\n--- End of report. ---\n";

	@BeforeEach
	void clean() {
		// Searches append to the report files, so files left by an earlier test would change the
		// expected contents.
		for (File file : DIR.exists() ? DIR.listFiles() : new File[0]) file.delete();
	}

	private static List<String> run(String input, String... worlds) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(buffer));
		try {
			Server.main(worlds);
		} finally {
			// Restored even if main throws, so later output doesn't end up in the buffer.
			System.setOut(out);
		}
		// Strips the green prefix as the ChatColor stub renders it, then splits the output into
		// lines.
		return asList(undated(buffer.toString().replace("\u00a7a[Block finder]\u00a7f ", "")).split("\n"));
	}

	/**
	 * The class holds only digits, dots, colons and spaces, so the match stops at the semicolon
	 * that follows.
	 */
	private static String undated(String text) { return text.replaceAll("Date: [0-9.: ]+", "Date: D"); }

	private static String read(String name) throws Exception { return undated(new String(Files.readAllBytes(new File(DIR, name).toPath()))); }

	@Test
	void searchAppendsAReport() throws Exception {
		String start = "Starting to seek for ID 56 block [DIAMOND_ORE] in world 'world'.";
		// The upper-case second command still matches, as the stub compares labels ignoring case.
		assertEquals(asList(start, "Done.", start, "Done."), run(DIAMONDS + "/FINDBLOCK 56\n"));
		// Each saved line is a single-quoted YAML list item under the block's name.
		assertEquals("DIAMOND_ORE:\n" + (REPORT + REPORT).replaceAll("(.+)\n", "- '$1'\n"), read("DIAMOND_ORE.txt"));
	}

	@Test
	void searchErrorsAndEmptySearchesSaveNothing() throws Exception {
		List<String> output = run("setblock world 0 0 0 35\nfindblock 56\n/findblock 56 end\n/findblock 999\n/findblock 56 nether\n/findblock 5x\n/findblock 35:200\n",
				"world", "nether");
		assertLinesMatch(asList(".* player.", ".* 'end'.", ".* id.", ".* nether.", "Syntax.*", ".*WOOL.*200.*", "No blocks were found."), output);
		assertEquals(0, DIR.exists() ? DIR.list().length : 0);
		run(DIAMONDS);
		String report = read("DIAMOND_ORE.txt");
		// A block with data 1 isn't found by a plain id, and the existing report stays as it was.
		assertLinesMatch(asList(".*", "No blocks were found."), run("setblock world 0 0 0 56:1\n/findblock 56\n"));
		assertEquals(report, read("DIAMOND_ORE.txt"));
	}

	@Test
	void lookupShowsTenEntriesAPage() throws Exception {
		List<String> output = run(DIAMONDS + "/findblock 56\n/findblock lookup 56 1\nfindblock lookup 56 2\n");
		// Two reports give 12 lines; the eleventh, the x: -1 line of the second report, opens page
		// 2.
		int eleventh = REPORT.indexOf("x: -1");
		assertEquals(asList(("\n----- File: DIAMOND_ORE.txt, page #1 -----\n" + REPORT + REPORT.substring(0, eleventh) + "----- The end of page #1 -----\n"
				+ "\n----- File: DIAMOND_ORE.txt, page #2 -----\n" + REPORT.substring(eleventh) + "----- The end of page #2 -----").split("\n")),
				output.subList(output.lastIndexOf("Done.") + 1, output.size()));
	}

	@Test
	void lookupPicksTheFileOrSaysWhyNot() throws Exception {
		List<String> output = run("setblock world 1 2 3 35:5\nsetblock world 1 2 4 35\n/findblock 35:5\n/findblock 35\nfindblock lookup 35:5 1\n"
				+ "findblock lookup 35:200 1\nfindblock lookup 999 1\nfindblock lookup 35:5\n");
		// The >> markers skip the search output and the page body.
		assertLinesMatch(asList(">> searches >>", "----- File: WOOL-5.txt, page #1 -----", ">>>>",
				".*first.", ".* id.", "Syntax error. Syntax: /findblock lookup <id>[:data] <page>."), output);
	}
}
