// Stand-in for a Minecraft server.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<Location, Block> world = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private final JavaPlugin plugin;
    private long now;

    /**
     * Unlike a real server, builds the plug-in named as main in plugin.yml by reflection,
     * registers its commands under every alias, and enables it inside the constructor.
     */
    public Server() throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        Map<String, Command> commands = new HashMap<>();
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, entry) -> {
            commands.put(name, new Command((String) entry.get("usage")));
            for (String alias : (List<String>) entry.get("aliases"))
                commands.put(alias, commands.get(name));
        });
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(this, Paths.get("target/server/plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Calls handlers in listener order, so protect inserts at index 0 to run first; Bukkit orders
     * them by EventPriority instead.
     */
    public void callEvent(Object event) {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods()) {
                try {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                        method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
    }

    /**
     * Tasks are keyed by the Runnable, so rescheduling one replaces its time; Bukkit would return
     * a BukkitTask and run both.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.put(task, now + delay);
    }

    // Its one plug-in owns every task
    public void cancelTasks(JavaPlugin plugin) {
        tasks.clear();
    }

    public void tick(int ticks) {
        for (; ticks > 0; ticks--) {
            now++;
            for (Runnable task : new ArrayList<>(tasks.keySet()))
                if (tasks.remove(task, now))
                    task.run();
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        new Server().console(new Scanner(System.in));
    }

    /**
     * Script verbs are perm (toggles), tick, stop and the plug-in's commands; any other line of
     * four or more words acts on the block at those coordinates and prints it.
     */
    public void console(Scanner in) {
        Player player = new Player();
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split(" +");
            Command command = plugin.getCommand(words[0]);
            if (words[0].equals("perm")) {
                if (!player.permissions.remove(words[1]))
                    player.permissions.add(words[1]);
            } else if (words[0].equals("tick")) {
                tick(Integer.parseInt(words[1]));
            } else if (words[0].equals("stop")) {
                plugin.onDisable();
                world.values().forEach(System.out::println);
                return;
            } else if (command != null) {
                command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
            } else if (words.length < 4) {
                player.sendMessage("Unknown command");
            } else {
                Block block = new Location(words[1] + " " + words[2] + " " + words[3]).getBlock();
                if (words[0].equals("setblock"))
                    block.setType(Material.valueOf(words[4]));
                if (words[0].equals("protect")) {
                    // Another plug-in guards the block first
                    listeners.add(0, new Listener() {
                        @EventHandler
                        public void onBlockBreak(BlockBreakEvent event) {
                            if (event.getBlock() == block)
                                event.setCancelled(true);
                        }
                    });
                }
                if (words[0].equals("shoot")) {
                    Projectile arrow = new Projectile(player);
                    callEvent(new ProjectileHitEvent(arrow, block));
                    System.out.println(arrow.removed ? "arrow removed" : "arrow stays");
                }
                if (words[0].equals("break")) {
                    BlockBreakEvent event = new BlockBreakEvent(block, player);
                    callEvent(event);
                    if (!event.isCancelled())
                        block.breakNaturally();
                }
                System.out.println(block);
            }
        }
    }
}
