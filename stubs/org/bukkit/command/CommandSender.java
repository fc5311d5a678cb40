// Stand-in for the Bukkit API.
package org.bukkit.command;

public interface CommandSender {
    boolean hasPermission(String name);

    void sendMessage(String message);

    /**
     * One joined message, not several.
     */
    default void sendMessage(String[] messages) {
        sendMessage(String.join("\n", messages));
    }
}
