/*
 * Client entry point that connects two input paths to the shared HideArmorConfig singleton: an H
 * key mapping polled at the end of each client tick, and a /hidemyarmor client command tree. The
 * per-piece subcommands flip one flag each, while the key and the all subcommand toggle the
 * show-everything snapshot. Every path that changes flags calls save() right after, so the JSON
 * file follows the in-memory state. The armor mixin reads the same instance at render time.
 */
package mod.mosaddiq.hidemyarmor.client;

import com.mojang.blaze3d.platform.InputConstants;

import mod.mosaddiq.hidemyarmor.ModMenuEntry;
import mod.mosaddiq.hidemyarmor.config.HideArmorConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class HidemyarmorClient implements ClientModInitializer {

    /**
     * Held in a static field so the tick callback registered in registerKeybind can poll the
     * mapping created there.
     */
    private static KeyMapping toggleKey;

    @Override
    public void onInitializeClient() {
        registerKeybind();
        registerCommand();
    }

    private void registerKeybind() {
        // The default binding is the H key under the miscellaneous category, and the mapping
        // returned by the helper is the one polled each tick.
        toggleKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.hidemyarmor.toggle",
                        InputConstants.Type.KEYSYM,
                        GLFW.GLFW_KEY_H,
                        KeyMapping.Category.MISC
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Draining consumeClick in a loop handles every press queued since the last tick. Each
            // press flips the mode, so two presses in one tick take a snapshot and then restore
            // it, ending where they started.
            while (toggleKey.consumeClick()) {
                // Skipping here avoids sending an overlay message to a null player, and the click
                // is still consumed, so it is not replayed once a player exists.
                if (client.player == null) continue;

                HideArmorConfig config = HideArmorConfig.getInstance();
                // A null snapshot means normal mode, while a held one means everything is
                // currently shown and the earlier flags are waiting to come back.
                if (config.snapshot == null) {
                    // Show everything, snapshot current state
                    config.saveSnapshot();
                    client.player.sendOverlayMessage(Component.translatable("command.hidemyarmor.all_shown"));
                } else {
                    // Restore from snapshot
                    config.restoreSnapshot();
                    client.player.sendOverlayMessage(Component.translatable("command.hidemyarmor.restored"));
                }

                // In show-all mode this writes all-false flags, because the snapshot is transient
                // and never serialized.
                config.save();
            }
        });
    }

    private void registerCommand() {
        // Registers the tree on the client command dispatcher, and each branch returns 1 as its
        // success count.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommands.literal("hidemyarmor")

                        .then(ClientCommands.literal("head")
                                .executes(ctx -> {
                                    HideArmorConfig config = HideArmorConfig.getInstance();
                                    // Each piece subcommand flips one flag and leaves any held
                                    // snapshot alone, so a later restore overwrites this flip.
                                    config.hideHead = !config.hideHead;
                                    config.save();
                                    // The message key is chosen after the flip, so it reports the
                                    // new state: hideHead going from false to true sends
                                    // head_hidden.
                                    ctx.getSource().sendFeedback(Component.translatable(
                                            config.hideHead ? "command.hidemyarmor.head_hidden" : "command.hidemyarmor.head_shown"));
                                    return 1;
                                })
                        )

                        .then(ClientCommands.literal("chest")
                                .executes(ctx -> {
                                    HideArmorConfig config = HideArmorConfig.getInstance();
                                    config.hideChest = !config.hideChest;
                                    config.save();
                                    ctx.getSource().sendFeedback(Component.translatable(
                                            config.hideChest ? "command.hidemyarmor.chest_hidden" : "command.hidemyarmor.chest_shown"));
                                    return 1;
                                })
                        )

                        .then(ClientCommands.literal("legs")
                                .executes(ctx -> {
                                    HideArmorConfig config = HideArmorConfig.getInstance();
                                    config.hideLegs = !config.hideLegs;
                                    config.save();
                                    ctx.getSource().sendFeedback(Component.translatable(
                                            config.hideLegs ? "command.hidemyarmor.legs_hidden" : "command.hidemyarmor.legs_shown"));
                                    return 1;
                                })
                        )

                        .then(ClientCommands.literal("feet")
                                .executes(ctx -> {
                                    HideArmorConfig config = HideArmorConfig.getInstance();
                                    config.hideFeet = !config.hideFeet;
                                    config.save();
                                    ctx.getSource().sendFeedback(Component.translatable(
                                            config.hideFeet ? "command.hidemyarmor.feet_hidden" : "command.hidemyarmor.feet_shown"));
                                    return 1;
                                })
                        )

                        .then(ClientCommands.literal("elytra")
                                .executes(ctx -> {
                                    HideArmorConfig config = HideArmorConfig.getInstance();
                                    config.hideElytra = !config.hideElytra;
                                    config.save();
                                    ctx.getSource().sendFeedback(Component.translatable(
                                            config.hideElytra ? "command.hidemyarmor.elytra_hidden" : "command.hidemyarmor.elytra_shown"));
                                    return 1;
                                })
                        )

                        .then(ClientCommands.literal("all")
                                .executes(ctx -> {
                                    HideArmorConfig config = HideArmorConfig.getInstance();
                                    // Same toggle as the key binding, but feedback goes to the
                                    // command source instead of the overlay, and no player check
                                    // is made.
                                    if (config.snapshot == null) {
                                        config.saveSnapshot();
                                        ctx.getSource().sendFeedback(Component.translatable("command.hidemyarmor.all_shown"));
                                    } else {
                                        config.restoreSnapshot();
                                        ctx.getSource().sendFeedback(Component.translatable("command.hidemyarmor.restored"));
                                    }
                                    config.save();
                                    return 1;
                                })
                        )

                        .then(ClientCommands.literal("config")
                                .executes(ctx -> {
                                    Minecraft mc = Minecraft.getInstance();
                                    // The screen change is queued with submit to run as a task on
                                    // the client thread instead of inside command execution, and
                                    // the current screen becomes the parent.
                                    mc.submit(() -> {
                                        // A fresh ModMenuEntry builds the same Cloth Config screen
                                        // that Mod Menu shows, reading the current flags when it
                                        // is created.
                                        mc.setScreen(new ModMenuEntry().getModConfigScreenFactory().create(mc.screen));
                                    });
                                    return 1;
                                })
                        )
                        .executes(ctx -> {
                            // Reached by a bare /hidemyarmor with no subcommand, and it only
                            // prints the usage text.
                            ctx.getSource().sendFeedback(Component.translatable("command.hidemyarmor.usage"));
                            return 1;
                        })
                )
        );
    }
}
