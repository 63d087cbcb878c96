/*
 * Entry point that logs once at initialization and builds identifiers in the mod's namespace.
 */
package mod.mosaddiq.hidemyarmor;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Hidemyarmor implements ModInitializer {

    public static final String MOD_ID = "hidemyarmor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("HideMyArmor initialized");
    }

    /**
     * Prefixes the path with the mod id as namespace, so id("toggle") yields hidemyarmor:toggle.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
