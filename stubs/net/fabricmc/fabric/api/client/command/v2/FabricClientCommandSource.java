// Stand-in for Fabric API's FabricClientCommandSource: feedback goes to chat.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.network.chat.Component;

public class FabricClientCommandSource {
    public void sendFeedback(Component message) {
        System.out.println("[chat] " + message.getString());
    }
}
