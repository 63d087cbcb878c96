/*
 * Injects at the start of the humanoid armor layer's submit method and replaces the equipment
 * stacks in the render state with empty ones for each slot the config hides. The layer then has
 * nothing to draw for those slots, while only the render state's fields are reassigned.
 */
package mod.mosaddiq.hidemyarmor.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import mod.mosaddiq.hidemyarmor.config.HideArmorConfig;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HumanoidArmorLayer.class, priority = 500)
public class HumanoidArmorLayerMixin {

    @Inject(method = "submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/client/renderer/entity/state/HumanoidRenderState;FF)V", at = @At("HEAD"))
    private void hidemyarmor$onRenderHumanoidArmor(PoseStack poseStack, SubmitNodeCollector nodeCollector, int packedLight, HumanoidRenderState renderState, float yRot, float xRot, CallbackInfo ci) {
        // Only player render states are changed, and every other entity type keeps its equipment
        // as submitted.
        if (renderState.entityType != EntityType.PLAYER) return;

        HideArmorConfig config = HideArmorConfig.getInstance();

        if (config.hideHead) renderState.headEquipment = ItemStack.EMPTY;
        // The chest slot can also hold an elytra, so the chest flag skips it and the elytra flag
        // handles it. If this line empties the slot, the elytra check on the next line sees EMPTY
        // and does nothing.
        if (config.hideChest && !renderState.chestEquipment.is(Items.ELYTRA)) renderState.chestEquipment = ItemStack.EMPTY;
        if (config.hideElytra && renderState.chestEquipment.is(Items.ELYTRA)) renderState.chestEquipment = ItemStack.EMPTY;
        if (config.hideLegs) renderState.legsEquipment = ItemStack.EMPTY;
        if (config.hideFeet) renderState.feetEquipment = ItemStack.EMPTY;
    }
}
