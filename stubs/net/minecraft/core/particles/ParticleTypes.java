// Stand-in for Minecraft's ParticleTypes (the host is not available here): the particle kinds the mod uses.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType END_ROD = new SimpleParticleType("minecraft:end_rod");
}
