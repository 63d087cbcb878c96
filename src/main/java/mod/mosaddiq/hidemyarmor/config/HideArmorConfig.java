/*
 * Holds the five visibility flags as a lazily loaded singleton, stored as pretty-printed JSON
 * named after the mod id in the loader's config directory. getInstance loads once on its first
 * call and falls back to all-false defaults when the file is missing, empty or unreadable. Callers
 * change the public fields and then call save to write the whole object back. saveSnapshot and
 * restoreSnapshot work as a pair to show everything for a while and later put the earlier flags
 * back.
 */
package mod.mosaddiq.hidemyarmor.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import mod.mosaddiq.hidemyarmor.Hidemyarmor;

import net.fabricmc.loader.api.FabricLoader;

public class HideArmorConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir().resolve(Hidemyarmor.MOD_ID + ".json");

    private static HideArmorConfig instance;

    /**
     * volatile because commands, the key, and the config screen write these flags while the armor
     * mixin reads them during rendering.
     */
    public volatile boolean hideHead = false;
    public volatile boolean hideChest = false;
    public volatile boolean hideLegs = false;
    public volatile boolean hideFeet = false;
    public volatile boolean hideElytra = false;

    // Snapshot for restore - not saved to config
    public transient boolean[] snapshot;

    public void saveSnapshot() {
        // Array order is head, chest, legs, feet, elytra, and restoreSnapshot reads indices 0 to 4
        // in that same order.
        snapshot = new boolean[]{hideHead, hideChest, hideLegs, hideFeet, hideElytra};
        hideHead = false;
        hideChest = false;
        hideLegs = false;
        hideFeet = false;
        hideElytra = false;
    }

    public void restoreSnapshot() {
        // Without a snapshot this does nothing; after restoring, it clears the snapshot so the
        // next toggle takes a fresh one.
        if (snapshot != null) {
            hideHead = snapshot[0];
            hideChest = snapshot[1];
            hideLegs = snapshot[2];
            hideFeet = snapshot[3];
            hideElytra = snapshot[4];
            snapshot = null;
        }
    }

    public static HideArmorConfig getInstance() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static HideArmorConfig load() {
        if (CONFIG_PATH.toFile().exists()) {
            try (FileReader reader = new FileReader(CONFIG_PATH.toFile())) {
                HideArmorConfig loaded = GSON.fromJson(reader, HideArmorConfig.class);
                // An empty file parses to null
                if (loaded != null) {
                    return loaded;
                }
            } catch (Exception e) {
                Hidemyarmor.LOGGER.error("Failed to load config, using defaults", e);
            }
        }
        // Reached when no file exists or parsing failed or returned null, and these defaults are
        // not written to disk until something calls save.
        return new HideArmorConfig();
    }

    public void save() {
        // FileWriter replaces the file contents and Gson skips the transient snapshot, so only the
        // five flags are written; any failure is logged and the in-memory state stays as it was.
        try (FileWriter writer = new FileWriter(CONFIG_PATH.toFile())) {
            GSON.toJson(this, writer);
        } catch (Exception e) {
            Hidemyarmor.LOGGER.error("Failed to save config", e);
        }
    }
}
