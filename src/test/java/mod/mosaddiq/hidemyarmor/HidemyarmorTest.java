/*
 * Runs the mod through the client's Main: one start per class loads its entrypoints, and before
 * each test the config file is deleted, the config singleton is nulled by reflection, the screen
 * is closed and a player joins in helmet, elytra, leggings and boots. Each test feeds lines to
 * Main.play with the console captured. It then checks the printed chat, overlay, error, frame and
 * screen lines, plus the hide flags in memory and on disk. Flags read as letters in the fixed
 * order H, C, L, F, E, so an empty string means nothing is hidden.
 */
package mod.mosaddiq.hidemyarmor;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import mod.mosaddiq.hidemyarmor.config.HideArmorConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HidemyarmorTest {
    private static final Path FILE = Path.of("config", "hidemyarmor.json");
    private static final Minecraft MC = Minecraft.getInstance();
    private static String log;

    @BeforeAll
    static void start() {
        log = output(Main::start);
    }

    @BeforeEach
    void fresh() throws Exception {
        reset(null);
        MC.screen = null;
        // The chest slot holds an elytra, so the chest and elytra flags show apart in frames.
        play("join diamond_helmet elytra diamond_leggings diamond_boots");
    }

    static void reset(String json) throws Exception {
        Files.deleteIfExists(FILE);
        if (json != null) Files.writeString(FILE, json);
        // Nulling this private static field makes the next getInstance read the file again.
        Field instance = HideArmorConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static String output(Runnable run) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        System.setErr(System.out);
        run.run();
        System.setOut(out);
        System.setErr(err);
        return bytes.toString();
    }

    static String play(String... lines) {
        return output(() -> List.of(lines).forEach(Main::play));
    }

    static String flags(HideArmorConfig c) {
        return (c.hideHead ? "H" : "") + (c.hideChest ? "C" : "") + (c.hideLegs ? "L" : "") + (c.hideFeet ? "F" : "") + (c.hideElytra ? "E" : "");
    }

    static String live() {
        return flags(HideArmorConfig.getInstance());
    }

    static String saved() throws Exception {
        // The show-all snapshot must stay out of the file; only the flags persist.
        assertFalse(Files.readString(FILE).contains("snapshot"));
        return flags(new Gson().fromJson(Files.readString(FILE), HideArmorConfig.class));
    }

    @Test
    void startRunsEntrypointsAndRegistersKeyAndCommand() {
        assertTrue(log.contains("HideMyArmor initialized"));
        assertTrue(play("key h").contains("[overlay] All armor shown"));
        assertTrue(play("/hidemyarmor").contains("[chat] Usage: /hidemyarmor"));
    }

    @Test
    void partCommandFlipsOnlyItsFlagAndSaves() throws Exception {
        String[] parts = {"head Helmet", "chest Chestplate", "legs Leggings", "feet Boots", "elytra Elytra"};
        // Index i picks both the part and its letter: i = 2 flips legs, expecting "L" saved, then
        // nothing after the second flip.
        for (int i = 0; i < 5; i++) {
            String[] part = parts[i].split(" ");
            assertTrue(play("/hidemyarmor " + part[0]).contains("[chat] " + part[1] + " hidden"));
            assertEquals("HCLFE".substring(i, i + 1), saved());
            assertTrue(play("/hidemyarmor " + part[0]).contains("[chat] " + part[1] + " shown"));
            assertEquals("", saved());
        }
    }

    @Test
    void allShowsAllThenRestoresOverASingleChange() throws Exception {
        play("/hidemyarmor head", "/hidemyarmor elytra");
        assertTrue(play("/hidemyarmor all").contains("[chat] All armor shown"));
        assertEquals("", saved());
        // Trace: HE, then all clears to empty and keeps HE as the snapshot, legs gives L, and the
        // next all restores HE, dropping L.
        play("/hidemyarmor legs");
        assertTrue(play("/hidemyarmor all").contains("[chat] Armor restored"));
        assertEquals("HE", saved());
    }

    @Test
    void unknownSubcommandErrsAndChangesNothing() {
        assertTrue(play("/hidemyarmor hat").contains("[error] Unknown or incomplete command: hidemyarmor hat"));
        assertFalse(Files.exists(FILE));
        assertEquals("", live());
    }

    @Test
    void keySharesTheSnapshotAndDropsPressesWithoutPlayer() throws Exception {
        // Feet then all leaves no flags and an F snapshot, which the key press restores.
        play("/hidemyarmor feet", "/hidemyarmor all");
        assertTrue(play("key h").contains("[overlay] Armor restored"));
        MC.player = null;
        // A press with no player is dropped, not held: even after the join no overlay appears and
        // F stays saved.
        assertFalse(play("key h", "join elytra").contains("[overlay]"));
        assertEquals("F", saved());
    }

    @Test
    void configCommandOpensAtNextTickOverTheScreenThen() throws Exception {
        // The source is null, so the config subcommand cannot rely on it, and the screen opens
        // only on a later tick.
        Main.COMMANDS.execute("hidemyarmor config", null);
        assertNull(MC.screen);
        Screen below = new Screen();
        MC.screen = below;
        // The open takes its parent when it runs on this tick, so cancel returns to below, which
        // was set after the command.
        MC.tick();
        play("cancel");
        assertSame(below, MC.screen);
    }

    @Test
    void modMenuScreenShowsValuesAndOnlySaveWrites() throws Exception {
        play("/hidemyarmor chest");
        String screen = play("mods");
        assertTrue(screen.contains("1. Hide Helmet: false - Hides your helmet") && screen.contains("2. Hide Chestplate: true"));
        play("1", "cancel");
        assertEquals("C", live());
        // Toggles 1 and 5 (helmet and elytra) over C give HCE, which is written only on save.
        play("mods", "1", "5", "save");
        assertNull(MC.screen);
        assertEquals("HCE", live());
        assertEquals("HCE", saved());
    }

    @Test
    void framesDropFlaggedSlotsOnThePlayerOnly() {
        String frame = play("/hidemyarmor head", "/hidemyarmor chest", "/hidemyarmor feet");
        // Chest is hidden, yet the elytra in the chest slot is drawn, because only the elytra flag
        // hides it.
        assertTrue(frame.contains("PLAYER drew [elytra, diamond_leggings]\n"));
        // Drawn after the player from the same items, so the mixin left them unchanged.
        assertTrue(frame.contains("ARMOR_STAND drew [diamond_helmet, elytra, diamond_leggings, diamond_boots]"));
        play("/hidemyarmor chest", "/hidemyarmor elytra");
        // With H, F and E set, a chestplate in the chest slot is still drawn.
        assertTrue(play("join - diamond_chestplate").contains("PLAYER drew [diamond_chestplate]"));
    }

    @Test
    void configIsReadAtFirstUseAndABadFileGivesAllFalse() throws Exception {
        reset("{\"hideLegs\": true}");
        assertEquals("L", live());
        for (String bad : new String[]{"", "{not json"}) {
            reset(bad);
            // Both bad contents load as all false, and the next save replaces the file.
            assertEquals("", live());
            play("/hidemyarmor feet");
            assertEquals("F", saved());
        }
    }

    @Test
    void idIsInTheModNamespace() {
        assertEquals("hidemyarmor:foo", Hidemyarmor.id("foo").toString());
    }
}
