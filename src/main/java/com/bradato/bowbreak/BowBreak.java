/*
 * Plugin entry point that owns the shared state: a static map from each arrow-marked block
 * location to its original material, and the material list read from config. handleEvent marks a
 * hit block with stained clay and schedules a restore after the configured seconds. A second arrow
 * hit on a marked block, or a player breaking it, ends the mark early and removes its map entry.
 * On disable, pending tasks are cancelled and every block still marked gets its original material
 * back.
 */
package com.bradato.bowbreak;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class BowBreak extends JavaPlugin {

    /**
     * Set in onEnable. Read by BBCommand for reloads and by handleEvent for scheduling and event
     * calls.
     */
    private static BowBreak instance;

    private static HashMap<Location, Material> locationMap = new HashMap<>();
    private static List<Material> materials = new ArrayList<>();

    @Override
    public void onEnable() {
        loadConfig();
        instance = this;
        Bukkit.getPluginManager().registerEvents(new ActionListener(), this);
        getCommand("bowbreak").setExecutor(new BBCommand());
    }

    @Override
    public void onDisable() {
        // Cancelling stops the delayed restores. The loop below then does their work at once for
        // every marked block.
        getServer().getScheduler().cancelTasks(this);

        for (Location location : getLocationMap().keySet()) {
            location.getBlock().setType(getLocationMap().get(location));
        }
    }

    public static void handleEvent(Block block, Player player, Projectile arrow) {
        Location location = block.getLocation();
        // A location already in the map is a marked block hit again, so it is broken instead of
        // being marked anew.
        if (getLocationMap().containsKey(location)) {
            if (Data.dropOnBreak) {
                location.getBlock().setType(getLocationMap().get(location));
                block.breakNaturally();
            } else
                block.setType(Material.AIR);

            getLocationMap().remove(location);

            if (Data.removeArrow)
                arrow.remove();

            return;
        } else if (Data.enableBlacklist) {
            if (materials.contains(block.getType()))
                return;
        } else if (!materials.contains(block.getType())) return;

        // Fires a BlockBreakEvent so other plugins can veto the hit. If the event is cancelled,
        // the block is left untouched. ActionListener's break handler sees this event too, but
        // finds no map entry yet because the put comes after it.
        if (Data.eventCancelSupport) {
            BlockBreakEvent event = new BlockBreakEvent(block, player);
            BowBreak.getInstance().getServer().getPluginManager().callEvent(event);

            if (event.isCancelled())
                return;
        }

        // Records the type before the marker overwrites it.
        getLocationMap().put(location, block.getType());

        // Mark the hit block and restore the original after the timeout
        block.setType(Material.STAINED_CLAY);
        // The delay is in ticks, 20 per second, so a sec-to-remove of 5 gives 100 ticks. The check
        // skips locations already broken early.
        Bukkit.getScheduler().runTaskLater(getInstance(), () -> {
            if (getLocationMap().containsKey(location)) {
                location.getBlock().setType(getLocationMap().get(location));
                getLocationMap().remove(location);
            }
        }, Data.secToRemove * 20);

        if (Data.removeArrow) {
            arrow.remove();
        }
    }

    public static BowBreak getInstance() {
        return instance;
    }

    public static HashMap<Location, Material> getLocationMap() {
        return locationMap;
    }

    /**
     * saveDefaultConfig writes the bundled config only if none exists. reloadConfig then rereads
     * the file so edits take effect.
     */
    public void loadConfig() {
        saveDefaultConfig();
        reloadConfig();

        Data.dropOnBreak = getConfig().getBoolean("drop-on-break");
        Data.eventCancelSupport = getConfig().getBoolean("event-cancel-support");
        Data.enableBlacklist = getConfig().getBoolean("enable-blacklist");
        Data.removeArrow = getConfig().getBoolean("remove-arrow");
        Data.secToRemove = getConfig().getInt("sec-to-remove");
        Data.unknownCommand = colorize(getConfig().getString("messages.unknown-command"));
        Data.reloaded = colorize(getConfig().getString("messages.reloaded"));
        Data.noPerms = colorize(getConfig().getString("messages.no-perms"));

        String listType;
        if (Data.enableBlacklist)
            listType = "materials-blacklist";
        else
            listType = "materials-whitelist";
        // Clearing first keeps a reload from mixing old and new entries. Only the list for the
        // current mode is loaded.
        materials.clear();
        for (String matName : getConfig().getStringList(listType)) {
            materials.add(Material.getMaterial(matName));
        }
    }

    private String colorize(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
