/*
 * Sends arrows that players shoot into blocks on to BowBreak.handleEvent. When a player breaks a
 * block that an arrow has marked, it restores the block's recorded material before breaking it.
 * Both handlers share BowBreak's static map of marked block locations.
 */
package com.bradato.bowbreak;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.ProjectileHitEvent;

/**
 * Bow listener for ProjectileHitEvent and BlockBreakEvent
 */
public class ActionListener implements Listener {

    @EventHandler
    public void onBow(ProjectileHitEvent event) {
        if (!(event.getEntity().getShooter() instanceof Player))
            return;

        Player player = (Player) event.getEntity().getShooter();
        // Arrows from players without this permission are ignored, so their hits never mark
        // blocks.
        if (!player.hasPermission("bowbreak.use")) return;

        // Check entity hit
        if (event.getHitEntity() != null) return;

        BowBreak.handleEvent(event.getHitBlock(), player, event.getEntity());
    }


    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (event.isCancelled()) return;
        Location location = event.getBlock().getLocation();
        HashMap<Location, Material> locationMap = BowBreak.getLocationMap();

        if (locationMap.containsKey(location)) {
            // Setting the saved type first makes breakNaturally drop the original block's items,
            // not the marker's. Removing the entry makes the pending timed restore skip this
            // location.
            event.getBlock().setType(locationMap.get(location));
            event.getBlock().breakNaturally();

            locationMap.remove(location);
        }
    }
}
