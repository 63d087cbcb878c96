/*
 * Builds the Mod Menu config screen with Cloth Config: one general category with a boolean toggle
 * for each armor flag. Each time a screen is created it reads the shared HideArmorConfig singleton
 * for starting values. The save consumers write edited values back into that same instance, and
 * the saving runnable then writes it to disk. The command tree's config subcommand reuses this
 * factory to open the same screen.
 */
package mod.mosaddiq.hidemyarmor;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import mod.mosaddiq.hidemyarmor.config.HideArmorConfig;

import net.minecraft.network.chat.Component;

public class ModMenuEntry implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The factory receives the screen to return to and builds a new screen on each call, so
        // each screen starts from the flags as they are at that moment.
        return parent -> {
            HideArmorConfig config = HideArmorConfig.getInstance();

            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(Component.translatable("gui.hidemyarmor.title"));

            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            ConfigCategory general = builder.getOrCreateCategory(
                    Component.translatable("gui.hidemyarmor.category.general"));

            // The default of false matches the field initialisers in HideArmorConfig, so resetting
            // a toggle means that piece is shown.
            general.addEntry(entryBuilder.startBooleanToggle(
                            Component.translatable("gui.hidemyarmor.head"), config.hideHead)
                    .setDefaultValue(false)
                    .setTooltip(Component.translatable("gui.hidemyarmor.head.tooltip"))
                    .setSaveConsumer(v -> config.hideHead = v)
                    .build());

            general.addEntry(entryBuilder.startBooleanToggle(
                            Component.translatable("gui.hidemyarmor.chest"), config.hideChest)
                    .setDefaultValue(false)
                    .setTooltip(Component.translatable("gui.hidemyarmor.chest.tooltip"))
                    .setSaveConsumer(v -> config.hideChest = v)
                    .build());

            general.addEntry(entryBuilder.startBooleanToggle(
                            Component.translatable("gui.hidemyarmor.legs"), config.hideLegs)
                    .setDefaultValue(false)
                    .setTooltip(Component.translatable("gui.hidemyarmor.legs.tooltip"))
                    .setSaveConsumer(v -> config.hideLegs = v)
                    .build());

            general.addEntry(entryBuilder.startBooleanToggle(
                            Component.translatable("gui.hidemyarmor.feet"), config.hideFeet)
                    .setDefaultValue(false)
                    .setTooltip(Component.translatable("gui.hidemyarmor.feet.tooltip"))
                    .setSaveConsumer(v -> config.hideFeet = v)
                    .build());

            // Elytra has its own toggle because the render mixin treats an elytra in the chest
            // slot under this flag rather than under the chest flag.
            general.addEntry(entryBuilder.startBooleanToggle(
                            Component.translatable("gui.hidemyarmor.elytra"), config.hideElytra)
                    .setDefaultValue(false)
                    .setTooltip(Component.translatable("gui.hidemyarmor.elytra.tooltip"))
                    .setSaveConsumer(v -> config.hideElytra = v)
                    .build());

            // Runs after the entry save consumers when the user saves, writing the updated
            // singleton to disk. Editing here while a show-all snapshot is held does not clear
            // that snapshot, so a later restore replaces these values.
            builder.setSavingRunnable(config::save);

            return builder.build();
        };
    }
}
