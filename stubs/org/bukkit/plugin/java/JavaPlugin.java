// Stand-in for the Bukkit API. A plug-in is its own config here.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private Path configFile;
    private Map<String, Command> commands;
    private Map<?, ?> config;

    public void init(Server server, Path dataFolder, Map<String, Command> commands) {
        this.server = server;
        this.configFile = dataFolder.resolve("config.yml");
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void saveDefaultConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            if (!Files.exists(configFile))
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Needed before any getter; adds no jar defaults.
     */
    public void reloadConfig() {
        try {
            config = new Yaml().load(String.join("\n", Files.readAllLines(configFile)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JavaPlugin getConfig() {
        return this;
    }

    /**
     * Missing keys give null, so getBoolean and getInt throw and getStringList returns null;
     * Bukkit gives false, 0 and an empty list.
     */
    private <T> T get(String dottedPath) {
        Object node = config;
        for (String key : dottedPath.split("\\."))
            node = ((Map<?, ?>) node).get(key);
        return (T) node;
    }

    public boolean getBoolean(String path) {
        return get(path);
    }

    public int getInt(String path) {
        return get(path);
    }

    public String getString(String path) {
        return get(path);
    }

    public List<String> getStringList(String path) {
        return get(path);
    }
}
