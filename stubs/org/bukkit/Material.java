// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    /**
     * Six constants only, unlike Bukkit's hundreds.
     */
    AIR, STONE, DIRT, GLASS, BEDROCK, STAINED_CLAY;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
