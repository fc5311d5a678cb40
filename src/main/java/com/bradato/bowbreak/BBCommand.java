/*
 * Handles the bowbreak command. With no arguments it shows an info banner to senders with the info
 * permission. With "reload" as the first argument it rereads the config through the plugin
 * instance for senders with the reload permission. Any other first argument gets the configured
 * unknown-command message.
 */
package com.bradato.bowbreak;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BBCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (args.length == 0) {
            if (!commandSender.hasPermission("bowbreak.info")) {
                commandSender.sendMessage(Data.BOWBREAK_PREFIX + Data.noPerms);
                // Returning false also makes Bukkit show the command's usage text.
                return false;
            }
            commandSender.sendMessage(new String[]{
                    "§b",
                    "§b <----------------------------------> ",
                    "§b    §cPLUGIN DEVELOPED BY EXAMPLEDEV     ",
                    "§b      §6author.example/profile     ",
                    "§b                                       ",
                    "§b      /bb reload - reloads config      ",
                    "§b                                       ",
                    "§b             §cCODED WITH ♥            ",
                    "§b <----------------------------------> ",
                    "§b"
            });
        } else {
            // Only the first argument is checked, ignoring case; any later arguments are ignored.
            if (args[0].equalsIgnoreCase("reload")) {
                if (!commandSender.hasPermission("bowbreak.reload")) {
                    commandSender.sendMessage(Data.BOWBREAK_PREFIX + Data.noPerms);
                    return false;
                }

                // The Data fields and the material list are rewritten, so later arrow hits use the
                // new settings. Blocks already marked keep their pending restores.
                BowBreak.getInstance().loadConfig();
                commandSender.sendMessage(Data.BOWBREAK_PREFIX + Data.reloaded);
                return true;
            }
            commandSender.sendMessage(Data.BOWBREAK_PREFIX + Data.unknownCommand);
        }

        // Reached both after the banner and after an unknown argument.
        return false;
    }
}
