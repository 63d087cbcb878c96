// Stand-in for Minecraft's PoseStack: empty.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
