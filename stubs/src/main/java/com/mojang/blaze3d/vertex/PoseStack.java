// Stand-in for the host's PoseStack: the GUI draws nothing, so the pose is only kept balanced.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void pushPose() {
        depth++;
    }

    public void translate(double x, double y, double z) {
    }

    public void popPose() {
        if (--depth < 0) throw new IllegalStateException("popPose without pushPose");
    }
}
