package at.quanevan.itemtrails.main;

import org.bukkit.inventory.ItemStack;

public class Trail {
    public ItemStack stack;
    public boolean isThis;
    /**
     * Seconds each dropped trail item lasts before despawning.
     */
    public int trailTime;
    public Trail(ItemStack stack,int trailTime)
    {
        this.stack = stack;
        // A null stack means the trail uses the item held in the main hand
        this.isThis = stack == null;
        this.trailTime = trailTime;
    }
}
