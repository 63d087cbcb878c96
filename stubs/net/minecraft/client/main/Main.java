// Stand-in for Minecraft's client start: loads the mods as Fabric does, then plays typed lines.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Scanner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Main {
    public static final CommandDispatcher<FabricClientCommandSource> COMMANDS = new CommandDispatcher<>();

    /**
     * Minecraft's main parses launch options and runs the game window; this one loads mods through
     * FabricLoader, then plays each standard-input line.
     */
    public static void main(String[] args) {
        start();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) play(in.nextLine().trim());
    }

    public static void start() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        ClientCommandRegistrationCallback.EVENT.invoker().register(COMMANDS, new CommandBuildContext());
    }

    public static void play(String line) {
        Minecraft mc = Minecraft.getInstance();
        String[] words = (line + " - - - -").split(" +");
        try {
            if (line.startsWith("/")) COMMANDS.execute(line.substring(1), new FabricClientCommandSource());
            else if (words[0].equals("join")) mc.player = new LocalPlayer(new ItemStack[]{stack(words[1]), stack(words[2]), stack(words[3]), stack(words[4])});
            else if (words[0].equals("key")) KeyMapping.click(Character.toUpperCase(words[1].charAt(0)));
            else if (line.equals("mods")) FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).forEach(api -> mc.setScreen(api.getModConfigScreenFactory().create(mc.screen)));
            else if (mc.screen == null || !mc.screen.input(line)) System.out.println("[error] Unknown input: " + line);
        } catch (CommandSyntaxException | IllegalArgumentException e) {
            System.out.println("[error] " + e.getMessage());
        }
        mc.tick();
        // Minecraft renders whatever entities are in view; here every line ends with a frame of
        // the player and an armor stand, both dressed from the player's armor.
        for (EntityType type : mc.player == null ? new EntityType[0] : new EntityType[]{EntityType.PLAYER, EntityType.ARMOR_STAND}) {
            HumanoidRenderState state = new HumanoidRenderState();
            state.entityType = type;
            state.headEquipment = mc.player.armor[0];
            state.chestEquipment = mc.player.armor[1];
            state.legsEquipment = mc.player.armor[2];
            state.feetEquipment = mc.player.armor[3];
            SubmitNodeCollector collector = new SubmitNodeCollector();
            new HumanoidArmorLayer().submit(new PoseStack(), collector, 0xF000F0, state, 0, 0);
            System.out.println("[frame] " + type + " drew " + collector);
        }
        if (mc.screen != null) System.out.println(mc.screen);
    }

    private static ItemStack stack(String id) {
        return id.equals("-") ? ItemStack.EMPTY : new ItemStack(Item.valueOf(id.toUpperCase()));
    }
}
