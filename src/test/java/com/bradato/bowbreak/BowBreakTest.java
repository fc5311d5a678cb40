/*
 * Drives the BowBreak plug-in through the stub server's console script and checks everything
 * printed to standard output against expected text. Each test calls console, which resets the
 * config file and the plug-in's static location map so no test sees another's state, then feeds
 * the script lines in order.
 */
package com.bradato.bowbreak;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.junit.Test;

public class BowBreakTest {
    private static final Path CONFIG = Paths.get("target/server/plugins/BowBreak/config.yml");
    private static final String MARK = "setblock 0 0 0 STONE\nperm bowbreak.use\nshoot 0 0 0\n";
    /**
     * The printout of MARK: setblock and shoot each print the block afterwards, and perm prints
     * nothing.
     */
    private static final String MARKED = "0 0 0 is STONE\narrow removed\n0 0 0 is STAINED_CLAY\n";
    private static final String NO_PERMS = Data.BOWBREAK_PREFIX + "§cNo permission.\n/bb [reload]\n";

    // Starts clean, turns edit[0] into edit[1] in config.yml, runs the lines.
    private static String console(String lines, String... edit) throws Exception {
        // Both the file and the static map outlive a Server, so an earlier test's leftovers are
        // wiped here.
        Files.deleteIfExists(CONFIG);
        BowBreak.getLocationMap().clear();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // UTF-8 on both ends keeps the § colour codes intact when the output is decoded.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server server = new Server();
        // This runs after new Server() has enabled the plug-in, so it changes the file already on
        // disk, and the plug-in sees the change only when it reloads.
        if (edit.length > 0)
            Files.write(CONFIG, new String(Files.readAllBytes(CONFIG)).replace(edit[0], edit[1]).getBytes());
        server.console(new Scanner(lines));
        return out.toString("UTF-8");
    }

    @Test
    public void markLastsSecToRemove() throws Exception {
        // The second perm line removes bowbreak.use, so that shot leaves the arrow; look is no
        // script verb and only prints the block, which is still clay after 99 ticks and STONE at
        // tick 100.
        assertEquals(MARKED + "arrow stays\n0 0 0 is STAINED_CLAY\n0 0 0 is STAINED_CLAY\n0 0 0 is STONE\n",
                console(MARK + "perm bowbreak.use\nshoot 0 0 0\ntick 99\nlook 0 0 0\ntick 1\nlook 0 0 0"));
    }

    @Test
    public void secondHitBreaks() throws Exception {
        // Shooting a marked block breaks it and drops the original STONE; stop then prints the
        // only block, now AIR.
        assertEquals(MARKED + "0 0 0 drops STONE\narrow removed\n0 0 0 is AIR\n0 0 0 is AIR\n", console(MARK + "shoot 0 0 0\nstop"));
    }

    @Test
    public void cancelledBreakVetoesMark() throws Exception {
        // The protect listener runs ahead of the plug-in and cancels breaks there, so the hand
        // break keeps the mark, and after the restore a new shot no longer marks the block.
        assertEquals(MARKED + "0 0 0 is STAINED_CLAY\n0 0 0 is STAINED_CLAY\narrow stays\n0 0 0 is STONE\n",
                console(MARK + "protect 0 0 0\nbreak 0 0 0\ntick 100\nshoot 0 0 0"));
    }

    @Test
    public void handBreakDropsOriginal() throws Exception {
        // A hand break of a marked block drops STONE, not the clay it shows.
        assertEquals(MARKED + "0 0 0 drops STONE\n0 0 0 is AIR\n0 0 0 is AIR\n", console(MARK + "break 0 0 0\nstop"));
    }

    @Test
    public void infoAndUnknownArgument() throws Exception {
        // The usage line carries the label as typed; only the two ends of the info text are
        // checked.
        String out = console("bb\nperm bowbreak.info\nbb\nbowbreak foo");
        assertTrue(out.startsWith(NO_PERMS + "§b") && out.endsWith("§b\n/bb [reload]\n" + Data.BOWBREAK_PREFIX + "§cUnknown command.\n/bowbreak [reload]\n"));
    }

    @Test
    public void reloadAppliesNewList() throws Exception {
        // Before the reload GLASS is not marked; after bb RELOAD (upper case is accepted) with
        // enable-blacklist true in the file, GLASS is marked and BEDROCK is not.
        assertEquals("0 0 0 is GLASS\narrow stays\n0 0 0 is GLASS\n" + NO_PERMS + Data.BOWBREAK_PREFIX + "§aReloaded.\n"
                        + "arrow removed\n0 0 0 is STAINED_CLAY\n1 0 0 is BEDROCK\narrow stays\n1 0 0 is BEDROCK\n",
                console("setblock 0 0 0 GLASS\nperm bowbreak.use\nshoot 0 0 0\nbb reload\nperm bowbreak.reload\nbb RELOAD\nshoot 0 0 0\nsetblock 1 0 0 BEDROCK\nshoot 1 0 0",
                        "enable-blacklist: false", "enable-blacklist: true"));
    }

    @Test
    public void stopRestoresMarked() throws Exception {
        // stop calls onDisable, which must put STONE back before the world is printed.
        assertEquals(MARKED + "0 0 0 is STONE\n", console(MARK + "stop"));
    }
}
