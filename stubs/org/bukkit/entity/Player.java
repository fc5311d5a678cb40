// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    public final Set<String> permissions = new HashSet<>();

    @Override
    public boolean hasPermission(String name) {
        // Only added names count, with no defaults or op.
        return permissions.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
