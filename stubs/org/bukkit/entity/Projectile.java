// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Projectile {
    private final Object shooter;
    public boolean removed;

    public Projectile(Object shooter) {
        this.shooter = shooter;
    }

    public Object getShooter() {
        return shooter;
    }

    public void remove() {
        // Only sets the flag.
        removed = true;
    }
}
