// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Projectile;

public class ProjectileHitEvent {
    private final Projectile entity;
    private final Block hitBlock;

    public ProjectileHitEvent(Projectile entity, Block hitBlock) {
        this.entity = entity;
        this.hitBlock = hitBlock;
    }

    public Projectile getEntity() {
        return entity;
    }

    /**
     * Always null, since this stub only models block hits.
     */
    public Object getHitEntity() {
        return null;
    }

    public Block getHitBlock() {
        return hitBlock;
    }
}
