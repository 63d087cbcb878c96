// Stand-in for Minecraft's HumanoidArmorLayer: runs HEAD injections, then draws each worn slot.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.item.ItemStack;

public class HumanoidArmorLayer {
    public void submit(PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight, HumanoidRenderState renderState, float yRot, float xRot) {
        // Minecraft's method has no such call; Mixin weaves HEAD handlers into its bytecode
        // instead.
        FabricLoader.getInstance().injectHead(poseStack, nodeCollector, packedLight, renderState, yRot, xRot);
        for (ItemStack stack : new ItemStack[]{renderState.headEquipment, renderState.chestEquipment, renderState.legsEquipment, renderState.feetEquipment}) {
            if (!stack.isEmpty()) nodeCollector.submitItem(stack);
        }
    }
}
