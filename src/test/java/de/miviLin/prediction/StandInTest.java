/*
 * Base for the tests: each test gets a fresh temporary folder and a new server whose console
 * output is captured, then sends console lines and searches what they printed.
 */
package de.miviLin.prediction;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Drives the stand-in server as its console does. */
abstract class StandInTest {

    @TempDir
    File folder;
    Server server;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, new PrintStream(out, true, UTF_8));
        server.start();
    }

    Player player() {
        return server.getOnlinePlayers().get(0);
    }

    /** Runs the console lines and returns what they printed. */
    String run(String... lines) {
        // Cleared first, so the result holds only what these lines printed.
        out.reset();
        for (String line : lines) server.run(line);
        return out.toString(UTF_8);
    }

    static void assertPrints(String output, String... expected) {
        // Each expected text only has to appear somewhere in the output, in any order; the failure
        // message is the missing text.
        for (String line : expected) assertTrue(output.contains(line), line);
    }

    /** The slot of the open inventory that holds the material. */
    int slot(Material material) {
        ItemStack[] contents = player().getOpenInventory().getTopInventory().getContents();
        // Counts up with no bound, so a material that is not there ends in
        // ArrayIndexOutOfBoundsException.
        for (int slot = 0; ; slot++) if (contents[slot] != null && contents[slot].getType() == material) return slot;
    }
}
