// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final String coordinates;

    public Location(String coordinates) {
        this.coordinates = coordinates;
    }

    public Block getBlock() {
        return Bukkit.server.world.computeIfAbsent(this, Block::new);
    }

    @Override
    public boolean equals(Object other) {
        // Compares coordinate text only; Bukkit also compares world, pitch and yaw.
        return other instanceof Location && coordinates.equals(other.toString());
    }

    @Override
    public int hashCode() {
        return coordinates.hashCode();
    }

    @Override
    public String toString() {
        return coordinates;
    }
}
