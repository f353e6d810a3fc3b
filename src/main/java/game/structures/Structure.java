package game.structures;

import game.GridSpace;
import game.Library;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * costAmounts[i] is the amount of costTypes[i], so subclasses must keep both arrays the same
 * length.
 */
public abstract class Structure {
    public BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);

    public double multiplier;
    public int capacity;

    public String[] costTypes;
    public int[] costAmounts;

    public double dangerModifier;

    public Structure() {
        Graphics2D g = image.createGraphics();
        // The image is looked up by the subclass's simple name, so renaming a class changes its
        // image.
        g.drawImage(Library.getImage(getClass().getSimpleName()), 0, 0, null);
    }

    // returns whether or not this structure can be built on this grid space
    public boolean addable(GridSpace[][] array, int[] location) {
        // if there is already a structure, it cannot be built
        if (array[location[0]][location[1]].hasStructure()) {
            return false;
        }

        return true;
    }
}
