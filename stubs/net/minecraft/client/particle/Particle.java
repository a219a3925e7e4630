// Stand-in for Minecraft (stubs/, not the game's code): a client particle that ages, falls under its
// gravity, moves and slows by its friction; with physics it stops on the ground.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected boolean hasPhysics = true;
    protected int lifetime;
    protected int age;
    protected float gravity;
    /** The share of its speed that a particle keeps each tick, until a subclass sets its own. */
    protected float friction = 0.98F;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The host tests a particle against the ground by its position alone, so the size is not kept. */
    protected void setSize(float width, float height) {
    }

    /**
     * Ages the particle and removes it once its age passes the lifetime. Otherwise it takes 0.04 ×
     * gravity from yd, moves by its speed and then keeps friction × its speed.
     */
    public void tick() {
        if (age++ >= lifetime) {
            removed = true;
            return;
        }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        xd *= friction;
        yd *= friction;
        zd *= friction;
    }

    /** With physics, a move that would end in the ground ends on its top instead, and the fall stops. */
    private void move(double dx, double dy, double dz) {
        x += dx;
        z += dz;
        if (hasPhysics && y + dy <= Level.GROUND) {
            y = Level.GROUND;
            yd = 0;
        } else {
            y += dy;
        }
    }

    protected int getLightColor(float partialTick) {
        return 0;
    }

    public abstract ParticleRenderType getRenderType();

    public boolean isAlive() {
        return !removed;
    }

    /**
     * Whether the particle lies on the ground: no more than 0.05 above its top, since a particle
     * that sticks on contact may stay just above it.
     */
    public boolean isOnGround() {
        return y - Level.GROUND < 0.05;
    }

    public int getLifetime() {
        return lifetime;
    }
}
